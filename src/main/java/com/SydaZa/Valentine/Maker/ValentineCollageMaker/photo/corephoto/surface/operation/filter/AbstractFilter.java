/*
 * Supplies the shared filter behaviour by baking each filter's colour values into GLSL text.
 * getShaderHeader declares them as shader floats and appends the adjustment functions.
 * getShaderContent then runs contrast/saturation/brightness, colour balance and vignette on texel,
 * in that order. Subclasses only fill the protected fields.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.filter;

import android.graphics.Bitmap;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLESConstants;

public abstract class  AbstractFilter implements IFilter {
	protected String name;
	protected float contrast;
	protected float brightness;
	protected float saturation;
	protected float vignette;
	protected float redShift;
	protected float greenShift;
	protected float blueShift;
	protected String thumbPath;
	protected float uSat=4f;
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public int getStartTextId() {
		return 0;
	}
	
	@Override
	public String[] getTexturePaths() {
		return null;
	}

	@Override
	public String getShaderHeader() {
	 // Each field is printed with Java float formatting, so brightness 0.2f becomes "float
	 // brightness=0.2;". The header must precede the content that reads these names.
	 return "  float brightness="+brightness+"; \n  float contrast="+contrast+";\n  float saturation="+saturation+";\n  float vignette="+vignette+";\n  float redShift="+redShift+";\n  float greenShift="+greenShift+";\n  float blueShift="+blueShift+";\n"+OpenGLESConstants.SHADER_PART_METHOD_CSB+OpenGLESConstants.SHADER_PART_METHOD_VIGNETTE +OpenGLESConstants.SHADER_PART_METHOD_COLOR_BALANCE;	
	}
	
	@Override
	public String getShaderContent() {
		return " texel = doContrastSaturationBrightness(texel, brightness,saturation,contrast);\n texel = doColorBalance(texel, redShift, greenShift, blueShift);\n texel = doVignette(texel, vignette); \n";
	}

	@Override
	public Bitmap getThumb() {
		return null;
	}
	@Override
	public String getThumbPath() {
		// A null thumbPath yields "thumbs/filters/null" through string concatenation.
		return IFilter.THUMB_PATH+thumbPath;
	}
	@Override
	public void setSatValue(float value) {
		this.uSat=value;
	}
	
}
