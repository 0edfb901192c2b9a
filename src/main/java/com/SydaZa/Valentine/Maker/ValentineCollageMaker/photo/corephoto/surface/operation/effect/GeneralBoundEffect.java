package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

/**
 * An effect bound to an asset folder, e.g. "effects/100". The folder's map.png is both the
 * thumbnail and a colour map on unit 2, overlay-blended over the photo.
 */
public class GeneralBoundEffect extends AbstractEffect {
	private String name;
	private String[] textures;

	public GeneralBoundEffect(String name, String folderPath) {
		this.name = name;
		// Built once: updateParams asks for the paths on every frame.
		this.textures = new String[] { folderPath + "/map.png" };
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getThumbPath() {
		return textures[0];
	}

	@Override
	public String[] getTexturePaths() {
		return textures;
	}

	@Override
	protected String getEffectBody() {
		return " vec3 m = texture2D(inputImageTexture2, textureCoordinate).rgb;\n"
				+ " vec3 o = mix(2.0*color*m, 1.0-2.0*(1.0-color)*(1.0-m), step(0.5, color));\n"
				+ " return mix(color, o, 0.7);\n";
	}
}
