/*
 * Renders a collage on a GL surface by using the stencil buffer to split the view into parts and
 * drawing one overlay image into every part. setCollage has a curve draw its paths into an alpha
 * bitmap, which stencilOverlay uploads. drawFrame then writes part indices 1..partCount into the
 * stencil and draws curOverlay once per index. updateFilteredPhoto sets generatingFilteredPhoto,
 * zeroes the border and requests a capture; in that mode part i is drawn with filters[i-1], and
 * captureImage hands the read-back bitmap to onGeneratedFilteredPhoto, which reloads it with
 * noEffect and restores the border. All GL work is queued with queueEvent, so setCollage must come
 * before updateBorderWidth or updateFilteredPhoto.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.NoEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.FiltersOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.StencilOverlay;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FiltersEditorGLSV extends EditorBaseGLSV {
    protected static final String TAG = "FiltersEditorGLSV";
    protected int startTextureId;
    protected int stencilTextureId;
    protected StencilOverlay stencilOverlay;
    protected int curIndex;
    protected float borderWidth;
    /**
     * Per-part operations in order: entry i-1 applies to part i, and parts beyond the list size
     * keep whatever operation the overlay already has.
     */
    private List filters;
    private IOperation noEffect;
    private ICurve curCurve;
    /**
     * Surface-sized ALPHA_8 bitmap that the curve draws its part paths into; it feeds the stencil
     * texture and is redrawn in place by updateBorderWidth.
     */
    private Bitmap collageBitmap;
    private Canvas collageCanvas;
    private ByteBuffer bitmapBuffer;
    /**
     * True from updateFilteredPhoto until the capture arrives; while true, drawFrame applies
     * per-part filters, the border is zero and the capture goes to onGeneratedFilteredPhoto
     * instead of the listener.
     */
    private boolean generatingFilteredPhoto;
    /**
     * Zero until the queued setCollage task runs; in that case drawFrame draws no parts.
     */
    private int partCount;

    public FiltersEditorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        patterns = HelperUtils.loadPatterns(0);
        filters = new ArrayList();
        noEffect = new NoEffect();
        curIndex = 1;
        // Uses 0.02 when the preference is unset; setBorderWidth writes the same key.
        borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02f);
    }

    private void onGeneratedFilteredPhoto(final Bitmap img) {
        // Cleared first so that the updateBorderWidth queued below draws the border at its stored
        // width again.
        generatingFilteredPhoto = false;
        queueEvent(new Runnable() {
            public void run() {
                ((FiltersOverlay) curOverlay).load(img);
                // The loaded capture already shows each part's filter, so only the pass-through
                // operation is kept.
                curOverlay.setOperations(new IOperation[]{noEffect});
                updateBorderWidth();
                requestRender();
            }
        });
    }

    public void addFilters(IOperation[] filts) {
        for (IOperation f : filts) {
            filters.add(f);
        }
    }

    @Override
    public void addOverlays(final File[] files) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files != null) {
                    // Only the first file is used; the overlay is sized to the current surface and
                    // bound to startTextureId.
                    curOverlay = new FiltersOverlay(files[0].getAbsolutePath(),
                            (int) surWidth, (int) surHeight, startTextureId);
                }
            }
        });
    }

    @Override
    protected void captureImage() {
        // Reads back the whole surface once per request, for example one raised by
        // updateFilteredPhoto, then clears the flag.
        if (!requestToCapture) return;
        Bitmap capture = createBitmapFromGLSurface(0, 0, (int) surWidth, (int) surHeight);
        requestToCapture = false;
        if (generatingFilteredPhoto) {
            onGeneratedFilteredPhoto(capture);
        } else {
            listener.onImageReady(capture);
        }
    }

    public void clearFilters() {
        filters.clear();
    }

    @Override
    protected void drawFrame() {
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        surfaceBgOverlay.draw();

        // Enable stencil buffer for writing
        GLES20.glEnable(GLES20.GL_STENCIL_TEST);
        GLES20.glClearStencil(0x00); // we want untouched areas to have value 0
        GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT); // make sure stencil has no values already
        // Write each part's index into the stencil buffer, with color writes disabled
        GLES20.glColorMask(false, false, false, false);
        GLES20.glDepthMask(false); // disable depth buffer write
        // Pass 1: for each part i the stencil overlay is drawn with GL_ALWAYS and GL_REPLACE, so
        // every pixel it writes stores i. The value given to it is i/256, e.g. 0.0078125 for part
        // 2.
        for (int i = 1; i <= partCount; i++) {
            GLES20.glStencilFunc(GLES20.GL_ALWAYS, i, -1);
            GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE, GLES20.GL_REPLACE);
            stencilOverlay.setIValue(i * 1.0f / 256);
            stencilOverlay.draw();
        }
        GLES20.glColorMask(true, true, true, true);
        GLES20.glDepthMask(true); // enable depth buffer write

        // Draw the overlay once per part, only where the stencil holds that part's index
        for (int i = 1; i <= partCount; i++) {
            // Pass 2: GL_EQUAL with a full mask limits the draw to pixels whose stencil equals i,
            // and GL_KEEP leaves the indices intact for the following parts.
            GLES20.glStencilFunc(GLES20.GL_EQUAL, i, -1);
            GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
            // The part's own filter is swapped in only while generating; parts past filters.size()
            // reuse the operation set last.
            if (generatingFilteredPhoto && i <= filters.size())
                curOverlay.setOperations(new IOperation[]{(IOperation) (filters.get(i - 1))});
            curOverlay.draw();
        }
        GLES20.glDisable(GLES20.GL_STENCIL_TEST);
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // In square mode a non-square size is ignored, leaving the previous size and overlay setup
        // in place.
        if (isSquare() && width != height) return;
        super.onSurfaceChanged(gl, width, height);
        if (curOverlay != null)
            curOverlay.initOpenGL();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // getting current number of available textures...
        int[] tempInt = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, tempInt, 0);
        maxNumOfText = tempInt[0];
        // Both branches use unit 7 for the photo and unit 1 for the stencil; text and sticker
        // units 8 and 9 are assigned only when more than 8 image units exist.
        if (maxNumOfText > 8) {
            startTextureId = 7;
            stencilTextureId = 1;
            textTextureId = 8;
            stickerTextureId = 9;
        } else {
            startTextureId = 7;
            stencilTextureId = 1;
        }
        stencilOverlay = new StencilOverlay(stencilTextureId);
        super.onSurfaceCreated(gl, config);
    }

    @Override
    public void setOperation(IOperation[] ops) {
    }

    public void setBorderWidth(float bw) {
        // Only stores and persists the value; updateBorderWidth must be called to redraw the
        // stencil with it.
        borderWidth = bw;
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", bw);
    }

    public void setCollage(final ICurve curve) {
        curCurve = curve;
        // Re-read from preferences so that a width saved by setBorderWidth applies to the new
        // collage.
        borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02f);
        queueEvent(new Runnable() {
            public void run() {
                int width = (int) surWidth;
                int height = (int) surHeight;
                Utils.printLog(TAG, "width:" + width + " height:" + height);
                collageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
                collageBitmap.setHasAlpha(true);
                collageCanvas = new Canvas(collageBitmap);
                curve.setBorderWidth(borderWidth);
                curve.initPaths(width, height);
                curve.drawPaths(collageCanvas);
                stencilOverlay.updateWH(width, height);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();
                // ALPHA_8 stores one byte per pixel, so width*height bytes hold the whole bitmap,
                // e.g. 720x1280 gives 921,600 bytes.
                bitmapBuffer = ByteBuffer.allocate(width * height);
                collageBitmap.copyPixelsToBuffer(bitmapBuffer);
                partCount = curve.getPartCount();
            }
        });
    }

    public void updateBorderWidth() {
        queueEvent(new Runnable() {
            public void run() {
                int width = (int) surWidth;
                int height = (int) surHeight;
                // While generating, parts are drawn with no border; once the capture arrives,
                // onGeneratedFilteredPhoto calls this again with the flag cleared.
                if (generatingFilteredPhoto)
                    curCurve.setBorderWidth(0);
                else
                    curCurve.setBorderWidth(borderWidth);
                // Redraws into the existing canvas, so curCurve and collageCanvas must already
                // exist from setCollage; the redrawn bitmap is then re-uploaded as the stencil
                // texture.
                curCurve.drawPaths(collageCanvas);
                stencilOverlay.updateWH(width, height);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();
                requestRender();
            }
        });
    }


    public void updateFilteredPhoto() {
        generatingFilteredPhoto = true;
        // Queued ahead of the capture task, so the zero-width border is already in the stencil
        // when the capture frame renders.
        updateBorderWidth();
        queueEvent(new Runnable() {
            public void run() {
                curOverlay.updateWH((int) surWidth, (int) surHeight);
                curOverlay.load();
                listener.onImagesLoaded();
                // The next rendered frame uses per-part filters and is read back by captureImage.
                requestToCapture = true;
                requestRender();
            }
        });
    }
}
