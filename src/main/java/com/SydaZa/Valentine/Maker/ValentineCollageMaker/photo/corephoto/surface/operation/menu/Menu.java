/*
 * Plain value holder for a menu entry. Name, thumbnail path, category image URL and command come
 * from the constructor and are returned unchanged, while every shader and texture method returns
 * null or zero.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu;

import android.graphics.Bitmap;

public class Menu implements IMenu {
	private String thumbPath;
	private String name;
	private int cmd;
	private String categoryUrl;

	public Menu(String name, String thumbPath,String categoryUrl, int cmd) {
		this.name = name;
		this.thumbPath = thumbPath;
		this.cmd = cmd;
		this.categoryUrl=categoryUrl;
	}

	@Override
	public int getCmd() {
		return cmd;
	}

	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public String getThumbPath() {
		// Returned exactly as passed in; IMenu.THUMB_PATH is not prepended here.
		return thumbPath;
	}
	
	@Override
	public Bitmap getThumb() {
		return null;
	}

	@Override
	public String getCategoryImageUrl() {
		return categoryUrl;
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
	public String getShaderHeader() {
		return null;
	}

	@Override
	public int getStartTextId() {
		return 0;
	}

	@Override
	public String[] getTexturePaths() {
		return null;
	}

	@Override
	public String getShaderContent() {
		return null;
	}
}
