package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage.PhotoCollageSBaseHelper;

/**
 * Shaped collage editor: the grid collage screen with the photos in the parts of a curve layout
 * (INTENT_TEMPLATE_INDEX).
 */
public class PhotoCollageSBaseActivity extends PhotoCollageBaseActivity {

    @Override
    protected void createHelper() {
        helper = new PhotoCollageSBaseHelper(this);
    }

    @Override
    protected void addImages(String[] paths) {
        ((PhotoCollageSBaseHelper) helper).addImages(paths);
    }
}
