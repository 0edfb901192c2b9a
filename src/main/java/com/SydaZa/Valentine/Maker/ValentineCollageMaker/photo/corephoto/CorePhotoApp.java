package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.app.Application;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the singletons that helpers and GL code use before any home screen runs.
 */
public class CorePhotoApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CfManager.init(this);
        AppUtils.init(this);
        // ImageLoader is a process-wide singleton, so it is set up only the first time.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }
}
