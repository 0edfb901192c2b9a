package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage.PhotoCollageBaseHelper;

/**
 * Grid collage editor: the photos in the cells of a grid layout.
 */
public class PhotoCollageBaseActivity extends PhotoEditorBaseActivity {
    private boolean askedForPhotos;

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
     * The first time the cells are loaded, a collage that opens with empty cells (a template's)
     * asks for that many photos. The helper calls it on the GL thread.
     */
    public void onPartsLoaded(final int numOfEmptyParts) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (!askedForPhotos && numOfEmptyParts > 0)
                    pickMultiplePhotos(numOfEmptyParts);
                askedForPhotos = true;
            }
        });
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
