package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.shape;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.OriginalOperation;

/**
 * A shape mask: the photo shows where the mask is opaque, and the background (pattern or colour,
 * blended by splitV) shows outside it. The mask image is also the thumbnail, e.g.
 * textures/shapes/hearts/3.png.
 */
public class Shape extends OriginalOperation {
	private static final String SHAPE_PATH = TEXTURE_PATH + "shapes/";
	private int textureId;
	private String[] textures;

	/**
	 * textureId is the unit the mask is loaded on (1 in the shape editor, 7 in the shape camera).
	 * isNew is not used.
	 */
	public Shape(String fixedPath, String folderPath, int index, int textureId, boolean isNew) {
		super(SHAPE_PATH + folderPath + index + ".png", "S-" + index);
		this.textureId = textureId;
		this.textures = new String[] { SHAPE_PATH + fixedPath + index + ".png" };
	}

	@Override
	public String[] getTexturePaths() {
		return textures;
	}

	@Override
	public int getStartTextId() {
		return textureId;
	}

	@Override
	public String getShaderContent() {
		// patternTexel and splitV come from the shape overlay's template and the pattern snippet.
		return " float shapeMask = texture2D(inputImageTexture" + textureId + ", textureCoordinate).a;\n texel = mix(mix(texel, patternTexel, splitV), texel, shapeMask);\n";
	}
}
