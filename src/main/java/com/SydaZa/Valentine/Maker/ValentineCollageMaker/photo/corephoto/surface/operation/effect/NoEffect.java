package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * The identity: effect() returns the colour unchanged. Index 0, no textures.
 */
public class NoEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		return " return color;\n";
	}
}
