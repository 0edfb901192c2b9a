package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's images; a tap selects or unselects one, up to INTENT_MULTIPLE_PICK_MAX_NUM.
 * It returns INTENT_PATHS. With the action ACTION_MULTIPLE_PICK_WITH_OK_BTN it has one OK button;
 * otherwise (from home) one button per kind of collage, which also sets INTENT_FOR_FREE_COLLAGE.
 */
public class MultiPhotoPickerActivity extends Activity {
    private static final int THUMB_SIZE = 200;
    private List<String> paths = new ArrayList<String>();
    private List<String> selected = new ArrayList<String>();
    private int maxNum;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_photo_picker);
        // Without a limit, allow as many photos as the grid collage keeps (texture units - 3).
        maxNum = getIntent().getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM",
                CfManager.getInstantce().getPrefValue("PREF_MAX_NUM_OF_TEXTURE", 12) - 3);
        boolean withOk = "ACTION_MULTIPLE_PICK_WITH_OK_BTN".equals(getIntent().getAction());
        findViewById(R.id.btn_pick_ok).setVisibility(withOk ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_pick_collage).setVisibility(withOk ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_pick_free_collage).setVisibility(withOk ? View.GONE : View.VISIBLE);

        GridView grid = (GridView) findViewById(R.id.picker_grid);
        adapter = new BaseAdapter() {
            public int getCount() {
                return paths.size();
            }

            public Object getItem(int position) {
                return paths.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView != null ? (ImageView) convertView : new ImageView(MultiPhotoPickerActivity.this);
                int size = ((GridView) parent).getColumnWidth();
                iv.setLayoutParams(new GridView.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setPadding(8, 8, 8, 8);
                // A selected photo gets a coloured frame.
                iv.setBackgroundColor(selected.contains(paths.get(position)) ? 0xffe91e63 : Color.TRANSPARENT);
                iv.setImageBitmap(AppUtils.readFileBitmap(paths.get(position), THUMB_SIZE, THUMB_SIZE));
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < maxNum) {
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
            }
        });

        String perm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            requestPermissions(new String[]{perm}, 1);
        }
        initAdv();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        loadPhotos();
    }

    /**
     * Lists the file paths of the device's images, newest first.
     */
    private void loadPhotos() {
        paths.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    protected void initAdv() {
    }

    public void onBtnClick(View v) {
        // Nothing picked: stay on the picker.
        if (selected.isEmpty()) return;
        Intent data = new Intent();
        data.putExtra("INTENT_PATHS", selected.toArray(new String[selected.size()]));
        if (v.getId() != R.id.btn_pick_ok) {
            data.putExtra("INTENT_FOR_FREE_COLLAGE", v.getId() == R.id.btn_pick_free_collage);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
