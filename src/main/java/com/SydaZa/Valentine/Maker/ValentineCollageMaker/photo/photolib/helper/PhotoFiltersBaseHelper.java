/*
 * Extends the core filters helper and routes goGallery to this app's GalleryActivity. The
 * inherited outputFile field is passed as the "INTENT_FILE" extra.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.GalleryActivity;

public class PhotoFiltersBaseHelper extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage.PhotoFiltersBaseHelper {
	public PhotoFiltersBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
	}

	@Override
	protected void goGallery() {
		Intent i = new Intent(activity, GalleryActivity.class);
		i.putExtra("INTENT_FILE", outputFile);
		activity.startActivity(i);
	}
}
