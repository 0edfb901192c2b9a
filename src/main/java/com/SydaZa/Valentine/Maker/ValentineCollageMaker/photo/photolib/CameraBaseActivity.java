/*
 * Supplies the corephoto camera screen with a CameraBaseHelper in createHelper, and in initAdv
 * calls Utils.initAds with this activity and a null second argument.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.CameraBaseHelper;

public class CameraBaseActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity {
    @Override
    protected void createHelper() {
        helper = new CameraBaseHelper(this);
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
