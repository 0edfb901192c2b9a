/*
 * Describes an indexed tiled background pattern. The image comes from thumbs/patterns/<index>.jpg,
 * and the shader samples it through the sampler numbered by textureId, which defaults to 0.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.pattern;

import android.graphics.Bitmap;

public class Pattern implements IPattern {
	private int index;
	private int textureId;

	public Pattern(int index) {
		this(index, 0);
	}

	public Pattern(int index, int texId) {
		this.index = index;
		this.textureId = texId;
	}

	@Override
	public String getName() {
		return "P-" + index;
	}

	@Override
	public int getStartTextId() {
		return textureId;
	}

	@Override
	public String[] getTexturePaths() {
		return new String[] { TEXTURE_PATH + index + ".jpg" };
	}

	@Override
	public String getShaderContent() {
		// With textureId 2 the code samples inputImageTexture2. fract of the coordinate times 4.0
		// repeats the image four times on each axis. When isColor exceeds 0.5, the flat
		// patternColor is used instead.
		return "if(isColor>0.5){patternTexel=patternColor;}else{patternTexel = texture2D(inputImageTexture" + textureId + ", fract(textureCoordinate*4.0)).rgb;}\n";
	}

	@Override
	public Bitmap getThumb() {
		return null;
	}
	
	@Override
	public String getThumbPath() {
		return THUMB_PATH + index + ".jpg" ;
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
