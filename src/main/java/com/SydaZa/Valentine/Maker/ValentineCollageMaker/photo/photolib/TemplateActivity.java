package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.TemplateGenerator;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the shaped layouts of TemplateGenerator for 1 to 5 photos. A tap picks that many photos,
 * then opens the shape collage with the layout's index in loadCurves(number of photos).
 */
public class TemplateActivity extends Activity {
    private static final int MAX_PHOTOS = 5;
    private static final int THUMB_SIZE = 200;
    /**
     * The layouts in grid order, with each one's photo count and index in loadCurves(count).
     */
    private List templates = new ArrayList();
    private List<Integer> counts = new ArrayList<Integer>();
    private List<Integer> indices = new ArrayList<Integer>();
    private int curPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        for (int n = 1; n <= MAX_PHOTOS; n++) {
            List curves = TemplateGenerator.loadCurves(n);
            for (int i = 0; i < curves.size(); i++) {
                templates.add(curves.get(i));
                counts.add(n);
                indices.add(i);
            }
        }

        GridView grid = (GridView) findViewById(R.id.templates_grid);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return templates.size();
            }

            public Object getItem(int position) {
                return templates.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView != null ? (ImageView) convertView : new ImageView(TemplateActivity.this);
                iv.setLayoutParams(new GridView.LayoutParams(THUMB_SIZE, THUMB_SIZE));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setImageBitmap(((IOperation) templates.get(position)).getThumb());
                return iv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                curPosition = position;
                Intent intent = new Intent(TemplateActivity.this, MultiPhotoPickerActivity.class);
                intent.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
                intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", (int) counts.get(position));
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * The layout needs exactly its number of photos; then the shape collage opens on them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1 || resultCode != RESULT_OK) return;
        String[] paths = data.getStringArrayExtra("INTENT_PATHS");
        int count = counts.get(curPosition);
        if (paths.length != count) {
            Toast.makeText(this, getString(R.string.template_pick_count, count), Toast.LENGTH_SHORT).show();
            return;
        }
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            files[i] = new File(paths[i]);
        }
        Intent intent = new Intent(this, PhotoCollageSBaseActivity.class);
        intent.putExtra("INTENT_TEMPLATE_INDEX", (int) indices.get(curPosition));
        intent.putExtra("INTENT_FILES", files);
        intent.putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
        startActivity(intent);
    }
}
