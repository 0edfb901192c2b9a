package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.resolution;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.OriginalOperation;

/**
 * A surface aspect ratio. It only resizes the surface, so it has no shader code or textures. The
 * thumbnail's file name carries the two terms, e.g. "43.png" is named "4:3".
 */
public class Resolution extends OriginalOperation implements IResolution {
	private float whRatio;

	public Resolution(String thumbFile, float whRatio) {
		super(IResolution.THUMB_PATH + thumbFile, thumbFile.charAt(0) + ":" + thumbFile.charAt(1));
		this.whRatio = whRatio;
	}

	@Override
	public float getWHRatio() {
		return whRatio;
	}
}
