package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.PhotoShapeBaseHelper;

/**
 * Shape editor: the photo inside a shape mask, on a background, with text and stickers.
 */
public class PhotoShapeBaseActivity extends PhotoEditorBaseActivity {

    @Override
    protected void createHelper() {
        helper = new PhotoShapeBaseHelper(this);
    }
}
