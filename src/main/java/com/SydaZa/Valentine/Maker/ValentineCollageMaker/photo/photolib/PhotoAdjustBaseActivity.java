/*
 * Adjust screen subclass whose only additions are an empty initAdv and an onDestroy that defers to
 * the parent.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

public class PhotoAdjustBaseActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.PhotoAdjustBaseActivity {


    protected void initAdv() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
