/*
 * Binds the shared photo editor helper to this app's gallery. Its goGallery hook hands the
 * inherited outputFile field to GalleryActivity.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.GalleryActivity;

public class PhotoEditorBaseHelper extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.PhotoEditorBaseHelper {

	public PhotoEditorBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
	}

	@Override
	protected void goGallery() {
		Intent i = new Intent(activity, GalleryActivity.class);
		i.putExtra("INTENT_FILE", outputFile);
		activity.startActivity(i);
	}

}
