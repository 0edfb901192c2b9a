package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * A pale yellow wash: brighter, lower contrast.
 */
public class WaldenEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		return " vec3 c = (color*0.85 + vec3(0.15, 0.14, 0.05))*vec3(1.02, 1.02, 0.9);\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
