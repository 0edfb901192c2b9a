/*
 * Subclass of the corephoto CorePhotoApp whose onCreate only calls the base implementation.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

public class CorePhotoApp extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CorePhotoApp {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
