/*
 * Connects the shared gallery screen to this package's screens. Opening a photo starts
 * PhotoActivity with the position and the after-edit flag as extras. The camera button starts an
 * activity whose class name is read from a string resource.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;

public class GalleryActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.GalleryActivity {
    private static final String TAG = "GalleryActivity";

    @Override
    protected void goPhotoActivity(int position, boolean isAfterEdit) {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("INTENT_POSITION", position);
        intent.putExtra("INTENT_IS_AFTER_EDIT", isAfterEdit);
        startActivity(intent);
    }

    public void onBtnClick(View v) {
        if (v.getId() == R.id.btn_gallery_camera) {
            String pkgName = AppUtils.getPackageInfo(this).packageName;
            Intent intent = new Intent();
            // The component is built as the package name, a dot, then the camera_class string. A
            // value Foo therefore gives <package>.Foo. finish() then takes the gallery off the
            // back stack.
            intent.setComponent(new ComponentName(pkgName, pkgName
                    + "." + getString(R.string.camera_class)));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
