package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.sticker;

import android.graphics.Bitmap;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

/**
 * A sticker. The thumbnail is thumbs/stickers/small/<name>.png; the sticker itself is the same path
 * with "small" replaced by "big". It is drawn as a sticker overlay, not through a shader.
 */
public class Sticker implements IOperation {
	private static final String THUMB_PATH = "thumbs/stickers/small/";
	private String name;

	public Sticker(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return "K-" + name;
	}

	@Override
	public String getThumbPath() {
		return THUMB_PATH + name + ".png";
	}

	@Override
	public String getFullPath() {
		return getThumbPath().replace("small", "big");
	}

	@Override
	public String getShaderHeader() {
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
