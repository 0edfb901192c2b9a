/*
 * Filter whose colour fields all stay at Java's default zero. FilterHelper lists it first, and its
 * thumbnail is thumbs/filters/return.png.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.filter;

public class ReturnFilter extends AbstractFilter{

	@Override
	public String getCategoryImageUrl() {
		return null;
	}

	@Override
	public String getCategoryName() {
		return null;
	}

	@Override
	public String getFullPath() {
		return null;
	}

	@Override
	public String getThumbPath() {
		return THUMB_PATH+"return"+".png";
	}

}
