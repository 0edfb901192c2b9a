package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage.CollageEditorBaseHelper;

/**
 * Editor of one collage cell: effect, frame and ratio of its photo.
 */
public class CollageEditorBaseActivity extends PhotoEditorBaseActivity {

    @Override
    protected void createHelper() {
        helper = new CollageEditorBaseHelper(this);
    }
}
