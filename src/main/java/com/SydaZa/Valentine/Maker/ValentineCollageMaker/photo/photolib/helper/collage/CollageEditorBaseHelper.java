/*
 * Sets the collage editor's menu set to three entries named "Effect", "Frame" and "Reso", each
 * with a thumbnail asset path.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.collage;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class CollageEditorBaseHelper extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage.CollageEditorBaseHelper {

	public CollageEditorBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
	}

	@Override
	protected List loadMenus() {
		List<Menu> menus = new ArrayList<Menu>();

		menus.add(new Menu("Effect", "thumbs/menus/menu_effect.png", null, 1));
		menus.add(new Menu("Frame", "thumbs/menus/menu_frame.png", null, 2));
		menus.add(new Menu("Reso", "thumbs/menus/menu_reso.png", null, 3));

		return menus;
	}

}
