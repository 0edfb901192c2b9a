package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;

import java.util.Arrays;

/**
 * Camera settings, saved at once in CfManager: camera id, flash mode and self-timer. With
 * INTENT_CAMERA_SETTINGS 2 it also sets the collage camera's border width, radius and background.
 */
public class CameraSettingsActivity extends Activity {
    private static final String[] FLASH_MODES = {Camera.Parameters.FLASH_MODE_OFF,
            Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON};
    private static final int[] TIMERS = {0, 3, 5, 10};
    /**
     * Plain RGB values, below the pattern range that starts at 0x1000000.
     */
    private static final int[] BG_COLORS = {0xffffff, 0x000000, 0xe91e63, 0xf44336, 0x2196f3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_settings);
        boolean isCollage = getIntent().getIntExtra("INTENT_CAMERA_SETTINGS", 1) == 2;
        findViewById(R.id.settings_collage_ll).setVisibility(isCollage ? View.VISIBLE : View.GONE);

        // Both sliders work in hundredths: width 0..0.1, radius 0..0.2.
        SeekBar widthSb = (SeekBar) findViewById(R.id.settings_border_width_sb);
        widthSb.setProgress(Math.round(CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02f) * 100));
        widthSb.setOnSeekBarChangeListener(new PrefSeekBarListener("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH"));
        SeekBar radiusSb = (SeekBar) findViewById(R.id.settings_border_radius_sb);
        radiusSb.setProgress(Math.round(CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS", 0.02f) * 100));
        radiusSb.setOnSeekBarChangeListener(new PrefSeekBarListener("PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS"));

        updateButtons();
        initAdv();
    }

    protected void initAdv() {
    }

    /**
     * Each button steps its setting to the next value.
     */
    public void onBtnClick(View v) {
        CfManager cf = CfManager.getInstantce();
        int id = v.getId();
        if (id == R.id.btn_settings_camera) {
            cf.setCameraId((cf.getCameraId() + 1) % Camera.getNumberOfCameras());
        } else if (id == R.id.btn_settings_flash) {
            // No saved mode shows as off, so the first press goes on to auto.
            int current = Math.max(0, Arrays.asList(FLASH_MODES).indexOf(cf.getCameraFlashMode()));
            cf.setCameraFlashMode(FLASH_MODES[(current + 1) % FLASH_MODES.length]);
        } else if (id == R.id.btn_settings_timer) {
            cf.setCameraSelfTimer(TIMERS[(indexOf(TIMERS, cf.getCameraSelfTimer()) + 1) % TIMERS.length]);
        } else if (id == R.id.btn_settings_bg_color) {
            int color = cf.getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 5536256);
            cf.setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", BG_COLORS[(indexOf(BG_COLORS, color) + 1) % BG_COLORS.length]);
        }
        updateButtons();
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) return i;
        }
        return -1;
    }

    /**
     * Shows each setting's current value on its button.
     */
    private void updateButtons() {
        CfManager cf = CfManager.getInstantce();
        String flash = cf.getCameraFlashMode();
        ((Button) findViewById(R.id.btn_settings_camera)).setText(getString(R.string.settings_camera) + ": " + cf.getCameraId());
        ((Button) findViewById(R.id.btn_settings_flash)).setText(getString(R.string.settings_flash) + ": "
                + (flash != null ? flash : Camera.Parameters.FLASH_MODE_OFF));
        ((Button) findViewById(R.id.btn_settings_timer)).setText(getString(R.string.settings_timer) + ": " + cf.getCameraSelfTimer() + "s");
        Button bgBtn = (Button) findViewById(R.id.btn_settings_bg_color);
        int color = cf.getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 5536256);
        bgBtn.setText(getString(R.string.settings_bg_color) + ": "
                + (color < 0x1000000 ? String.format("#%06x", color) : getString(R.string.editor_common_pattern)));
    }

    /**
     * Saves a slider's value, in hundredths, under key.
     */
    private static class PrefSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        private final String key;

        PrefSeekBarListener(String key) {
            this.key = key;
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            CfManager.getInstantce().setPrefValue(key, progress / 100f);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
