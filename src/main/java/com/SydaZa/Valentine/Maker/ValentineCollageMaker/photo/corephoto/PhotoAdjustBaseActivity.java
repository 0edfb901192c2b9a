package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.AdjustBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.filter.FilterHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Adjust screen: one slider per parameter of AdjustBaseGLSV (contrast, brightness, saturation,
 * vignette and the red, green and blue shifts), and the adjustFilters presets, which set all
 * seven. Save writes the first photo of INTENT_FILES, adjusted, to INTENT_FILE.
 */
public class PhotoAdjustBaseActivity extends EditorBaseActivityHolder implements GLSVListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Slider ranges, in the presets' column order. The reset values sit inside them.
     */
    private static final float[] MIN = {0f, 0f, 0f, 0f, -0.5f, -0.5f, -0.5f};
    private static final float[] MAX = {2f, 2f, 2f, 1f, 0.5f, 0.5f, 0.5f};
    private static final float[] RESET = {1f, 1f, 1f, 0f, 0f, 0f, 0f};

    protected AdjustBaseGLSV surfaceView;
    protected File inputFile;
    protected File outputFile;
    private SeekBar[] seekBars = new SeekBar[7];
    private String[] presets;
    private boolean isFilesPopulated;
    private boolean isLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        inputFile = (File) ((Object[]) getIntent().getSerializableExtra("INTENT_FILES"))[0];
        outputFile = (File) getIntent().getSerializableExtra("INTENT_FILE");
        surfaceView = new AdjustBaseGLSV(this, this);
        ((RelativeLayout) findViewById(R.id.center_rl)).addView(surfaceView, 0, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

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
        initAdv();
    }

    /**
     * Ad hook for the subclasses.
     */
    protected void initAdv() {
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
        float[] v = new float[seekBars.length];
        for (int i = 0; i < v.length; i++)
            v[i] = MIN[i] + seekBars[i].getProgress() * (MAX[i] - MIN[i]) / 100;
        surfaceView.setContrast(v[0]);
        surfaceView.setBrightness(v[1]);
        surfaceView.setSaturation(v[2]);
        surfaceView.setVignette(v[3]);
        surfaceView.setRedShift(v[4]);
        surfaceView.setGreenShift(v[5]);
        surfaceView.setBlueShift(v[6]);
        if (isLoaded)
            surfaceView.updateOverlay();
    }

    /**
     * Click handler of the layout's buttons: save captures the surface, cancel leaves.
     */
    public void onBtnClick(View v) {
        if (v.getId() == R.id.action_save) {
            surfaceView.requestToCapture();
        } else if (v.getId() == R.id.action_cancel) {
            finish();
        }
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateSurface();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Writes the capture to INTENT_FILE, opens the gallery on it unless INTENT_DONE_TO_FINISH,
     * and returns it with RESULT_OK.
     */
    public void onImageReady(Bitmap bmp) {
        try {
            AppUtils.getInstantce().copyImageToFile(bmp, outputFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!getIntent().getBooleanExtra("INTENT_DONE_TO_FINISH", false)) {
            startActivity(new Intent(this, GalleryActivity.class).putExtra("INTENT_FILE", outputFile));
        }
        setResult(RESULT_OK, new Intent().putExtra("INTENT_FILE", outputFile));
        finish();
    }

    /**
     * The photo overlay now exists, so the current values can reach it.
     */
    public void onImagesLoaded() {
        isLoaded = true;
        surfaceView.updateOverlay();
    }

    public void onOverlayMove(Overlay overlay) {
    }

    public void onOverlayRemoved(Overlay overlay) {
    }

    public void onOverlaySelect(Overlay overlay) {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    public void onSurfaceCreated() {
        if (!isFilesPopulated) {
            surfaceView.addOverlays(new File[]{inputFile});
            isFilesPopulated = true;
        }
    }

    /**
     * Sizes the surface to the photo's width/height, so the saved picture keeps its shape.
     */
    public void onViewReady() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inputFile.getPath(), options);
        final float ratio = options.outHeight > 0 ? (float) options.outWidth / options.outHeight : 1.0f;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HelperUtils.adjustResolution(PhotoAdjustBaseActivity.this, surfaceView, ratio);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        surfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        surfaceView.onPause();
    }
}
