/*
 * Builds effect() from 80% saturation, a warm tint, scaling to 90% and a small lift.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * Warm antique: slightly faded and muted.
 */
public class ValenciaEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		// White becomes (1.032, 0.922, 0.785), so after the clamp red stays at 1 and blue is muted
		// the most.
		return " float l = dot(color, vec3(0.299, 0.587, 0.114));\n"
				+ " vec3 c = mix(vec3(l), color, 0.8)*vec3(1.08, 0.98, 0.85)*0.9 + vec3(0.06, 0.04, 0.02);\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
