/*
 * Binds the shared collage F helper to this app's gallery. Its only override passes the inherited
 * outputFile to GalleryActivity.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.collage;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.GalleryActivity;

public class PhotoCollageFBaseHelper extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage.PhotoCollageFBaseHelper {

	public PhotoCollageFBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
	}

	@Override
	protected void goGallery() {
		Intent i = new Intent(activity, GalleryActivity.class);
		i.putExtra("INTENT_FILE", outputFile);
		activity.startActivity(i);
	}

}
