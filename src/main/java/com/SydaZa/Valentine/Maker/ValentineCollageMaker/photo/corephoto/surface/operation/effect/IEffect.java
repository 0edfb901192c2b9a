package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

/**
 * A colour effect. Its header defines the GLSL function vec3 effect(vec3 color), which mirror and
 * blender snippets call; its content applies it to texel. Textures, if any, sit on units 2 to 6.
 */
public interface IEffect extends IOperation {
	static final String THUMB_PATH = "thumbs/effects/";

	/**
	 * The list position, which names the effect and its thumbnail.
	 */
	void setIndex(int index);

	/**
	 * When true, only the header is emitted, so effect() is defined but not applied to texel.
	 */
	void setHeaderOnly(boolean headerOnly);
}
