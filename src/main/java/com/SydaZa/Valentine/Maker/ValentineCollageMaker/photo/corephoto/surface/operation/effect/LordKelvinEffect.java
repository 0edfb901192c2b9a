package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * A hot orange cast with a touch more contrast.
 */
public class LordKelvinEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		return " vec3 c = color*vec3(1.25, 1.05, 0.7) + vec3(0.08, 0.04, 0.0);\n"
				+ " c = (c - 0.5)*1.1 + 0.5;\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
