/*
 * Blends two images through one BlenderOverlay, controlled by splitV and blurV. addOverlays only
 * records the two paths. Loading happens on the GL thread in loadOverlays, which resizes and loads
 * the overlay and then notifies the listener. The blend values are sent to the overlay on every
 * draw.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.BlenderOverlay;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BlenderEditorGLSV extends EditorBaseGLSV {
	private float blurV;

	public BlenderEditorGLSV(Context ctx, GLSVListener listener) {
		super(ctx, listener);
		// Defaults are a split of 0.5 and a blur of 0.05.
		splitV = 0.5f;
		blurV = 0.05f;
		textTextureId = 9;
	}

	/**
	 * Accepts exactly two files and ignores any other count. Only the paths are stored here; the
	 * images load later in loadOverlays.
	 */
	public void addOverlays(File[] paths) {
		if (paths != null && paths.length == 2)
			((BlenderOverlay) curOverlay).setImagePaths(paths[0].getAbsolutePath(), paths[1].getAbsolutePath());
	}

	public float getBlurV() {
		return blurV;
	}

	/**
	 * Split and blur are pushed to the overlay on every draw, so a setBlurV change shows on the
	 * next rendered frame.
	 */
	protected void drawFrame() {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
		((BlenderOverlay) curOverlay).setSplitV(splitV);
		((BlenderOverlay) curOverlay).setBlurV(blurV);
		curOverlay.draw();
	}

	protected void loadOverlays() {
		super.loadOverlays();
		// Queued on the GL thread: the overlay is resized to the current surface, loaded, and only
		// then is onImagesLoaded sent.
		queueEvent(new Runnable() {
			public void run() {
				curOverlay.updateWH((int) surWidth, (int) surHeight);
				curOverlay.load();
				listener.onImagesLoaded();
			}
		});
	}

	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		// The surface size may not be final here; loadOverlays resizes the overlay with updateWH
		// before loading.
		curOverlay = new BlenderOverlay((int) surWidth, (int) surHeight);
		super.onSurfaceCreated(unused, config);
	}

	public void setBlurV(float blurV) {
		this.blurV = blurV;
	}
}
