/*
 * Concrete filter that copies its constructor values into the inherited fields, so each instance
 * carries its own shader parameters, thumbnail name and display name. Its category and full-path
 * lookups return null.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.filter;

public class Filter extends AbstractFilter{
	

	/**
	 * Argument order matches the comma-separated resource entries parsed by FilterHelper.
	 */
	public Filter(float contrast, float brightness,float saturation,float vignette,float redShift, float greenShift, float blueShift, String thumbPath,  String name) {
		super();
		this.contrast = contrast;
		this.brightness = brightness;
		this.saturation=saturation;
		this.vignette=vignette;
		this.redShift=redShift;
		this.greenShift=greenShift;
		this.blueShift=blueShift;
		this.thumbPath=thumbPath;
		
		this.name = name;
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
	public String getFullPath() {
		return null;
	}
}
