/*
 * Plugs this package's screen classes into the shared home screen. Each hook the base class calls
 * is overridden to name the picker, editor, camera, gallery or template activity to start. Camera
 * screens are started for a result with request code 101. A result with code 103 carries picked
 * paths that open either the free or the regular collage editor, and other successful results go
 * to the base class.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import android.content.Intent;

import java.io.File;

public class HomeBaseActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.HomeBaseActivity {
    private String TAG = "HomeBaseActivity";

    @Override
    protected void pickMultiplePhotos(int requestCode, Class clazz) {
        // The clazz argument is ignored and MultiPhotoPickerActivity is passed on instead.
        super.pickMultiplePhotos(requestCode, MultiPhotoPickerActivity.class);
    }

    @Override
    protected void goCollageEditor(String[] selectedPhotos, Class clazz) {
        // The clazz argument is ignored here as well, so every call through this override opens
        // PhotoCollageBaseActivity.
        super.goCollageEditor(selectedPhotos, PhotoCollageBaseActivity.class);
    }

    @Override
    protected void goEditorActivity(File filePath) {
        Class clazz = PhotoShapeBaseActivity.class;
        // Defaults to the shape editor. A curEditorType of 101 selects the photo editor, while 102
        // or any other value selects the shape editor.
        switch (curEditorType) {
            case 101:
                clazz = PhotoEditorBaseActivity.class;
                break;
            case 102:
                clazz = PhotoShapeBaseActivity.class;
                break;
        }
        goEditorActivity(filePath, clazz);
    }

    @Override
    protected void goShapeCamera() {
        Intent intent = new Intent(this, CameraShapeActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void goCollageCamera() {
        Intent intent = new Intent(this, CameraCollageActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void goCamera() {
        Intent intent = new Intent(this,
                com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void goBlenderCamera() {
        Intent intent = new Intent(this, CameraBlenderActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void goBlenderEditor() {
        Intent intent = new Intent(this, Photo2ContainerActivity.class);
        startActivity(intent);
    }

    @Override
    protected void goLocalGallery() {
        Intent intent = new Intent(this, GalleryActivity.class);
        startActivity(intent);
    }

    @Override
    protected void goTemplates() {
        Intent intent = new Intent(this, TemplateActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped here and never reach the base class.
        if (resultCode == RESULT_OK) {
            if(requestCode == 103) {
                // Picked file paths come from the INTENT_PATHS extra, and the
                // INTENT_FOR_FREE_COLLAGE flag, which defaults to false, chooses the editor.
                String[] paths = data.getStringArrayExtra("INTENT_PATHS");
                boolean isForFreeCollage = data.getBooleanExtra("INTENT_FOR_FREE_COLLAGE", false);
                if(isForFreeCollage) {
                    // Calls super directly because this class's goCollageEditor override would
                    // replace PhotoCollageFBaseActivity with PhotoCollageBaseActivity.
                    super.goCollageEditor(paths, PhotoCollageFBaseActivity.class);
                } else {
                    goCollageEditor(paths, PhotoCollageBaseActivity.class);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
