package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;

import java.io.File;

/**
 * Blends two photos: picks two (request 100), pre-processes each in turn (requests 0 and 1),
 * then opens the blender on both results.
 */
public class Photo2ContainerActivity extends Activity {
    private static final int REQUEST_PICK = 100;
    private File[] inputs = new File[2];
    private File[] outputs = new File[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo2_container);
        if (savedInstanceState == null) {
            goPick2Photos(MultiPhotoPickerActivity.class);
        }
    }

    public void onBtnClick(View v) {
        if (v.getId() == R.id.btn_pick2) {
            goPick2Photos(MultiPhotoPickerActivity.class);
        }
    }

    /**
     * Opens the picker with an OK button, limited to two photos.
     */
    protected void goPick2Photos(Class pickerClass) {
        Intent intent = new Intent(this, pickerClass);
        intent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
        intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 2);
        startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * Opens the filters editor on input; it writes output and returns under requestCode.
     */
    protected void goProcPhoto(int requestCode, File input, File output) {
        Intent intent = new Intent(this, PhotoFiltersBaseActivity.class);
        intent.putExtra("INTENT_FILE", output);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{input});
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the blender on the two processed photos, writing to a new file in the root folder.
     */
    protected void goBlenderEditor(Class editorClass) {
        Intent intent = new Intent(this, editorClass);
        intent.putExtra("INTENT_FILES", outputs);
        intent.putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_PICK) {
            String[] paths = data.getStringArrayExtra("INTENT_PATHS");
            // The blender needs exactly two photos.
            if (paths.length < 2) return;
            for (int i = 0; i < 2; i++) {
                inputs[i] = new File(paths[i]);
                outputs[i] = new File(getExternalCacheDir(), "blend" + i + ".jpg");
            }
            goProcPhoto(0, inputs[0], outputs[0]);
        } else if (requestCode == 0) {
            goProcPhoto(1, inputs[1], outputs[1]);
        } else if (requestCode == 1) {
            goBlenderEditor(PhotoBlenderBaseActivity.class);
        }
    }
}
