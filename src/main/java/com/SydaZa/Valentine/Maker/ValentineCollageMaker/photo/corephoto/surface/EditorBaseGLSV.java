/*
 * An OpenGL ES 2.0 view that draws photo overlays over a background layer, keeps text and sticker
 * layers through their managers, and lets the user pick and move any of them by touch. Rendering
 * happens only on requestRender. Most changes from the UI thread are wrapped in queueEvent so they
 * run on the GL thread. onSurfaceCreated sets blending and creates the background and border
 * overlays. Each accepted onSurfaceChanged then loads text, photo overlays and, in some cases,
 * stickers. Touch events go to MultiTouchController, which calls back into
 * getDraggableObjectAtPoint, getPositionAndScale and setPositionAndScale.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.controller.MultiTouchController;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.BorderOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.sticker.StickerManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.sticker.StickerOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.text.TextManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EditorBaseGLSV extends CmGLSV implements MultiTouchController.MultiTouchObjectCanvas {

    private static final String TAG = "EditorBaseGLSV";

    /**
     * Bit flags tested against mUIMode with &. trackballClicked cycles the mode 1 → 2 → 0 → 1, so
     * the combined value 3 (rotate plus anisotropic) is never reached that way.
     */
    public static final int UI_MODE_ROTATE = 1;
    public static final int UI_MODE_ANISOTROPIC_SCALE = 2;

    protected BackgroundOverlay surfaceBgOverlay;
    protected Overlay borderOverlay;

    /**
     * The controller gets this view as its canvas and calls the MultiTouchObjectCanvas methods
     * below while it handles gestures.
     */
    private MultiTouchController multiTouchController = new MultiTouchController(this);
    /**
     * A reused holder. setPositionAndScale copies each incoming touch point into it before reading
     * the finger count.
     */
    private MultiTouchController.PointInfo currTouchPoint = new MultiTouchController.PointInfo();
    private int mUIMode = UI_MODE_ROTATE;

    /**
     * Set by getDraggableObjectAtPoint and cleared by removeOverlay or clearSelectedOverlay.
     * drawStickers and drawTexts outline it when it is a sticker or a text.
     */
    protected Overlay selectedOverlay;

    /**
     * Overlays are drawn in list order, so the last element ends up on top. Hit testing walks the
     * list from the end for the same reason. The UI thread changes it while the GL thread draws
     * it, so each pass walks a copy.
     */
    protected List overlays = new CopyOnWriteArrayList();

    protected TextManager textManager;
    protected StickerManager stickerManager;

    /**
     * Passed to the TextManager and StickerManager constructors when they are first created.
     */
    protected int textTextureId = 7;
    protected int stickerTextureId = 8;
    protected int startTextureId = 0;

    /**
     * Loaded once when the view is built. A pattern background in updateBackground takes its
     * operation from this list by index.
     */
    protected List patterns = HelperUtils.loadPatterns(0);


    public EditorBaseGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        // Asks for a GLES 2 context with 8 bits per RGBA channel, a 16-bit depth buffer and an
        // 8-bit stencil buffer. The view is its own renderer and redraws only when requestRender
        // is called.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Runs on the GL thread. It appends one overlay per file, each sized to the current surface,
     * then points curOverlay at element 0, which is the bottom-most overlay that setOperation
     * edits.
     */
    public void addOverlays(final File[] files) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files != null) {
                    for (File file : files) {
                        // The size is read before each add, so files added to an empty list get
                        // the indices 0, 1, 2 and so on.
                        OpenGLOverlay overlay = new OpenGLOverlay(file.getAbsolutePath(), 0, (int) surWidth,
                                (int) surHeight, overlays.size(), 1);
                        overlays.add(overlay);
                    }
                    curOverlay = (OpenGLOverlay) overlays.get(0);
                }
            }
        });
    }

    /**
     * Runs on the GL thread. stickerManager must already exist, and only loadStickerOverlays
     * creates it.
     */
    public void addStickerOverlay(final String path) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "run: path = " + path);
                stickerManager.addOverlay(path);
                requestRender();
            }
        });
    }

    /**
     * A null text is ignored. If no TextManager exists yet, one is built and sized first, with the
     * texture id reset to 7.
     */
    public void addTextOverlay(final String text) {
        try {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (text != null) {
                        if (textManager == null) {
                            textTextureId = 7;
                            loadTextOverlays();
                        }
                        textManager.addTextOverlay(text);
                        requestRender();
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    public void changeTextFont(final TextOverlay textOverlay, String fontName) {
        // The font name is set on the calling thread, but the texture is rebuilt on the GL thread.
        textOverlay.setFontName(fontName);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                textManager.reload(textOverlay);
            }
        });
    }

    public void clearOverlays() {
        // Does not redraw or touch selectedOverlay, so the screen changes only at the next
        // requestRender.
        overlays.clear();
    }

    public void clearSelectedOverlay() {
        selectedOverlay = null;
    }

    @Override
    protected void drawFrame() {
        // Clears, covers the whole surface, draws the background, then draws the overlays in list
        // order so later elements cover earlier ones.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        surfaceBgOverlay.draw();

        for (Object overlay : overlays) {
            ((Overlay) overlay).draw();
        }
    }

    @Override
    protected void drawStickers() {
        if (this.stickerManager != null) {
            GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
            this.stickerManager.draw();
            // The outline copies the sticker's centre, scale, angle and size ratios so it matches
            // the sticker exactly. It is left out while requestToCapture is set.
            if (!requestToCapture && selectedOverlay != null && selectedOverlay instanceof StickerOverlay) {
                borderOverlay.setDisplayHeight(surHeight);
                borderOverlay.setDisplayWidth(surWidth);
                borderOverlay.setCenterX(selectedOverlay.getCenterX());
                borderOverlay.setCenterY(selectedOverlay.getCenterY());
                borderOverlay.setScaleX(selectedOverlay.getScaleX());
                borderOverlay.setScaleY(selectedOverlay.getScaleY());
                borderOverlay.setAngle(selectedOverlay.getAngle());
                borderOverlay.setWidthRatio(selectedOverlay.getWidthRatio());
                borderOverlay.setHeightRatio(selectedOverlay.getHeightRatio());
                borderOverlay.setImageWidth(selectedOverlay.getImageWidth());
                borderOverlay.setImageHeight(selectedOverlay.getImageHeight());
                ((BorderOverlay) borderOverlay).setBorderThickness(10.0f);
                borderOverlay.draw();
            }
        }
    }

    @Override
    protected void drawTexts() {
        if (this.textManager != null) {
            GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
            this.textManager.draw();
            // Same outline logic as drawStickers, applied to a selected text.
            if (!requestToCapture && selectedOverlay != null && selectedOverlay instanceof TextOverlay) {
                borderOverlay.setDisplayHeight(surHeight);
                borderOverlay.setDisplayWidth(surWidth);
                borderOverlay.setCenterX(selectedOverlay.getCenterX());
                borderOverlay.setCenterY(selectedOverlay.getCenterY());
                borderOverlay.setScaleX(selectedOverlay.getScaleX());
                borderOverlay.setScaleY(selectedOverlay.getScaleY());
                borderOverlay.setAngle(selectedOverlay.getAngle());
                borderOverlay.setWidthRatio(selectedOverlay.getWidthRatio());
                borderOverlay.setHeightRatio(selectedOverlay.getHeightRatio());
                borderOverlay.setImageWidth(selectedOverlay.getImageWidth());
                borderOverlay.setImageHeight(selectedOverlay.getImageHeight());
                ((BorderOverlay) borderOverlay).setBorderThickness(10.0f);
                borderOverlay.draw();
            }
        }
    }

    /**
     * Hit order is text first, then stickers, then photo overlays from the top down, and the first
     * hit wins. A miss returns null, which also clears the selection.
     */
    @Override
    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        Overlay overlay = null;

        // Text exists only once the surface has its size.
        if (textManager != null) {
            overlay = textManager.getDraggableObjectAtPoint(touchPoint);
        }

        if (overlay == null && this.stickerManager != null) {
            overlay = this.stickerManager.getDraggableObjectAtPoint(touchPoint);
        }

        if (overlay == null) {
            for (int i = overlays.size(); --i >= 0; ) {
                Overlay ovl = (Overlay) overlays.get(i);
                // Photo overlays are tested in coordinates centred on the surface. On a 1080×1080
                // surface, a touch at (540, 540) becomes (0, 0).
                if (ovl.containsPoint(touchPoint.getX() - surWidth / 2, touchPoint.getY() - surHeight / 2)) {
                    overlay = ovl;
                    break;
                }
            }
        }

        // The listener is told only when the selection changes, including a change to null.
        if (overlay != selectedOverlay) {
            selectedOverlay = overlay;
            listener.onOverlaySelect(selectedOverlay);
            requestRender();
        }

        return overlay;
    }

    /**
     * With the anisotropic bit clear, the controller gets one uniform scale, the mean of both
     * axes: scaleX 1.0 and scaleY 2.0 give 1.5. With the bit set, it gets the axes separately. The
     * angle is editable only when the rotate bit is set.
     */
    public void getPositionAndScale(Overlay overlay,
                                    MultiTouchController.PositionAndScale objPosAndScaleOut) {
        objPosAndScaleOut.set(overlay.getCenterX(), overlay.getCenterY(),
                (mUIMode & UI_MODE_ANISOTROPIC_SCALE) == 0, (overlay.getScaleX() + overlay.getScaleY()) / 2,
                (mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0, overlay.getScaleX(), overlay.getScaleY(),
                (mUIMode & UI_MODE_ROTATE) != 0, overlay.getAngle());
    }

    /**
     * Called from onSurfaceCreated for each new GL context. Every element in overlays must be an
     * OpenGLOverlay, or the cast throws.
     */
    protected void initOpenGLContext() {
        for (Object overlay : overlays) {
            ((OpenGLOverlay) overlay).initOpenGL();
        }
        if (textManager != null) {
            this.textManager.initOpenGL();
        }
        if (stickerManager != null) {
            this.stickerManager.initOpenGL();
        }
    }

    public void liftUpOverlay(Overlay overlay) {
        // Only an overlay already in the list is moved. Putting it at the end draws it last, so it
        // ends up on top.
        if (overlays.remove(overlay)) {
            overlays.add(overlays.size(), overlay);
        }
        requestRender();
    }

    /**
     * Queued, so it runs after the current GL callback returns. Each overlay is resized to the
     * surface and loaded, and then the listener is told once for the whole batch.
     */
    protected void loadOverlays() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                for (Object overlay : overlays) {
                    ((Overlay) overlay).updateWH((int) surWidth, (int) surHeight);
                    ((Overlay) overlay).load();
                }

                listener.onImagesLoaded();
            }
        });
    }

    protected void loadStickerOverlays() {
        // The manager is created once but re-sized and reloaded on every call, so its contents
        // follow the current surface size.
        if (this.stickerManager == null) {
            this.stickerManager = new StickerManager(this.stickerTextureId, getContext());
        }
        this.stickerManager.initText((int) surWidth, (int) surHeight, maxTextSize);
        this.stickerManager.reload();
    }

    protected void loadTextOverlays() {
        if (textManager == null) {
            textManager = new TextManager(textTextureId, getContext());
        }

        this.textManager.initText((int) surWidth, (int) surHeight, maxTextSize);
        textManager.reload();
    }

    /**
     * A square view ignores sizes that are not square, and waits for a call with width equal to
     * height.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (isSquare() && width != height) {
            return;
        }

        super.onSurfaceChanged(gl, width, height);
        listener.onSurfaceChanged(width, height);

        // Text loads at once on this thread, while photo overlays are queued. Stickers load only
        // when maxNumOfText exceeds 8.
        loadTextOverlays();
        loadOverlays();

        if (maxNumOfText > 8) {
            loadStickerOverlays();
        }

        requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // Depth testing is off, so draw order alone decides what covers what. Blending uses
        // standard source-alpha over.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // surfaceBgOverlay and borderOverlay exist only from here on. drawFrame, the outline
        // drawing and updateBackground all rely on this having run.
        surfaceBgOverlay = new BackgroundOverlay();
        borderOverlay = new BorderOverlay();

        initOpenGLContext();
        listener.onSurfaceCreated();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the controller, and its result is returned as is.
        return multiTouchController.onTouchEvent(event);
    }

    public void putDownOverlay(Overlay overlay) {
        // Index 0 is drawn first, so moving the overlay there sends it to the bottom.
        if (overlays.remove(overlay)) {
            overlays.add(0, overlay);
        }
        requestRender();
    }

    public void removeOverlay(Overlay overlay) {
        // When the list is non-empty, the listener hears of the removal and the selection is
        // cleared. Both happen whether or not the overlay was in the list.
        if (overlays != null && overlays.size() > 0) {
            overlays.remove(overlay);
            listener.onOverlayRemoved(overlay);
            selectedOverlay = null;
            listener.onOverlaySelect(selectedOverlay);
        }
        requestRender();
    }

    public void removeStickerOverlay(Overlay overlay) {
        // Delegates to the manager, which must already exist.
        this.stickerManager.removeOverlay(overlay);
    }

    public void removeTextOverlay(Overlay overlay) {
        this.textManager.removeOverlay(overlay);
    }

    /**
     * The operations are applied on the GL thread to curOverlay. The call is ignored when
     * curOverlay or ops is null.
     */
    public void setOperation(final IOperation[] ops) {
        Utils.printLog(TAG, "setOperation: ");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (curOverlay != null && ops != null) {
                    curOverlay.setOperations(ops);
                    requestRender();
                }
            }
        });
    }

    public boolean setPositionAndScale(Overlay overlay,
                                       MultiTouchController.PositionAndScale newObjPosAndScale,
                                       MultiTouchController.PointInfo touchPoint) {
        currTouchPoint.set(touchPoint);
        // setPos receives the mode and the current finger count. The listener hears of the move
        // even when setPos returns false, but the view redraws only on success.
        boolean ok = overlay.setPos(newObjPosAndScale, mUIMode,
                currTouchPoint.getNumTouchPoints());
        listener.onOverlayMove(overlay);
        if (ok) {
            requestRender();
        }

        return ok;
    }

    public void swapOverlays(int position1, int position2) {
        // Swaps draw order without redrawing. Collections.swap throws IndexOutOfBoundsException
        // for an index outside the list.
        Collections.swap(overlays, position1, position2);
    }

    public void trackballClicked() {
        // Cycles the mode: 1 gives rotation, 2 gives separate x and y scaling, and 0 gives uniform
        // scaling only.
        mUIMode = (mUIMode + 1) % 3;
        requestRender();
    }

    /**
     * The top byte selects the background type: 0 is a color, 1 is a pattern
     * whose index is held in the lower bits.
     */
    public void updateBackground(final int value) {
        // For example, 0x01000003 gives type 1. Types other than 0 and 1 are ignored.
        int type = (value >> 24) & 0xFF;

        if (type == 0) {
            // A colour is applied on the calling thread with the whole value.
            surfaceBgOverlay.setColor(value);
            requestRender();
        } else if (type == 1) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    // The low 24 bits are the list index, so 0x01000003 selects patterns.get(3).
                    surfaceBgOverlay.setOperations(new IOperation[]{(IOperation) patterns.get(value & 0xFFFFFF)});
                    requestRender();
                }
            });
        }
    }

    /**
     * Bridges the untyped controller callback to the Overlay overload. The object must be an
     * Overlay.
     */
    @Override
    public void getPositionAndScale(Object object, MultiTouchController.PositionAndScale objPosAndScaleOut) {
        getPositionAndScale((Overlay) object, objPosAndScaleOut);
    }

    @Override
    public void selectObject(Object object, MultiTouchController.PointInfo touchPoint) {
        selectObject((Overlay) object, touchPoint);
    }

    @Override
    public boolean setPositionAndScale(Object object,
                                       MultiTouchController.PositionAndScale newObjPosAndScale,
                                       MultiTouchController.PointInfo touchPoint) {
        return setPositionAndScale((Overlay) object, newObjPosAndScale, touchPoint);
    }

    /**
     * Does nothing here. The selection is tracked in getDraggableObjectAtPoint instead.
     */
    public void selectObject(Overlay object, MultiTouchController.PointInfo touchPoint) {
    }
}
