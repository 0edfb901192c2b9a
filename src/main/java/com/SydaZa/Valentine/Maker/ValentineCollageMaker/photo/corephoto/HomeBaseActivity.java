package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.FileUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.TemplateActivity;

import java.io.File;

/**
 * Home with one button per job. Cameras and the single-photo pick return under request 101, the
 * multi-pick under 103. Subclasses swap the screens through the goXxx hooks.
 */
public class HomeBaseActivity extends Activity {
    /**
     * 101 opens the plain editor, 102 (or anything else) the shape editor.
     */
    protected int curEditorType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    public void onBtnClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_home_camera) {
            goCamera();
        } else if (id == R.id.btn_home_shape_camera) {
            goShapeCamera();
        } else if (id == R.id.btn_home_collage_camera) {
            goCollageCamera();
        } else if (id == R.id.btn_home_blender_camera) {
            goBlenderCamera();
        } else if (id == R.id.btn_home_blender_editor) {
            goBlenderEditor();
        } else if (id == R.id.btn_home_gallery) {
            goLocalGallery();
        } else if (id == R.id.btn_home_templates) {
            goTemplates();
        } else if (id == R.id.btn_home_edit) {
            curEditorType = 101;
            pickPhoto();
        } else if (id == R.id.btn_home_shape) {
            curEditorType = 102;
            pickPhoto();
        } else if (id == R.id.btn_home_collage) {
            pickMultiplePhotos(103, MultiPhotoPickerActivity.class);
        }
    }

    /**
     * Opens the system image chooser; the result returns under request 101.
     */
    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), 101);
    }

    /**
     * Opens the picker clazz with no action, so it offers both kinds of collage.
     */
    protected void pickMultiplePhotos(int requestCode, Class clazz) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    /**
     * Opens the collage editor clazz on the picked paths, writing to a new file in the root folder.
     */
    protected void goCollageEditor(String[] selectedPhotos, Class clazz) {
        File[] files = new File[selectedPhotos.length];
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(selectedPhotos[i]);
        }
        Intent intent = new Intent(this, clazz);
        intent.putExtra("INTENT_FILES", files);
        intent.putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
        startActivity(intent);
    }

    protected void goEditorActivity(File filePath) {
        goEditorActivity(filePath, curEditorType == 101 ? PhotoEditorBaseActivity.class : PhotoShapeBaseActivity.class);
    }

    /**
     * Passes the file as a one-item INTENT_FILES array, with a new timestamp-named .jpg in the
     * root folder as INTENT_FILE. A null file opens nothing.
     */
    protected void goEditorActivity(File filePath, Class clazz) {
        if (filePath != null) {
            Intent intent = new Intent(this, clazz);
            intent.putExtra("INTENT_FILES", new File[]{filePath});
            intent.putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
            startActivity(intent);
        }
    }

    protected void goCamera() {
        startActivityForResult(new Intent(this, CameraBaseActivity.class), 101);
    }

    protected void goShapeCamera() {
        startActivityForResult(new Intent(this, CameraShapeActivity.class), 101);
    }

    protected void goCollageCamera() {
        startActivityForResult(new Intent(this, CameraCollageActivity.class), 101);
    }

    protected void goBlenderCamera() {
        startActivityForResult(new Intent(this, CameraBlenderActivity.class), 101);
    }

    protected void goBlenderEditor() {
        startActivity(new Intent(this, Photo2ContainerActivity.class));
    }

    protected void goLocalGallery() {
        startActivity(new Intent(this, GalleryActivity.class));
    }

    /**
     * The template screen lives only in photolib.
     */
    protected void goTemplates() {
        startActivity(new Intent(this, TemplateActivity.class));
    }

    /**
     * 101: a camera's INTENT_FILE or a chosen image goes to the editor. 103: the picked paths go
     * to the free or the grid collage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 101) {
            File file = (File) data.getSerializableExtra("INTENT_FILE");
            Uri uri = data.getData();
            if (file == null && uri != null) {
                String path = FileUtils.getPath(this, uri);
                if (path != null) {
                    file = new File(path);
                }
            }
            goEditorActivity(file);
        } else if (requestCode == 103) {
            String[] paths = data.getStringArrayExtra("INTENT_PATHS");
            goCollageEditor(paths, data.getBooleanExtra("INTENT_FOR_FREE_COLLAGE", false)
                    ? PhotoCollageFBaseActivity.class : PhotoCollageBaseActivity.class);
        }
    }
}
