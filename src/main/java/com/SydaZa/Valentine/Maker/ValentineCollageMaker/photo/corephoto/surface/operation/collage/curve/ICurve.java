package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

/**
 * A collage of curve-bounded parts (hearts, circles...). It is drawn as a part mask that the
 * stencil pass reads, and adds no shader code.
 */
public interface ICurve extends IOperation {
	/**
	 * Builds the part outlines for a canvas of width x height pixels.
	 */
	void initPaths(int width, int height);

	/**
	 * Known before initPaths.
	 */
	int getPartCount();

	/**
	 * The gap cut around each part, as a fraction of the canvas width. 0 leaves no gaps.
	 */
	void setBorderWidth(float borderWidth);

	/**
	 * Clears the canvas, then paints part k (from 1) with alpha k and no anti-aliasing, and cuts
	 * the borders back to alpha 0.
	 */
	void drawPaths(Canvas canvas);
}
