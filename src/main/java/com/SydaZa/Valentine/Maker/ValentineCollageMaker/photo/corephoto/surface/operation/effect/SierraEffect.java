package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * Soft and faded: low contrast, muted colours, slight warmth, light vignette.
 */
public class SierraEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		return " vec3 c = ((color - 0.5)*0.8 + 0.52)*vec3(1.04, 1.0, 0.94);\n"
				+ " float l = dot(c, vec3(0.299, 0.587, 0.114));\n"
				+ " c = mix(vec3(l), c, 0.8);\n"
				+ " c *= 1.0 - 0.25*smoothstep(0.4, 0.8, distance(textureCoordinate, vec2(0.5)));\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
