/*
 * Subclass of the corephoto camera settings screen that only overrides initAdv, which calls
 * Utils.initAds with this activity and null.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;

public class CameraSettingsActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraSettingsActivity {
    @Override
    protected void initAdv() {
        Utils.initAds(this, null);
    }
}
