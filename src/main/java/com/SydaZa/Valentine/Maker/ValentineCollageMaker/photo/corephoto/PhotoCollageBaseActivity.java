package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage.PhotoCollageBaseHelper;

/**
 * Grid collage editor: the photos in the cells of a grid layout.
 */
public class PhotoCollageBaseActivity extends PhotoEditorBaseActivity {

    @Override
    protected void createHelper() {
        helper = new PhotoCollageBaseHelper(this);
    }

    /**
     * Opens the multi-picker for at most maxNum photos; they come back under 2002.
     */
    protected void pickMultiplePhotos(int maxNum) {
        Intent intent = new Intent(this, MultiPhotoPickerActivity.class);
        intent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
        intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", maxNum);
        startActivityForResult(intent, 2002);
    }

    /**
     * Puts the picked photos in the empty cells.
     */
    protected void addImages(String[] paths) {
        ((PhotoCollageBaseHelper) helper).addImages(paths);
    }

    /**
     * The picked paths (2002) go to addImages; the other codes go to the base.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2002) {
            if (resultCode == RESULT_OK)
                addImages(data.getStringArrayExtra("INTENT_PATHS"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
