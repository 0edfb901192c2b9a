package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.OriginalOperation;

/**
 * Base for effects. A subclass gives only the body of vec3 effect(vec3 color). Locals stay inside
 * that function, so they cannot clash with the variables of the other snippets.
 */
public abstract class AbstractEffect extends OriginalOperation implements IEffect {
	protected int index;
	protected boolean headerOnly;

	protected AbstractEffect() {
		super(null);
	}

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
		return IEffect.THUMB_PATH + index + ".png";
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
	public int getStartTextId() {
		// Units 2 to 6 are the ones the surfaces leave free for effects.
		return 2;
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
