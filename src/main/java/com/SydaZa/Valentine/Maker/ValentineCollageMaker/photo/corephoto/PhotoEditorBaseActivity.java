package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.PhotoEditorBaseHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.FileUtils;

import java.io.File;

/**
 * Editor screen: sets the editor layout, lets createHelper plug in the helper, then forwards the
 * buttons, the back key, picked photos and pause/resume to that helper.
 */
public class PhotoEditorBaseActivity extends EditorBaseActivityHolder {
    protected PhotoEditorBaseHelper helper;

    /**
     * The helper reads the layout and the launching Intent, so it comes after setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        createHelper();
        initAdv();
    }

    protected void createHelper() {
        helper = new PhotoEditorBaseHelper(this);
    }

    /**
     * Ad hook for the subclasses; it runs at the end of onCreate.
     */
    protected void initAdv() {
    }

    /**
     * Closes the helper's open panel.
     */
    public void dismissViewModal() {
        helper.dismissViewModal();
    }

    /**
     * Click handler of the layout's buttons.
     */
    public void onBtnClick(View v) {
        int id = v.getId();
        if (id == R.id.action_save) {
            helper.saveEdit(true);
        } else if (id == R.id.action_cancel) {
            onBackPressed();
        } else if (id == R.id.action_random) {
            helper.randomOperations();
        } else if (id == R.id.action_change) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Photo"), 1002);
        }
    }

    /**
     * Steps back one menu level; the helper finishes the screen only from its home menu.
     */
    @Override
    public void onBackPressed() {
        helper.cancelEdit();
    }

    /**
     * A photo from the chooser (1002), a collage cell's camera (1001) or cell editor (2001) goes
     * to helper.changeOrAddImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null)
            return;
        File file = null;
        if (requestCode == 1002) {
            Uri uri = data.getData();
            String path = uri == null ? null : FileUtils.getPath(this, uri);
            if (path != null)
                file = new File(path);
        } else if (requestCode == 1001 || requestCode == 2001) {
            file = (File) data.getSerializableExtra("INTENT_FILE");
        }
        helper.changeOrAddImage(file);
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        helper.onPause();
    }
}
