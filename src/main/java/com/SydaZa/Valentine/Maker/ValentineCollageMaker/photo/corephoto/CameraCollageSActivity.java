package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.CameraCollageSHelper;

/**
 * Shaped collage camera: one shot per part of the chosen curve layout, saved when every part is taken.
 */
public class CameraCollageSActivity extends CameraBaseActivity {

    @Override
    protected void createHelper() {
        helper = new CameraCollageSHelper(this);
    }
}
