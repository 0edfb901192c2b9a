package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage.PhotoFiltersBaseHelper;

/**
 * Filters editor: one photo in the parts of a layout, a random filter per part.
 */
public class PhotoFiltersBaseActivity extends PhotoEditorBaseActivity {

    @Override
    protected void createHelper() {
        helper = new PhotoFiltersBaseHelper(this);
    }
}
