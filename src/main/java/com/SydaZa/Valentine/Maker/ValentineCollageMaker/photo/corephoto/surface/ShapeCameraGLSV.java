/*
 * Shows the camera preview through a ShapeOverlay bound to texture unit 7. Each frame latches the
 * newest camera image with updateTexImage, recomputes the fill ratio and passes the scale and fill
 * values plus splitV to the overlay before drawing it.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.ShapeOverlay;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ShapeCameraGLSV extends CameraGLSV {
    public static final int SHAPE_TEXT_ID = 7;

    public ShapeCameraGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }

    @Override
    protected void drawFrame() {
        float[] mtx = new float[16];
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        surface.updateTexImage();
        surface.getTransformMatrix(mtx);
        computeFillRatio();
        curOverlay.setSX(sX);
        curOverlay.setSY(sY);
        curOverlay.setFH(fH);
        curOverlay.setFW(fW);
        ((ShapeOverlay) curOverlay).setSplitV(splitV);
        curOverlay.draw();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The overlay is created before the base setup runs, so it already exists when frames
        // reach drawFrame.
        curOverlay = new ShapeOverlay(SHAPE_TEXT_ID);
        super.onSurfaceCreated(gl, config);
    }
}
