/*
 * Camera screen for mirror mode: it plugs MirrorCameraHelper into the base camera flow and shows
 * the camera_r1_btn button, which that helper turns into the mirror picker.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto;

import android.os.Bundle;
import android.view.View;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.helper.MirrorCameraHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.CameraBaseActivity;

public class MirrorCameraActivity extends CameraBaseActivity {

	@Override
	protected void createHelper() {
		helper = new MirrorCameraHelper(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		findViewById(R.id.camera_r1_btn).setVisibility(View.VISIBLE);
	}
	
}
