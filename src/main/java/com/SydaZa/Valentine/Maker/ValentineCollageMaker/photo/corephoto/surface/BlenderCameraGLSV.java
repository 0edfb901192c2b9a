/*
 * Camera preview that renders each frame through a BlenderOverlay. Each frame latches the newest
 * camera image, recomputes the fill ratio and passes scale, size and splitV-based offsets to the
 * overlay before drawing.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.BlenderOverlay;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BlenderCameraGLSV extends CameraGLSV {
	public BlenderCameraGLSV(Context ctx, GLSVListener listener) {
		super(ctx, listener);
		splitV = 0.2f;
	}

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
		((BlenderOverlay) curOverlay).setDeltaH(splitV * 30 / surWidth);
		((BlenderOverlay) curOverlay).setDeltaV(splitV * 30 / surHeight);
		curOverlay.draw();
	}

	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		// Set before the base class's surface setup runs, so curOverlay is already a
		// BlenderOverlay at that point.
		curOverlay = new BlenderOverlay();
		super.onSurfaceCreated(unused, config);
	}
}
