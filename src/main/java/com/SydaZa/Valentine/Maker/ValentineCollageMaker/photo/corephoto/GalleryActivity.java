package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures saved in the root folder. A tap opens the viewer on that picture.
 */
public class GalleryActivity extends Activity {
    private static final int THUMB_SIZE = 200;
    private List files = new ArrayList();
    private BaseAdapter adapter;

    /**
     * The .jpg files of the root folder, in the order the gallery and the viewer share. Never null.
     */
    static List listPhotos() {
        List result = new ArrayList();
        List jpgFiles = AppUtils.readFiles(AppUtils.getInstantce().getRootFolder(), ".jpg");
        if (jpgFiles != null) {
            result.addAll(jpgFiles);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        GridView grid = (GridView) findViewById(R.id.gallery_grid);
        adapter = new BaseAdapter() {
            public int getCount() {
                return files.size();
            }

            public Object getItem(int position) {
                return files.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView != null ? (ImageView) convertView : new ImageView(GalleryActivity.this);
                int size = ((GridView) parent).getColumnWidth();
                iv.setLayoutParams(new GridView.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageBitmap(AppUtils.readFileBitmap(((File) files.get(position)).getPath(), THUMB_SIZE, THUMB_SIZE));
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goPhotoActivity(position, false);
            }
        });

        // A camera or an editor that just saved passes its file: open it at once.
        files = listPhotos();
        int position = files.indexOf(getIntent().getSerializableExtra("INTENT_FILE"));
        if (position >= 0) {
            goPhotoActivity(position, true);
        }
    }

    /**
     * Reloads the list, since the viewer may have edited or deleted pictures.
     */
    @Override
    protected void onResume() {
        super.onResume();
        files = listPhotos();
        adapter.notifyDataSetChanged();
    }

    protected void goPhotoActivity(int position, boolean isAfterEdit) {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("INTENT_POSITION", position);
        intent.putExtra("INTENT_IS_AFTER_EDIT", isAfterEdit);
        startActivity(intent);
    }

    /**
     * The camera button opens the plain camera and closes the gallery.
     */
    public void onBtnClick(View v) {
        if (v.getId() == R.id.btn_gallery_camera) {
            startActivity(new Intent(this, CameraBaseActivity.class));
            finish();
        }
    }
}
