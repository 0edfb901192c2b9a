/*
 * Plugs this app's screens into the shared blender camera helper through two navigation hooks. One
 * opens the gallery on a given file, and the other opens the camera settings screen with mode 1.
 * Both start a new activity from the helper's activity and do not finish the current one.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.CameraSettingsActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.GalleryActivity;

import java.io.File;

public class CameraBlenderHelper extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.CameraBlenderHelper {

	public CameraBlenderHelper(CameraBaseActivity activity) {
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
