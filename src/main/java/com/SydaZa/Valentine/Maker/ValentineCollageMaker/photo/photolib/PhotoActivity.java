/*
 * Photo screen subclass that sends each edit action to its own editor screen. Shape, adjust, align
 * and edit each start an editor for result. Each passes the current file as INTENT_FILE and as a
 * one-element INTENT_FILES array, sets INTENT_DONE_TO_FINISH, and uses request code 1. A returning
 * result therefore does not by itself tell which editor ran.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;

import java.io.File;

public class PhotoActivity extends com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.PhotoActivity {
    private static final int REQUEST_CODE_SHARE_TO_MESSENGER = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    protected void shareToMessenger() {
    }

    @Override
    protected void shapeEditPhoto() {

        Intent intent = new Intent(this, PhotoShapeBaseActivity.class);
        intent.putExtra("INTENT_FILE", file);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{file});
        startActivityForResult(intent, 1);


    }

    @Override
    protected void adjustPhoto() {

        Intent intent = new Intent(this, PhotoAdjustBaseActivity.class);
        intent.putExtra("INTENT_FILE", file);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{file});
        startActivityForResult(intent, 1);


    }

    @Override
    protected void alignPhoto() {
        Intent intent = new Intent(this, PhotoAlignmentBaseActivity.class);
        intent.putExtra("INTENT_FILE", file);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{file});
        startActivityForResult(intent, 1);
    }

    @Override
    protected void editPhoto() {
        // The mirror editor is named by a class-name string inside this app's own package, which
        // AppUtils reads at run time, not by a class reference. If no activity with that name is
        // declared, startActivityForResult throws ActivityNotFoundException.
        String packageName = AppUtils.getPackageInfo(PhotoActivity.this).packageName;

        Intent intent = new Intent();
        intent.putExtra("INTENT_FILE", file);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{file});
        ComponentName comp = new ComponentName(packageName, "com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.MirrorEditorActivity");
        intent.setComponent(comp);
        startActivityForResult(intent, 1);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
