/*
 * Operation contract for fonts, adding access to the font file name.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.font;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

public interface IFont extends IOperation{

	String getFontName();

}
