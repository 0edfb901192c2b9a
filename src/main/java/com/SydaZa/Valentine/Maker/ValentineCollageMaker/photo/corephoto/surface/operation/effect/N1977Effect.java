package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * Faded and rosy: lifted blacks, a red-pink tint, slightly muted.
 */
public class N1977Effect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		return " vec3 c = color*0.8 + vec3(0.16, 0.08, 0.1);\n"
				+ " c.r *= 1.08;\n"
				+ " float l = dot(c, vec3(0.299, 0.587, 0.114));\n"
				+ " c = mix(vec3(l), c, 0.85);\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
