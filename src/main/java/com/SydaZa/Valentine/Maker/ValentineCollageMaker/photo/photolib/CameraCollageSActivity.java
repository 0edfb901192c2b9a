/*
 * Supplies the corephoto CameraCollageSActivity with a CameraCollageSHelper in createHelper, and
 * in initAdv calls Utils.initAds with this activity and a null second argument.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.CameraCollageSHelper;

public class CameraCollageSActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraCollageSActivity {
    @Override
    protected void createHelper() {
        helper = new CameraCollageSHelper(this);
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
