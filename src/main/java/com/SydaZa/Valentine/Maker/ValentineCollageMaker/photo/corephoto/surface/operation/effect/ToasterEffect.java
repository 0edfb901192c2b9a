/*
 * Builds effect() from a warm tint with a centre glow, a 1.15 contrast stretch and a vignette that
 * removes up to 50%.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * A burnt orange glow in the centre, darker edges.
 */
public class ToasterEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		// d is computed once and used twice: the added glow fades to nothing at 0.5 from the
		// centre, and the darkening starts at 0.35.
		return " float d = distance(textureCoordinate, vec2(0.5));\n"
				+ " vec3 c = color*vec3(1.15, 0.95, 0.8) + vec3(0.12, 0.05, 0.0)*(1.0 - smoothstep(0.0, 0.5, d));\n"
				+ " c = ((c - 0.5)*1.15 + 0.5)*(1.0 - 0.5*smoothstep(0.35, 0.8, d));\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
