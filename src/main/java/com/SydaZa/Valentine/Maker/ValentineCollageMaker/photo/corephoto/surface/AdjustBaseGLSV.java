/*
 * Holds seven colour-adjustment values for an editor GL surface and pushes them to the current
 * AdjustOverlay on demand. Setters only store values; updateOverlay passes all seven to the
 * overlay at once and requests a redraw. Overlays are built on the GL thread through queueEvent.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.AdjustOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;

import java.io.File;

public class AdjustBaseGLSV extends EditorBaseGLSV {
	private static final String TAG = "AdjustBaseGLSV";
	/**
	 * Neutral defaults are set in resetParams; each value means nothing until updateOverlay sends
	 * it to the overlay.
	 */
	private float blueShift;
	private float brightness;
	private float contrast;
	private float greenShift;
	private float redShift;
	private float saturation;
	private float vignette;

	public AdjustBaseGLSV(Context ctx, GLSVListener listener) {
		super(ctx, listener);
		resetParams();
	}

	public boolean isSquare() {
		return false;
	}

	/**
	 * Runs on the GL thread. Each file becomes an AdjustOverlay sized to the current surface, with
	 * an index equal to the list size at creation, so indexes follow list order. curOverlay
	 * becomes the first entry in the list, which may date from an earlier call.
	 */
	public void addOverlays(final File[] files) {
		queueEvent(new Runnable() {
			public void run() {
				if (files != null) {
					for (File file : files) {
						AdjustOverlay overlay = new AdjustOverlay(file.getAbsolutePath(), (int) surWidth, (int) surHeight, overlays.size());
						overlays.add(overlay);
					}
					curOverlay = (OpenGLOverlay) overlays.get(0);
				}
			}
		});
	}

	public float getBlueShift() {
		return blueShift;
	}

	public float getBrightness() {
		return brightness;
	}

	public float getContrast() {
		return contrast;
	}

	public float getGreenShift() {
		return greenShift;
	}

	public float getRedShift() {
		return redShift;
	}

	public float getSaturation() {
		return saturation;
	}

	public float getVignette() {
		return vignette;
	}

	public void resetParams() {
		// These logs print the values before the reset; when called from the constructor, they are
		// Java's default zeros.
		Utils.printLog(TAG, " Adjust Parameters1: contrast:" + contrast + " brightness:" + brightness + " saturation:" + saturation + " vignette:" + vignette);
		Utils.printLog(TAG, " Adjust Parameters2: redshift:" + redShift + " greenshift:" + greenShift + " blueshift:" + blueShift);
		// Multiplier-style values reset to 1 and shift-style values to 0.
		brightness = 1;
		contrast = 1;
		saturation = 1;
		vignette = 0;
		redShift = 0;
		greenShift = 0;
		blueShift = 0;
	}

	public void setBlueShift(float blueShift) {
		this.blueShift = blueShift;
	}

	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	public void setContrast(float contrast) {
		this.contrast = contrast;
	}

	public void setGreenShift(float greenShift) {
		this.greenShift = greenShift;
	}

	public void setRedShift(float redShift) {
		this.redShift = redShift;
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}

	public void setVignette(float vignette) {
		this.vignette = vignette;
	}

	/**
	 * Casts curOverlay to AdjustOverlay, so addOverlays must have run on the GL thread first;
	 * changes made through the setters appear only after this call.
	 */
	public void updateOverlay() {
		((AdjustOverlay) curOverlay).setParams(brightness, contrast, saturation, vignette, redShift, greenShift, blueShift);
		requestRender();
	}
}
