/*
 * Supplies the corephoto collage editor with a CollageEditorBaseHelper in createHelper, and in
 * initAdv calls Utils.initAds with this activity and a null second argument.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.collage.CollageEditorBaseHelper;

public class CollageEditorBaseActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CollageEditorBaseActivity {
    @Override
    protected void createHelper() {
        helper = new CollageEditorBaseHelper(this);
    }

    protected void initAdv() {
        Utils.initAds(this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
