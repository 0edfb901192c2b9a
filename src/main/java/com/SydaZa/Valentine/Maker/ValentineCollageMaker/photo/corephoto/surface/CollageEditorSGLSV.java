package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.controller.MultiTouchController;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.PartSOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.StencilOverlay;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Collage editor on a curve layout. The curve's parts are written into the stencil buffer, and
 * overlay i (a PartSOverlay over the whole surface) is drawn only where the stencil holds part
 * i + 1, over that part's background colour. A touch picks the part from the curve's mask.
 */
public class CollageEditorSGLSV extends EditorBaseGLSV {
    /**
     * A translucent white over the selected part.
     */
    private static final String SHADER_MARK_FRAG = "precision mediump float;\n uniform vec3 color;\n void main() {\n gl_FragColor = vec4(color, 0.3);\n}\n";

    protected StencilOverlay stencilOverlay;
    protected BackgroundOverlay photoBgOverlay;
    protected BackgroundOverlay markOverlay;
    protected int stencilTextureId;
    protected float borderWidth;
    /**
     * The selected part, 0-based; -1 when none.
     */
    protected int curIndex;
    private ICurve curCurve;
    private int partCount;
    private Bitmap collageBitmap;
    private Canvas collageCanvas;
    /**
     * Copy of the curve's mask: the byte of a pixel is the 1-based part there, 0 on borders.
     */
    private ByteBuffer bitmapBuffer;

