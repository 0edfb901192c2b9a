/*
 * Blender screen subclass. createHelper puts a PhotoBlenderBaseHelper bound to this activity into
 * the inherited helper field, and initAdv calls Utils.initAds with this activity and null.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.PhotoBlenderBaseHelper;

public class PhotoBlenderBaseActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.PhotoBlenderBaseActivity {

    @Override
    protected void createHelper() {
        helper = new PhotoBlenderBaseHelper(this);
    }

    protected void initAdv() {
        Utils.initAds(this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
