/*
 * Frame contract with asset folders for frame thumbnails and overlay textures; it adds no methods.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.frame;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

public interface IFrame extends IOperation {
	static final String THUMB_PATH = "thumbs/frames/";
	static final String TEXTURE_PATH = "textures/frames/";
}
