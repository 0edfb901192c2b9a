/*
 * Collage screen subclass whose only additions are installing PhotoCollageFBaseHelper as its
 * helper and an empty initAdv; onDestroy just defers to the parent.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.collage.PhotoCollageFBaseHelper;

public class PhotoCollageFBaseActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.PhotoCollageFBaseActivity {

    @Override
    protected void createHelper() {
        helper = new PhotoCollageFBaseHelper(this);
    }


    protected void initAdv() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
