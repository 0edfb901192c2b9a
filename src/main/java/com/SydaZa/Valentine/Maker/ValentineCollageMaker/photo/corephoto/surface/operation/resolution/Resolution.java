package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.resolution;

import android.graphics.Bitmap;

/**
 * A surface aspect ratio. It only resizes the surface, so it has no shader code or textures.
 */
public class Resolution implements IResolution {
	private String thumbFile;
	private float whRatio;

	public Resolution(String thumbFile, float whRatio) {
		this.thumbFile = thumbFile;
		this.whRatio = whRatio;
	}

	@Override
	public float getWHRatio() {
		return whRatio;
	}

	@Override
	public String getName() {
		// The file name carries the two terms, e.g. "43.png" gives "4:3".
		return thumbFile.charAt(0) + ":" + thumbFile.charAt(1);
	}

	@Override
	public String getThumbPath() {
		return THUMB_PATH + thumbFile;
	}

	@Override
	public String getShaderHeader() {
		return null;
	}

	@Override
	public String getFullPath() {
		return null;
	}

	@Override
	public String[] getTexturePaths() {
		return null;
	}

	@Override
	public String getShaderContent() {
		return null;
	}

	@Override
	public int getStartTextId() {
		return 0;
	}

	@Override
	public Bitmap getThumb() {
		return null;
	}

	@Override
	public String getCategoryImageUrl() {
		return null;
	}

	@Override
	public String getCategoryName() {
		return null;
	}
}
