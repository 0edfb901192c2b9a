package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

/**
 * Subclass of the corephoto multi-photo picker whose initAdv is empty, so it sets up no ads.
 */
public class MultiPhotoPickerActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.MultiPhotoPickerActivity {

    @Override
    protected void initAdv() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
