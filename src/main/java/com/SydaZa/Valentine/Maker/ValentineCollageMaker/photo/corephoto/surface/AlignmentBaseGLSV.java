/*
 * Shows one photo overlay under a fixed model image on a white background, blended by alpha. Touch
 * always targets the photo, and captures leave the model out. A captured bitmap goes to the
 * listener.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.controller.MultiTouchController;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class AlignmentBaseGLSV extends EditorBaseGLSV {
	private static final String TAG = "AlignmentGLSV";
	private String MODEL_FILE_NAME = "textures/shapes/model.png";

	public AlignmentBaseGLSV(Context ctx, GLSVListener listener) {
		super(ctx, listener);
	}

	/**
	 * Acts only while requestToCapture is set; it reads the whole surface into a bitmap, hands it
	 * to the listener and then clears the flag. drawFrame skips the model while the flag is set,
	 * so the read sees only the photo.
	 */
	public void captureImage() {
		if (requestToCapture) {
			Bitmap bitmap = createBitmapFromGLSurface(0, 0, (int) surWidth, (int) surHeight);
			listener.onImageReady(bitmap);
			requestToCapture = false;
		}
	}

	/**
	 * Adds one overlay per file, then the model overlay last with a different second argument (1
	 * instead of 0). drawFrame draws only when exactly two overlays exist, so one file is
	 * expected.
	 */
	public void addOverlays(final File[] files) {
		queueEvent(new Runnable() {
			public void run() {
				if (files != null) {
					for (File file : files) {
						OpenGLOverlay overlay = new OpenGLOverlay(file.getAbsolutePath(), 0, (int) surWidth, (int) surHeight, overlays.size(), 1);
						overlays.add(overlay);
					}
					OpenGLOverlay modelOverlay = new OpenGLOverlay(MODEL_FILE_NAME, 1, (int) surWidth, (int) surHeight, overlays.size(), 1);
					overlays.add(modelOverlay);
				}
			}
		});
	}

	public void drawFrame() {
		// With any other overlay count the frame is neither cleared nor drawn.
		if (overlays.size() == 2) {
			// The clear is white with alpha 0.
			GLES20.glClearColor(1.0f, 1.0f, 1.0f, 0f);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
			((Overlay) overlays.get(0)).draw();
			// the model overlay is left out of captured images
			if (!requestToCapture) {
				((Overlay) overlays.get(1)).draw();
			}
		}
	}

	/**
	 * The touch point is ignored: the first overlay, the photo, is always returned, so dragging
	 * never moves the model.
	 */
	public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
		return (Overlay) overlays.get(0);
	}

	/**
	 * Depth testing is off, so draw order decides layering. Source-alpha blending lets transparent
	 * parts of the model show the photo beneath it. The listener is told once this state is set.
	 */
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		super.onSurfaceCreated(unused, config);
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		listener.onSurfaceCreated();
	}

	/**
	 * Selection has no effect here.
	 */
	public void selectObject(Overlay overlay, MultiTouchController.PointInfo touchPoint) {
	}
}
