/*
 * Overlays an indexed frame image on the photo. The texture comes from textures/frames/<index>.png
 * and is bound at texture slot 1, which the shader reads as inputImageTexture1, then blends by its
 * alpha.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.frame;

import android.graphics.Bitmap;

public class Frame implements IFrame {
	private String index;

	public Frame(String index) {
		this.index = index;
	}
	@Override
	public String getName() {
		// Index "3" gives the name "F-3".
		return "F-"+index;
	}

	@Override
	public int getStartTextId() {
		return 1;
	}
	
	@Override
	public String[] getTexturePaths() {
		return new String[] { TEXTURE_PATH + index+".png" };
	}
	
	
	@Override
	public String getShaderContent() {
		// Alpha 0 keeps the photo texel, 1 replaces it with the frame colour, and 0.5 averages the
		// two.
		return " vec3 frame= texture2D(inputImageTexture1, textureCoordinate).rgb;\n float frameAlpha= texture2D(inputImageTexture1, textureCoordinate).a;\n texel= mix(texel, frame, frameAlpha);\r\n";
	}
	
	@Override
	public Bitmap getThumb() {
		return null;
	}
	
	@Override
	public String getThumbPath() {
		return IFrame.THUMB_PATH+index+".png";
	}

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
	public String getShaderHeader() {
		return null;
	}

}
