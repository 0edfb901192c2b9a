/*
 * Supplies the app-specific pieces of the shared camera helper by overriding two of its protected
 * hooks: where a captured file is shown and which menu background color is used. It keeps no state
 * of its own.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.GalleryActivity;

import java.io.File;

public class CameraBaseHelper extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.CameraBaseHelper {

	public CameraBaseHelper(CameraBaseActivity activity) {
		super(activity);
	}

	@Override
	protected void goGallery(File file) {
		Intent i = new Intent(activity, GalleryActivity.class);
		i.putExtra("INTENT_FILE", file);
		activity.startActivity(i);
	}

	@Override
	protected int getMenuBgColor() {
		return R.color.collage_camera_color;
	}

}
