/*
 * Builds effect() by scaling each channel and adding a tint weighted by how dark that channel is.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * Peach-pink highlights over shadows lifted towards blue.
 */
public class NashvilleEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		// Black becomes (0.08, 0.04, 0.16), and white becomes (1.08, 0.9, 0.85), then (1, 0.9,
		// 0.85) after the clamp.
		return " vec3 c = color*vec3(1.08, 0.9, 0.85) + vec3(0.08, 0.04, 0.16)*(1.0 - color);\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
