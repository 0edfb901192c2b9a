package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * Warm and bright, a little more saturated, with a soft vignette.
 */
public class AmaroEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		return " vec3 c = color*1.08 + vec3(0.06, 0.03, -0.02);\n"
				+ " float l = dot(c, vec3(0.299, 0.587, 0.114));\n"
				+ " c = mix(vec3(l), c, 1.2);\n"
				+ " c *= 1.0 - 0.3*smoothstep(0.45, 0.8, distance(textureCoordinate, vec2(0.5)));\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
