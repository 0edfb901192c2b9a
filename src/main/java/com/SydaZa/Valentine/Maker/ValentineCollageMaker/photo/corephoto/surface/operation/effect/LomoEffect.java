/*
 * Builds effect() from a 1.3 contrast stretch, a 1.4 saturation boost and a strong vignette that
 * removes up to 70%.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * Saturated and contrasty with a heavy vignette.
 */
public class LomoEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		// The centre is not darkened; at a corner, about 0.707 from the centre, smoothstep gives
		// about 0.98, so the colour keeps about 31%.
		return " vec3 c = (color - 0.5)*1.3 + 0.5;\n"
				+ " float l = dot(c, vec3(0.299, 0.587, 0.114));\n"
				+ " c = mix(vec3(l), c, 1.4);\n"
				+ " c *= 1.0 - 0.7*smoothstep(0.25, 0.75, distance(textureCoordinate, vec2(0.5)));\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
