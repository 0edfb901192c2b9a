/*
 * Plugs this app's screens into the shared shape camera helper through two navigation hooks. One
 * shows a given file in the gallery, and the other opens camera settings with mode 1. Both launch
 * from the helper's activity without finishing it.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.CameraSettingsActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.GalleryActivity;

import java.io.File;

public class CameraShapeHelper extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.CameraShapeHelper {

	public CameraShapeHelper(CameraBaseActivity activity) {
		super(activity);
	}

	@Override
	protected void goGallery(File file) {
		Intent i = new Intent(activity, GalleryActivity.class);
		i.putExtra("INTENT_FILE", file);
		activity.startActivity(i);
	}

	@Override
	protected void goCameraSettings() {
		Intent i = new Intent(activity, CameraSettingsActivity.class);
		i.putExtra("INTENT_CAMERA_SETTINGS", 1);
		activity.startActivity(i);
	}

}
