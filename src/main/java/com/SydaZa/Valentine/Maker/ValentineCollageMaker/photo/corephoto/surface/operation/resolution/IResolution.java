package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.resolution;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

public interface IResolution extends IOperation {
	static final String THUMB_PATH = "thumbs/resos/";

	/**
	 * Width over height of the surface, e.g. 4:3 gives 1.333.
	 */
	float getWHRatio();
}
