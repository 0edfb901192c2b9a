package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.CameraBaseHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.CameraBaseActivityHolder;

/**
 * Camera screen: sets the camera layout, lets createHelper plug in the helper, then forwards the
 * buttons and pause/resume to it. The helper opens the camera on resume and hands it back through
 * setCamera.
 */
public class CameraBaseActivity extends CameraBaseActivityHolder {
    protected CameraBaseHelper helper;
    private Camera camera;

    /**
     * The helper reads the layout, so it comes after setContentView. The camera needs the CAMERA
     * permission, which is asked for here when missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        createHelper();
        initAdv();
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }

    protected void createHelper() {
        helper = new CameraBaseHelper(this);
    }

    /**
     * Ad hook for the subclasses.
     */
    protected void initAdv() {
    }

    /**
     * Click handler of the layout's buttons.
     */
    public void onBtnClick(View v) {
        helper.onBtnClick(v.getId());
    }

    /**
     * Closes the open panel; only with none open does back leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (!helper.dismissViewModal())
            super.onBackPressed();
    }

    @Override
    public View getActionBarView() {
        return findViewById(R.id.camera_action_bar);
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public SeekBar getZoomSb() {
        return (SeekBar) findViewById(R.id.camera_zoom_sb);
    }

    @Override
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    /**
     * Without the permission the camera stays closed; the answer to the request brings the screen
     * back here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            helper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null)
            helper.onPause();
    }
}
