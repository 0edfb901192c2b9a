package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage;

import android.graphics.RectF;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

/**
 * A collage layout of rectangular parts, each drawn in its own GL viewport. It adds no shader code.
 */
public interface ILayout extends IOperation {
	/**
	 * Part index in GL window space as fractions of the surface: left and top are the bottom-left
	 * corner (origin at the bottom), right and bottom are the width and height. An index out of
	 * range gives an empty RectF.
	 */
	RectF getViewPort(int index);

	/**
	 * The part under a touch given as fractions of the view (origin at the top-left), or -1.
	 */
	int getIndex(float x, float y);

	int getPartCount();

	/**
	 * The gap between parts and around the edge, as a fraction of the surface. Applied by
	 * updateParts.
	 */
	void setBorderWidth(float borderWidth);

	/**
	 * Recomputes the viewports from the parts and the border width.
	 */
	void updateParts();
}
