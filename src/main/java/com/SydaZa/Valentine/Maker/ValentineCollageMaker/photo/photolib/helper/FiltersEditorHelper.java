/*
 * Passes the holder up to the core filters helper and overrides nothing, unlike
 * PhotoFiltersBaseHelper, which also redirects goGallery.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;

public class FiltersEditorHelper extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage.PhotoFiltersBaseHelper {

	public FiltersEditorHelper(EditorBaseActivityHolder holder) {
		super(holder);
	}


}
