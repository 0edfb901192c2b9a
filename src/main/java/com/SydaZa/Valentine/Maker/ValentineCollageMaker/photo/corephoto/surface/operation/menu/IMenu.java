/*
 * Menu-entry operation carrying an integer command, with thumbnails kept under thumbs/menus/.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

public interface IMenu extends IOperation {
	static final String THUMB_PATH = "thumbs/menus/";

	public int getCmd();
}
