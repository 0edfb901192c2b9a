/*
 * Supplies the corephoto shape camera screen with a CameraShapeHelper in createHelper, and in
 * initAdv calls Utils.initAds with this activity and a null second argument.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.CameraShapeHelper;

public class CameraShapeActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraShapeActivity {
    @Override
    protected void createHelper() {
        helper = new CameraShapeHelper(this);
    }

    @Override
    protected void initAdv() {
        Utils.initAds(this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
