/*
 * Filter contract: an operation that also accepts a saturation value, with asset folders for
 * filter thumbnails and textures.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.filter;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

public interface IFilter extends IOperation {
	static final String THUMB_PATH = "thumbs/filters/";
	static final String TEXTURE_PATH = "textures/filters/";

	void setSatValue(float value);
}
