/*
 * Supplies the corephoto blender camera screen with a CameraBlenderHelper in createHelper, and in
 * initAdv calls Utils.initAds with this activity and a null second argument.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.CameraBlenderHelper;

public class CameraBlenderActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBlenderActivity {
    @Override
    protected void createHelper() {
        helper = new CameraBlenderHelper(this);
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
