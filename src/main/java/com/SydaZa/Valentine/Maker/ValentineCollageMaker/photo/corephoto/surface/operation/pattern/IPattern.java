/*
 * Pattern contract with asset folders for pattern thumbnails and textures; both constants name
 * thumbs/patterns/.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.pattern;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

public interface IPattern extends IOperation {
	static final String THUMB_PATH = "thumbs/patterns/";
	static final String TEXTURE_PATH = "thumbs/patterns/";
}
