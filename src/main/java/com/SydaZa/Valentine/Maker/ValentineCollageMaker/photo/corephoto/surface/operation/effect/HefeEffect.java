/*
 * Builds effect() from a 1.35 contrast stretch with a warm tint, a saturation boost, and a
 * vignette of up to 35%.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * High contrast, rich and warm, with a vignette.
 */
public class HefeEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		// mix with weight 1.25 extrapolates past the colour, pushing it 25% further from its grey,
		// and the clamp catches any overshoot.
		return " vec3 c = ((color - 0.5)*1.35 + 0.5)*vec3(1.08, 1.0, 0.88);\n"
				+ " float l = dot(c, vec3(0.299, 0.587, 0.114));\n"
				+ " c = mix(vec3(l), c, 1.25);\n"
				+ " c *= 1.0 - 0.35*smoothstep(0.4, 0.85, distance(textureCoordinate, vec2(0.5)));\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
