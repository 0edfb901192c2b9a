package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import android.content.Intent;

import java.io.File;

public class Photo2ContainerActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.Photo2ContainerActivity {
    @Override
    protected void goPick2Photos(Class resType) {
        // The picker class passed in is not used; this screen always opens
        // MultiPhotoPickerActivity.
        super.goPick2Photos(MultiPhotoPickerActivity.class);
    }

    @Override
    protected void goBlenderEditor(Class classType) {
        super.goBlenderEditor(PhotoBlenderBaseActivity.class);
    }

    @Override
    protected void goProcPhoto(int requestCode, File input, File output) {
        // output goes to the filter editor as the single file and input as its one-element list. The
        // result comes back under the caller's requestCode.
        Intent intent = new Intent(Photo2ContainerActivity.this, FiltersEditorBaseActivity.class);
        intent.putExtra("INTENT_FILE", output);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{input});
        startActivityForResult(intent, requestCode);
    }


}
