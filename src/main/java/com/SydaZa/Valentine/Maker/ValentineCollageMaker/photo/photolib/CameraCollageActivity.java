/*
 * Supplies the corephoto collage camera screen with a CameraCollageHelper in createHelper and
 * leaves initAdv empty, so this screen sets up no ads.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.CameraCollageHelper;

public class CameraCollageActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraCollageActivity {
    @Override
    protected void createHelper() {
        helper = new CameraCollageHelper(this);
    }

    @Override
    protected void initAdv() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
