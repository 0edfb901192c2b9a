package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.AlignmentBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;

import java.io.File;
import java.io.IOException;

/**
 * Alignment screen: the first photo of INTENT_FILES is moved, scaled and rotated under the model
 * overlay, and saved without that overlay to INTENT_FILE. PhotoAdjustBaseActivity is this screen
 * with its own surface.
 */
public class PhotoAlignmentBaseActivity extends EditorBaseActivityHolder implements GLSVListener {
    protected EditorBaseGLSV surfaceView;
    protected File inputFile;
    private File outputFile;
    private boolean isFilesPopulated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alignment);
        inputFile = (File) ((Object[]) getIntent().getSerializableExtra("INTENT_FILES"))[0];
        outputFile = (File) getIntent().getSerializableExtra("INTENT_FILE");
        surfaceView = createSurfaceView();
        ((RelativeLayout) findViewById(R.id.center_rl)).addView(surfaceView, 0, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        initAdv();
    }

    /**
     * Makes the surface the photo is edited on.
     */
    protected EditorBaseGLSV createSurfaceView() {
        return new AlignmentBaseGLSV(this, this);
    }

    /**
     * Ad hook for the subclasses.
     */
    protected void initAdv() {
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

    public void onImagesLoaded() {
    }

    public void onOverlayMove(Overlay overlay) {
    }

    public void onOverlayRemoved(Overlay overlay) {
    }

    public void onOverlaySelect(Overlay overlay) {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    /**
     * The surface reports this more than once, so the photo is added only the first time.
     */
    public void onSurfaceCreated() {
        if (!isFilesPopulated) {
            surfaceView.addOverlays(new File[]{inputFile});
            isFilesPopulated = true;
        }
    }

    /**
     * Sizes the surface inside center_rl to getRatio().
     */
    public void onViewReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HelperUtils.adjustResolution(PhotoAlignmentBaseActivity.this, surfaceView, getRatio());
            }
        });
    }

    /**
     * The surface's width/height; the alignment surface is square.
     */
    protected float getRatio() {
        return 1.0f;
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
