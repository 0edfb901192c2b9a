package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.AdjustBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.filter.FilterHelper;

import java.util.List;

/**
 * Adjust screen: one slider per parameter of AdjustBaseGLSV (contrast, brightness, saturation,
 * vignette and the red, green and blue shifts), and the adjustFilters presets, which set all
 * seven. Saving works as on the alignment screen.
 */
public class PhotoAdjustBaseActivity extends PhotoAlignmentBaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Slider ranges, in the presets' column order. The reset values sit inside them.
     */
    private static final float[] MIN = {0f, 0f, 0f, 0f, -0.5f, -0.5f, -0.5f};
    private static final float[] MAX = {2f, 2f, 2f, 1f, 0.5f, 0.5f, 0.5f};
    private static final float[] RESET = {1f, 1f, 1f, 0f, 0f, 0f, 0f};

    private SeekBar[] seekBars = new SeekBar[7];
    private String[] presets;
    private boolean isLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One button per preset; the first entry of the list is the ReturnFilter, which resets.
        presets = getResources().getStringArray(R.array.adjustFilters);
        List filters = new FilterHelper(this).getFilters(R.array.adjustFilters);
        ViewGroup menusLl = (ViewGroup) findViewById(R.id.menus_ll);
        for (int i = 0; i < filters.size(); i++) {
            final int pos = i;
            Button button = new Button(this);
            button.setText(i == 0 ? getString(R.string.adjust_reset) : ((IOperation) filters.get(i)).getName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyPreset(pos);
                }
            });
            menusLl.addView(button);
        }

        String[] labels = getResources().getStringArray(R.array.adjustParams);
        ViewGroup operationsLl = (ViewGroup) findViewById(R.id.operations_ll);
        for (int i = 0; i < seekBars.length; i++) {
            LinearLayout row = new LinearLayout(this);
            TextView label = new TextView(this);
            label.setText(labels[i]);
            row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            seekBars[i] = new SeekBar(this);
            seekBars[i].setMax(100);
            seekBars[i].setOnSeekBarChangeListener(this);
            row.addView(seekBars[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3));
            operationsLl.addView(row);
        }
        applyPreset(0);
    }

    @Override
    protected EditorBaseGLSV createSurfaceView() {
        return new AdjustBaseGLSV(this, this);
    }

    /**
     * Sets the sliders to preset pos of the filter list (0 = the reset values) and applies them.
     */
    private void applyPreset(int pos) {
        String[] values = pos == 0 ? null : presets[pos - 1].split(",");
        for (int i = 0; i < seekBars.length; i++) {
            float value = values == null ? RESET[i] : Float.parseFloat(values[i].trim());
            seekBars[i].setProgress(Math.round((value - MIN[i]) * 100 / (MAX[i] - MIN[i])));
        }
        updateSurface();
    }

    /**
     * Passes the seven slider values to the surface, and on to the photo once it is loaded.
     */
    private void updateSurface() {
        float[] values = new float[seekBars.length];
        for (int i = 0; i < values.length; i++)
            values[i] = MIN[i] + seekBars[i].getProgress() * (MAX[i] - MIN[i]) / 100;
        AdjustBaseGLSV sv = (AdjustBaseGLSV) surfaceView;
        sv.setContrast(values[0]);
        sv.setBrightness(values[1]);
        sv.setSaturation(values[2]);
        sv.setVignette(values[3]);
        sv.setRedShift(values[4]);
        sv.setGreenShift(values[5]);
        sv.setBlueShift(values[6]);
        if (isLoaded)
            sv.updateOverlay();
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateSurface();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The photo overlay now exists, so the current values can reach it.
     */
    @Override
    public void onImagesLoaded() {
        isLoaded = true;
        ((AdjustBaseGLSV) surfaceView).updateOverlay();
    }

    /**
     * The photo's width/height, so the saved picture keeps its shape.
     */
    @Override
    protected float getRatio() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inputFile.getPath(), options);
        return options.outHeight > 0 ? (float) options.outWidth / options.outHeight : 1.0f;
    }
}
