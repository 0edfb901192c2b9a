/*
 * Binds the shared blender editor helper to this app's gallery by overriding goGallery. The hook
 * passes the inherited outputFile field as the file to display.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.GalleryActivity;

public class PhotoBlenderBaseHelper extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.PhotoBlenderBaseHelper {

	public PhotoBlenderBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
	}

	@Override
	protected void goGallery() {
		Intent i = new Intent(activity, GalleryActivity.class);
		i.putExtra("INTENT_FILE", outputFile);
		activity.startActivity(i);
	}

}
