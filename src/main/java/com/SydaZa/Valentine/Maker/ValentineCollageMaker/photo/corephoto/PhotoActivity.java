package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;

import java.io.File;

/**
 * Shows the gallery picture at INTENT_POSITION. Its editors overwrite the picture in place and
 * return under request 1, after which it is shown again.
 */
public class PhotoActivity extends Activity {
    /**
     * The picture on screen.
     */
    protected File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        file = (File) GalleryActivity.listPhotos().get(getIntent().getIntExtra("INTENT_POSITION", 0));
        showPhoto();
    }

    private void showPhoto() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ((ImageView) findViewById(R.id.photo_iv)).setImageBitmap(
                AppUtils.readFileBitmap(file.getPath(), dm.widthPixels, dm.heightPixels));
    }

    public void onBtnClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_photo_share) {
            sharePhoto();
        } else if (id == R.id.btn_photo_edit) {
            editPhoto();
        } else if (id == R.id.btn_photo_shape) {
            shapeEditPhoto();
        } else if (id == R.id.btn_photo_adjust) {
            adjustPhoto();
        } else if (id == R.id.btn_photo_align) {
            alignPhoto();
        }
    }

    private void sharePhoto() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // A file: Uri may not leave the app; the manifest's FileProvider lends the picture instead.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.photo_share)));
    }

    /**
     * Opens clazz on the picture, writing back to the same file, for request 1.
     */
    private void goEditor(Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("INTENT_FILE", file);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{file});
        startActivityForResult(intent, 1);
    }

    protected void shapeEditPhoto() {
        goEditor(PhotoShapeBaseActivity.class);
    }

    protected void adjustPhoto() {
        goEditor(PhotoAdjustBaseActivity.class);
    }

    protected void editPhoto() {
        goEditor(PhotoEditorBaseActivity.class);
    }

    protected void alignPhoto() {
        goEditor(PhotoAlignmentBaseActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            showPhoto();
        }
    }
}
