/*
 * Builds effect() from 60% saturation, a power curve, a purple tint and a vignette that removes up
 * to 60%.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * Dark and moody: muted purple-brown tones with burnt edges.
 */
public class SutroEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		// The power 1.2 darkens mid-tones, so a grey of 0.5 drops to about 0.435, while 0 and 1
		// stay unchanged.
		return " float l = dot(color, vec3(0.299, 0.587, 0.114));\n"
				+ " vec3 c = pow(mix(vec3(l), color, 0.6), vec3(1.2))*vec3(1.0, 0.9, 1.05);\n"
				+ " c *= 1.0 - 0.6*smoothstep(0.3, 0.75, distance(textureCoordinate, vec2(0.5)));\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
