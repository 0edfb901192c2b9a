/*
 * Builds effect() from a blue tint with an offset, a mild 1.1 contrast stretch and a vignette of
 * up to 20%.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * Cool and icy: a blue tint, brighter, light vignette.
 */
public class HudsonEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		// White at the centre becomes (0.962, 1.105, 1.325) before the clamp and (0.962, 1, 1)
		// after it, so highlights lose some red.
		return " vec3 c = color*vec3(0.9, 1.0, 1.15) + vec3(0.02, 0.05, 0.1);\n"
				+ " c = (c - 0.5)*1.1 + 0.5;\n"
				+ " c *= 1.0 - 0.2*smoothstep(0.45, 0.85, distance(textureCoordinate, vec2(0.5)));\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
