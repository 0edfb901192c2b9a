/*
 * Alignment screen subclass that adds an initAdv hook calling Utils.initAds with this activity and
 * null; onDestroy only defers to the parent.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;

public class PhotoAlignmentBaseActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.PhotoAlignmentBaseActivity {


    protected void initAdv() {

        Utils.initAds(this, null);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
