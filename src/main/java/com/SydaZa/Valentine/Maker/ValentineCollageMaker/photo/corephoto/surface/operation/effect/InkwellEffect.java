package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * Black and white with a little more contrast.
 */
public class InkwellEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		return " float l = (dot(color, vec3(0.299, 0.587, 0.114)) - 0.5)*1.2 + 0.5;\n"
				+ " vec3 c = vec3(l);\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
