/*
 * Builds the GLSL body of effect() for a metallic look: 55% saturation, contrast stretched by 1.4
 * around 0.5, then a warm tint on highlights only.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * Metallic: high contrast, low saturation, yellowish highlights.
 */
public class BrannanEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		// A grey of 0.75 stretches to 0.85, and smoothstep(0.5, 1.0, 0.75) is 0.5, so that pixel
		// gets half the tint.
		return " float l = dot(color, vec3(0.299, 0.587, 0.114));\n"
				+ " vec3 c = (mix(vec3(l), color, 0.55) - 0.5)*1.4 + 0.5;\n"
				+ " c += vec3(0.06, 0.05, -0.02)*smoothstep(0.5, 1.0, l);\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
