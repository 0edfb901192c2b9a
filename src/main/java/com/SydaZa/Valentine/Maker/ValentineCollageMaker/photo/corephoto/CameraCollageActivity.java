package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.CameraCollageHelper;

/**
 * Grid collage camera: one shot per part of the chosen grid, saved when every part is taken.
 */
public class CameraCollageActivity extends CameraBaseActivity {

    @Override
    protected void createHelper() {
        helper = new CameraCollageHelper(this);
    }
}
