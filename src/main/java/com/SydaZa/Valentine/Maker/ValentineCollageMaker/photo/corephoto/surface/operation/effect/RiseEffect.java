/*
 * Builds effect() from a 0.85 contrast squeeze shifted up to 0.55, a warm tint, and an 8% blend
 * towards cream.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * A soft warm glow: brighter, lower contrast.
 */
public class RiseEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		// Black ends near (0.20, 0.19, 0.17), so no pixel stays fully dark.
		return " vec3 c = ((color - 0.5)*0.85 + 0.55)*vec3(1.05, 1.0, 0.93);\n"
				+ " c = mix(c, vec3(1.0, 0.95, 0.85), 0.08);\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
