/*
 * Plugs this app's screens into the shared collage camera helper through two navigation hooks. One
 * shows a given file in the gallery, and the other opens camera settings with mode 2. Both launch
 * from the helper's activity and leave it running.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.CameraSettingsActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.GalleryActivity;

import java.io.File;

public class CameraCollageHelper extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.CameraCollageHelper {

	public CameraCollageHelper(CameraBaseActivity activity) {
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
		i.putExtra("INTENT_CAMERA_SETTINGS", 2);
		activity.startActivity(i);
	}

}
