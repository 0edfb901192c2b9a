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

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.TemplateGenerator;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the layouts of TemplateGenerator for 1 to 5 photos: for each count its grid layouts,
 * then its shaped ones. A tap opens the grid or the shaped collage on that layout, with as many
 * empty parts as it has photos; the collage then asks for the photos.
 */
public class TemplateActivity extends Activity {
    private static final int MAX_PHOTOS = 5;
    /**
     * The layouts in grid order, with each one's photo count, index in loadGrids(count) or
     * loadCurves(count), and collage screen.
     */
    private List templates = new ArrayList();
    private List<Integer> counts = new ArrayList<Integer>();
    private List<Integer> indices = new ArrayList<Integer>();
    private List<Class> collages = new ArrayList<Class>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        for (int n = 1; n <= MAX_PHOTOS; n++) {
            addTemplates(TemplateGenerator.loadGrids(n), n, PhotoCollageBaseActivity.class);
            addTemplates(TemplateGenerator.loadCurves(n), n, PhotoCollageSBaseActivity.class);
        }

        GridView grid = findViewById(R.id.templates_grid);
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
                int size = ((GridView) parent).getColumnWidth();
                iv.setLayoutParams(new GridView.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setImageBitmap(((IOperation) templates.get(position)).getThumb());
                return iv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TemplateActivity.this, collages.get(position));
                intent.putExtra("INTENT_TEMPLATE_INDEX", (int) indices.get(position));
                // Null files: every part opens empty.
                intent.putExtra("INTENT_FILES", new File[counts.get(position)]);
                intent.putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
                startActivity(intent);
            }
        });
    }

    /**
     * Adds the layouts for count photos, opened in collage.
     */
    private void addTemplates(List layouts, int count, Class collage) {
        for (int i = 0; i < layouts.size(); i++) {
            templates.add(layouts.get(i));
            counts.add(count);
            indices.add(i);
            collages.add(collage);
        }
    }
}
