/*
 * Free collage screen: the editor activity with PhotoCollageFBaseHelper plugged in and its change
 * action shown, so the base onBtnClick opens the chooser (1002) and onActivityResult hands the
 * pick to changeOrAddImage.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.os.Bundle;
import android.view.View;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage.PhotoCollageFBaseHelper;

/**
 * Free collage editor. Its change action adds a picked photo to the collage.
 */
public class PhotoCollageFBaseActivity extends PhotoEditorBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done after super.onCreate, because the editor layout is set there.
        findViewById(R.id.action_change).setVisibility(View.VISIBLE);
    }

    @Override
    protected void createHelper() {
        helper = new PhotoCollageFBaseHelper(this);
    }
}
