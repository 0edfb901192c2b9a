/*
 * Sends the home screen's camera button to MirrorCameraActivity with request code 101, and sends
 * editing to MirrorEditorActivity only when curEditorType is 101.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.HomeBaseActivity;

import java.io.File;

public class MainActivity extends HomeBaseActivity{
	
	@Override
	protected void goCamera() {
		startActivityForResult(new Intent(this, MirrorCameraActivity.class), 101);
	}
	
	@Override
	protected void goEditorActivity(File f) {
		if(curEditorType != 101) {
			super.goEditorActivity(f);
		} else {
			goEditorActivity(f, MirrorEditorActivity.class);
		}
		
	}

}
