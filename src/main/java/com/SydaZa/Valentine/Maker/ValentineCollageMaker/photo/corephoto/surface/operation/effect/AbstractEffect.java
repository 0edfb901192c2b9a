package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

import android.graphics.Bitmap;

/**
 * Base for effects. A subclass gives only the body of vec3 effect(vec3 color). Locals stay inside
 * that function, so they cannot clash with the variables of the other snippets.
 */
public abstract class AbstractEffect implements IEffect {
	protected int index;
	protected boolean headerOnly;

	/**
	 * GLSL statements of effect(), ending with a return of the new colour.
	 */
	protected abstract String getEffectBody();

	@Override
	public String getName() {
		return "FX-" + index;
	}

	@Override
	public String getThumbPath() {
		return THUMB_PATH + index + ".png";
	}

	@Override
	public String getShaderHeader() {
		return "vec3 effect(vec3 color){\n" + getEffectBody() + "}\n";
	}

	@Override
	public String getShaderContent() {
		return headerOnly ? "" : " texel = effect(texel);\n";
	}

	@Override
	public String[] getTexturePaths() {
		return null;
	}

	@Override
	public int getStartTextId() {
		// Units 2 to 6 are the ones the surfaces leave free for effects.
		return 2;
	}

	@Override
	public Bitmap getThumb() {
		return null;
	}

	@Override
	public String getFullPath() {
		return null;
	}

	@Override
	public String getCategoryImageUrl() {
		return null;
	}

	@Override
	public String getCategoryName() {
		return null;
	}

	@Override
	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public void setHeaderOnly(boolean headerOnly) {
		this.headerOnly = headerOnly;
	}
}
