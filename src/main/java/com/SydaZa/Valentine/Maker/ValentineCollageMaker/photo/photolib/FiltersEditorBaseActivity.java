/*
 * Supplies the corephoto PhotoFiltersBaseActivity with a FiltersEditorHelper in createHelper and
 * leaves initAdv empty, so no ads are set up here.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.FiltersEditorHelper;

public class FiltersEditorBaseActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.PhotoFiltersBaseActivity {
    @Override
    protected void createHelper() {
        helper = new FiltersEditorHelper(this);
    }

    protected void initAdv() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
