/*
 * Collage screen subclass that installs PhotoCollageSBaseHelper as its helper, leaves initAdv
 * empty, and picks photos through MultiPhotoPickerActivity.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.collage.PhotoCollageSBaseHelper;

public class PhotoCollageSBaseActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.PhotoCollageSBaseActivity {

    @Override
    protected void createHelper() {
        helper = new PhotoCollageSBaseHelper(this);
    }


    protected void initAdv() {

    }

    @Override
    protected void pickMultiplePhotos(int maxNum) {
        // Opens the multi-picker in its pick-with-OK mode, capped at maxNum photos; the selection
        // returns to this activity under request code 2002.
        Intent intent = new Intent(PhotoCollageSBaseActivity.this, MultiPhotoPickerActivity.class);
        intent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
        intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", maxNum);
        startActivityForResult(intent, 2002);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
