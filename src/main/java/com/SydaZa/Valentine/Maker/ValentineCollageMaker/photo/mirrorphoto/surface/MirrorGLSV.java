/*
 * Draws one photo through a mirror grid on a white background and lets the user pan the photo
 * within each cell. setOperation picks the IMirror, addOverlays loads photos on the GL thread, and
 * drawFrame calls computeFillRatio to turn the grid and the image's aspect into a crop window (sX,
 * sY, fW, fH) that it hands to the current overlay. A touch that misses text and stickers selects
 * dummyOverlay, and setPositionAndScale then moves that window. shouldUpdateBound is set on new
 * photos, a new mirror or a new surface size, and makes the next frame refit the window.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.controller.MultiTouchController;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.IMirror;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.overlay.MirrorOverlay;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

public class MirrorGLSV extends EditorBaseGLSV {
    private IMirror mirror;
    /**
     * Selected for touches on the photo itself; its draw, load and unload do nothing, so its only
     * job is to route drags to crop panning.
     */
    private OpenGLOverlay dummyOverlay = new OpenGLOverlay("", 0, 0, 1) {
        @Override
        public void draw() {

        }

        @Override
        public void load() {

        }

        @Override
        public void unload() {

        }
    };

    private float rows, cols;
    protected float imgWidth, imgHeight;
    /**
     * fW and fH are the share of image width and height that one cell shows; sX and sY are the
     * crop start in texture units, kept within 0..maxX and 0..maxY.
     */
    private float fW, fH, sX, sY, maxX, maxY;
    private float tempSX, tempSY;

    private boolean shouldUpdateBound;

    private final static String TAG = "MirrorGLSV";

    public MirrorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }

    @Override
    public void addOverlays(final File[] paths) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < paths.length; i++) {
                    // A null entry returns at once, which skips the curOverlay and flag updates
                    // below.
                    if (paths[i] == null) return;
                    MirrorOverlay overlay = new MirrorOverlay(paths[i].getAbsolutePath(), (int) surWidth, (int) surHeight, i);
                    overlays.add(overlay);
                }
                curOverlay = (OpenGLOverlay) overlays.get(0);
                shouldUpdateBound = true;
            }
        });
    }

    @Override
    protected void drawFrame() {
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (curOverlay != null) {
            computeFillRatio();
            curOverlay.setSX(sX);
            curOverlay.setSY(sY);
            // Scaled by rows and cols because the mirror shaders first fold each coordinate into
            // 1/cols or 1/rows of 0..1; with 2 columns, s in 0..0.5 times 0.75 spans the 0.375
            // share of one cell.
            curOverlay.setFH(fH * rows);
            curOverlay.setFW(fW * cols);
            curOverlay.draw();
        }
    }

    @Override
    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        Overlay result = textManager.getDraggableObjectAtPoint(touchPoint);
        if (result == null && stickerManager != null)
            result = stickerManager.getDraggableObjectAtPoint(touchPoint);
        if (result == null) {
            // Pan offsets are measured from the start of the touch, so the crop start is
            // snapshotted here.
            tempSX = sX;
            tempSY = sY;
            result = dummyOverlay;
        }
        if (result != selectedOverlay) {
            selectedOverlay = result;
            listener.onOverlaySelect(selectedOverlay);
            requestRender();
        }
        return result;
    }

    @Override
    public boolean isSquare() {

        return false;
    }

    /**
     * Fits the image to cover one grid cell without distortion: one image side is scaled to match
     * the cell and the other overhangs, then fW and fH give the visible share and the crop starts
     * centred. Example: a 1000x1000 surface with 1 row and 2 columns gives 500x1000 cells; an
     * 800x600 image gives tarGH 1000 and tarGW 1333.3, so fW 0.375, fH 1, sX 0.3125, sY 0 and maxX
     * 0.625. Needs mirror set through setOperation before an image is loaded.
     */
    private void computeFillRatio() {
        if (shouldUpdateBound) {
            imgWidth = curOverlay.getImageWidth();
            imgHeight = curOverlay.getImageHeight();
            // The image is not loaded yet, so the flag stays set and the next frame retries.
            if (imgHeight == 0 || imgWidth == 0) return;
            rows = mirror.getRows();
            cols = mirror.getCols();
            float gW = surWidth / cols;
            float gH = surHeight / rows;

            float tarGW, tarGH;
            if (gH >= gW) {
                if (gH / gW >= imgHeight / imgWidth) {
                    tarGH = gH;
                    tarGW = gH * imgWidth / imgHeight;
                } else {
                    tarGW = gW;
                    tarGH = gW * imgHeight / imgWidth;
                }
            } else {
                if (gW / gH > imgWidth / imgHeight) {
                    tarGW = gW;
                    tarGH = gW * imgHeight / imgWidth;
                } else {
                    tarGH = gH;
                    tarGW = gH * imgWidth / imgHeight;
                }
            }

            fW = gW / tarGW;
            fH = gH / tarGH;

            sX = (1 - fW) / 2.0f;
            sY = (1 - fH) / 2.0f;
            maxX = 1 - fW;
            maxY = 1 - fH;
            boundCheck();
            shouldUpdateBound = false;
            Utils.printLog(TAG, "sX: " + sX + " sY:" + sY + " fW:" + fW + " fH:" + fH);
        }
    }

    private void boundCheck() {
        if (sX > maxX) sX = maxX;
        if (sX < 0) sX = 0;
        if (sY > maxY) sY = maxY;
        if (sY < 0) sY = 0;
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int w, int h) {
        shouldUpdateBound = true;
        super.onSurfaceChanged(gl10, w, h);
    }

    @Override
    public void setOperation(IOperation[] operations) {

        // Takes the first IMirror that differs from the current one; sending the same instance
        // again keeps the fitted crop and pan.
        for (IOperation o : operations) {
            if (o instanceof IMirror) {
                if (mirror == null || mirror != o) {
                    shouldUpdateBound = true;
                    mirror = (IMirror) o;
                    break;
                }
            }
        }

        super.setOperation(operations);
    }

    @Override
    public boolean setPositionAndScale(Object object, MultiTouchController.PositionAndScale newImgPosAndScale, MultiTouchController.PointInfo touchPoint) {
        return setPositionAndScale((Overlay) object, newImgPosAndScale, touchPoint);
    }

    @Override
    public boolean setPositionAndScale(Overlay overlay, MultiTouchController.PositionAndScale newImgPosAndScale, MultiTouchController.PointInfo touchPoint) {
        // Pixel offsets divided by the surface size become texture units added to the snapshot;
        // for example, a 100 px drag on a 1000 px wide surface moves sX by 0.1 before clamping.
        // Always returns true.
        if (overlay == dummyOverlay) {
            float xOff = newImgPosAndScale.getXOff();
            float yOff = newImgPosAndScale.getYOff();
            sX = tempSX + xOff / surWidth;
            sY = tempSY + yOff / surHeight;
            boundCheck();
            requestRender();
        } else super.setPositionAndScale(overlay, newImgPosAndScale, touchPoint);
        return true;
    }
}
