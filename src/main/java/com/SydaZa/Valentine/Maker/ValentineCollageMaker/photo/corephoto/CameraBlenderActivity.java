package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.CameraBlenderHelper;

/**
 * Blender camera: the preview split by the chosen blender.
 */
public class CameraBlenderActivity extends CameraBaseActivity {

    @Override
    protected void createHelper() {
        helper = new CameraBlenderHelper(this);
    }
}