    public CollageEditorSGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", 0.02f);
        curIndex = -1;
    }

    /**
     * One part overlay per file, on units startTextureId + i. A null file leaves its part empty.
     */
    @Override
    public void addOverlays(final File[] files) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        String srcPath = files[i] != null ? files[i].getAbsolutePath() : null;
                        overlays.add(new PartSOverlay(srcPath, (int) surWidth, (int) surHeight, startTextureId + i));
                        curOverlay = (OpenGLOverlay) overlays.get(0);
                    }
                }
            }
        });
    }

    /**
     * No part is marked afterwards; the callers request the frame.
     */
    public void clearBorderMark() {
        curIndex = -1;
    }

    @Override
    protected void drawFrame() {
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        surfaceBgOverlay.draw();

        // Write each part's index into the stencil buffer, with colour writes off. 0 is no part.
        GLES20.glEnable(GLES20.GL_STENCIL_TEST);
        GLES20.glClearStencil(0);
        GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
        GLES20.glColorMask(false, false, false, false);
        GLES20.glDepthMask(false);
        for (int i = 1; i <= partCount; i++) {
            GLES20.glStencilFunc(GLES20.GL_ALWAYS, i, -1);
            GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE, GLES20.GL_REPLACE);
            stencilOverlay.setIValue(i * 1.0f / 256);
            stencilOverlay.draw();
        }
        GLES20.glColorMask(true, true, true, true);
        GLES20.glDepthMask(true);

        // Part i shows its background and then overlay i - 1, only where the stencil holds i.
        GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
        for (int i = 1; i <= partCount && i <= overlays.size(); i++) {
            GLES20.glStencilFunc(GLES20.GL_EQUAL, i, -1);
            PartSOverlay part = (PartSOverlay) overlays.get(i - 1);
            photoBgOverlay.setColor(part.getBgColor());
            photoBgOverlay.draw();
            // An empty part has no texture on its unit, so only its background shows.
            if (part.imageAttached()) {
                part.draw();
            }
        }

        // The mark is left out while capturing, so it never shows in the saved image.
        if (!requestToCapture && curIndex >= 0) {
            GLES20.glStencilFunc(GLES20.GL_EQUAL, curIndex + 1, -1);
            markOverlay.draw();
        }
        GLES20.glDisable(GLES20.GL_STENCIL_TEST);
    }

    public void fillImageForEmptyOverlays(final String[] imagePaths) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                // Empty parts are filled in order, until the paths run out.
                for (Overlay overlay : (List<Overlay>) overlays) {
                    if (overlay.getImagePath() == null && count < imagePaths.length) {
                        overlay.setImagePath(imagePaths[count]);
                        overlay.load();
                        count++;
                    }
                }
                requestRender();
            }
        });
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Text first, then stickers, then the part under the finger, read from the curve's mask. A
     * part hit returns its PartSOverlay with its index set; a border or the background returns
     * null.
     */
    @Override
    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        // Reset first so a text or sticker hit leaves no part marked.
        curIndex = -1;
        Overlay overlay = textManager.getDraggableObjectAtPoint(touchPoint);
        if (overlay == null && stickerManager != null) {
            overlay = stickerManager.getDraggableObjectAtPoint(touchPoint);
        }
        if (overlay == null && bitmapBuffer != null) {
            int x = (int) touchPoint.getX();
            int y = (int) touchPoint.getY();
            if (x >= 0 && y >= 0 && x < collageBitmap.getWidth() && y < collageBitmap.getHeight()) {
                int part = bitmapBuffer.get(y * collageBitmap.getRowBytes() + x) & 0xFF;
                if (part >= 1 && part <= overlays.size()) {
                    curIndex = part - 1;
                    overlay = (Overlay) overlays.get(curIndex);
                    ((PartSOverlay) overlay).setCurIndex(curIndex);
                }
            }
        }
        // The listener is told and a frame requested only when the selection changes.
        if (overlay != selectedOverlay) {
            selectedOverlay = overlay;
            listener.onOverlaySelect(selectedOverlay);
            requestRender();
        }
        return overlay;
    }

    public int getNumOfEmptyOverlays() {
        int count = 0;
        for (Overlay overlay : (List<Overlay>) overlays) {
            if (overlay.getImagePath() == null) {
                count++;
            }
        }
        return count;
    }

    public boolean isScreenEmpty() {
        return getNumOfEmptyOverlays() == overlays.size();
    }

    /**
     * Stencil on unit 1, text on 2 and, with more than 8 units, stickers on 3. The parts follow.
     * Unit 0 stays for the background pattern.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] temp = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, temp, 0);
        maxNumOfText = temp[0];
        stencilTextureId = 1;
        textTextureId = 2;
        if (maxNumOfText > 8) {
            stickerTextureId = 3;
            startTextureId = 4;
        } else {
            startTextureId = 3;
        }
        stencilOverlay = new StencilOverlay(stencilTextureId);
        photoBgOverlay = new BackgroundOverlay();
        markOverlay = new BackgroundOverlay() {
            @Override
            protected String getFragmentShader() {
                return SHADER_MARK_FRAG;
            }
        };
        markOverlay.setColor(0xFFFFFF);
        super.onSurfaceCreated(gl, config);
    }

    /**
     * Draws the curve's parts into a mask the size of the surface, on the GL thread, and uploads
     * it as the stencil overlay's texture. Also called on every surface size change.
     */
    public void setCollage(final ICurve curve) {
        curCurve = curve;
        borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", 0.02f);
        queueEvent(new Runnable() {
            public void run() {
                int width = (int) surWidth;
                int height = (int) surHeight;
                collageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
                collageBitmap.setHasAlpha(true);
                collageCanvas = new Canvas(collageBitmap);
                curve.setBorderWidth(borderWidth);
                curve.initPaths(width, height);
                curve.drawPaths(collageCanvas);
                stencilOverlay.updateWH(width, height);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();
                bitmapBuffer = ByteBuffer.allocate(collageBitmap.getByteCount());
                collageBitmap.copyPixelsToBuffer(bitmapBuffer);
                // Set last, so drawFrame draws no part before the mask is ready.
                partCount = curve.getPartCount();
            }
        });
    }

    /**
     * Replaces the photo of the selected part.
     */
    public void updateCurrentOverlay(final File file) {
        final int index = curIndex;
        if (index >= 0 && index < overlays.size()) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    Overlay overlay = (Overlay) overlays.get(index);
                    overlay.setImagePath(file.getAbsolutePath());
                    overlay.load();
                    requestRender();
                }
            });
        }
    }

    /**
     * Redraws the mask of the current curve with the new border width and shows it.
     */
    public void updateBorderWidth(float width) {
        borderWidth = width;
        queueEvent(new Runnable() {
            public void run() {
                curCurve.setBorderWidth(borderWidth);
                curCurve.drawPaths(collageCanvas);
                stencilOverlay.updateWH((int) surWidth, (int) surHeight);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();
                bitmapBuffer.rewind();
                collageBitmap.copyPixelsToBuffer(bitmapBuffer);
                requestRender();
            }
        });
    }
}
