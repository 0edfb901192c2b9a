package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.CameraShapeHelper;

/**
 * Shape camera: the preview inside the chosen shape, on a pattern background.
 */
public class CameraShapeActivity extends CameraBaseActivity {

    @Override
    protected void createHelper() {
        helper = new CameraShapeHelper(this);
    }
}
