/*
 * Plugs this app's screens into the shared collage camera helper and takes over one button. The
 * gallery button opens the gallery directly, and every other button id is handled by the
 * superclass. Camera settings open with mode 2, and a given file is shown in the gallery under
 * "INTENT_FILE".
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.CameraSettingsActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.GalleryActivity;

import java.io.File;

public class CameraCollageSHelper
		extends
			com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.CameraCollageSHelper {

	public CameraCollageSHelper(CameraBaseActivity activity) {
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

	@Override
	public void onBtnClick(int id) {
		if (id == R.id.btn_gallery) {
			Intent i = new Intent(activity, GalleryActivity.class);
			activity.startActivity(i);
		} else {
			super.onBtnClick(id);
		}
	}

}
