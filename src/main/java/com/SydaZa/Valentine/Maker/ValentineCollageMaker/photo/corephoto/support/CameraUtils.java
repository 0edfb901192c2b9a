package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera helpers.
 */
public class CameraUtils {

	/**
	 * Picks the size whose aspect ratio is closest to width/height. Among sizes whose ratios are
	 * within 0.01 of each other, the one whose area is closest to width*height wins.
	 */
	public static Camera.Size getPerfectPreviewSize(List<Camera.Size> sizes, int width, int height) {
		double ratio = (double) width / height;
		long area = (long) width * height;
		Camera.Size best = null;
		double bestDiff = 0;
		long bestArea = 0;
		for (Camera.Size size : sizes) {
			double diff = Math.abs((double) size.width / size.height - ratio);
			long areaDiff = Math.abs((long) size.width * size.height - area);
			if (best == null || diff < bestDiff - 0.01 || (diff <= bestDiff + 0.01 && areaDiff < bestArea)) {
				best = size;
				bestDiff = diff;
				bestArea = areaDiff;
			}
		}
		return best;
	}
}
