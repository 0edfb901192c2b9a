package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.PhotoBlenderBaseHelper;

/**
 * Blender editor: blends the two photos of INTENT_FILES.
 */
public class PhotoBlenderBaseActivity extends PhotoEditorBaseActivity {

    @Override
    protected void createHelper() {
        helper = new PhotoBlenderBaseHelper(this);
    }
}
