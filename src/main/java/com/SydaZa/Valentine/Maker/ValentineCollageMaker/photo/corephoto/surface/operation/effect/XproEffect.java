/*
 * Builds effect() from a 1.3 contrast stretch, separate curves for each channel, and a vignette of
 * up to 40%.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * Cross-processed: strong contrast, warm reds, yellow-green cast, lifted blues, vignette.
 */
public class XproEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		// Red goes through smoothstep, an S-curve that also limits it to 0 to 1, and blue is
		// mapped from the stretched range -0.15 to 1.15 onto about 0.01 to 0.98.
		return " vec3 c = (color - 0.5)*1.3 + 0.5;\n"
				+ " c = vec3(smoothstep(0.0, 1.0, c.r), c.g*1.05 + 0.02, c.b*0.75 + 0.12);\n"
				+ " c *= 1.0 - 0.4*smoothstep(0.35, 0.8, distance(textureCoordinate, vec2(0.5)));\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
