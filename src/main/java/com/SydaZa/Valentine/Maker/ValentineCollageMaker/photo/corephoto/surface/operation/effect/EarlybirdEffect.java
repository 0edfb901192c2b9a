/*
 * Builds effect() as a 45% blend towards a sepia-tinted grey, squeezed to 85% with a lift, then
 * darkened by up to 45% towards the edges.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * Faded vintage: half sepia, lifted blacks and a vignette.
 */
public class EarlybirdEffect extends AbstractEffect {
	@Override
	protected String getEffectBody() {
		// Black at the centre comes out as (0.1, 0.07, 0.03), so shadows never reach zero.
		return " float l = dot(color, vec3(0.299, 0.587, 0.114));\n"
				+ " vec3 c = mix(color, vec3(l)*vec3(1.1, 0.95, 0.75), 0.45);\n"
				+ " c = c*0.85 + vec3(0.1, 0.07, 0.03);\n"
				+ " c *= 1.0 - 0.45*smoothstep(0.35, 0.8, distance(textureCoordinate, vec2(0.5)));\n"
				+ " return clamp(c, 0.0, 1.0);\n";
	}
}
