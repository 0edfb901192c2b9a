/*
 * Checks that every button on two home screens reaches its screen. checkButtons clicks the ten
 * BUTTONS in order and compares each started screen with the expected class name. It answers the
 * two picker flows with one generated JPEG. Both homes are checked against the same button ids, so
 * each test supplies only its own ten class names. CORE builds the fully qualified names of
 * corephoto classes as strings.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.MainActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.MirrorCameraActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.MirrorEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeButtonsTest {
    private static final String CORE = "com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.";
    /**
     * The order matters because screens[i] answers BUTTONS[i]. From index 7 on (edit, shape,
     * collage), the started screen must also carry the picked photo and an output file.
     */
    private static final int[] BUTTONS = {R.id.btn_home_camera, R.id.btn_home_shape_camera, R.id.btn_home_collage_camera,
            R.id.btn_home_blender_camera, R.id.btn_home_blender_editor, R.id.btn_home_gallery, R.id.btn_home_templates,
            R.id.btn_home_edit, R.id.btn_home_shape, R.id.btn_home_collage};

    /** Clicks each button and checks its screen; the picks answer with the photo, which the editor or collage gets. */
    private static void checkButtons(Class<? extends Activity> home, String... screens) throws Exception {
        // Written once into the root folder, this file is reused as the answer of both the single
        // image pick and the multi-photo picker.
        File photo = TestSupport.jpeg(new File(AppUtils.getInstantce().getRootFolder(), "pick.jpg"), 40, 30);
        Activity a = Robolectric.buildActivity(home).setup().get();
        ShadowActivity sa = shadowOf(a);
        for (int i = 0; i < BUTTONS.length; i++) {
            a.findViewById(BUTTONS[i]).performClick();
            Intent started = sa.getNextStartedActivity();
            // Edit and shape start a chooser around an ACTION_GET_CONTENT for images. Returning
            // the photo's file Uri makes the home start its editor, and that editor is the screen
            // then compared.
            if (BUTTONS[i] == R.id.btn_home_edit || BUTTONS[i] == R.id.btn_home_shape) {
                Intent get = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
                assertEquals("image/*", get.getType());
                sa.receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
                started = sa.getNextStartedActivity();
            } else if (BUTTONS[i] == R.id.btn_home_collage) {
                assertTrue(started.getComponent().getClassName().endsWith(".MultiPhotoPickerActivity"));
                sa.receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("INTENT_PATHS", new String[]{photo.getPath()}));
                started = sa.getNextStartedActivity();
            }
            assertEquals("button " + i, screens[i], started.getComponent().getClassName());
            // Indices 7 to 9 are the three pick flows. Their screen gets the photo under
            // INTENT_FILES, plus a .jpg in the root folder that does not exist yet, under
            // INTENT_FILE, to save into.
            if (i >= 7) {
                assertArrayEquals(new File[]{photo}, (Object[]) started.getSerializableExtra("INTENT_FILES"));
                File out = (File) started.getSerializableExtra("INTENT_FILE");
                assertEquals(AppUtils.getInstantce().getRootFolder(), out.getParentFile());
                assertTrue(out.getName().endsWith(".jpg") && !out.exists());
            }
        }
    }

    @Test
    public void photolibHomeButtonsReachTheirScreens() throws Exception {
        checkButtons(HomeBaseActivity.class, CORE + "CameraBaseActivity", CameraShapeActivity.class.getName(),
                CameraCollageActivity.class.getName(), CameraBlenderActivity.class.getName(),
                Photo2ContainerActivity.class.getName(), GalleryActivity.class.getName(), TemplateActivity.class.getName(),
                PhotoEditorBaseActivity.class.getName(), PhotoShapeBaseActivity.class.getName(),
                PhotoCollageBaseActivity.class.getName());
    }

    @Test
    public void mirrorHomeButtonsReachTheirScreens() throws Exception {
        // The mirror home's own camera and editor appear at indices 0 and 7. The other buttons
        // lead to the same corephoto and photolib screens as the photolib home.
        checkButtons(MainActivity.class, MirrorCameraActivity.class.getName(), CORE + "CameraShapeActivity",
                CORE + "CameraCollageActivity", CORE + "CameraBlenderActivity", CORE + "Photo2ContainerActivity",
                CORE + "GalleryActivity", TemplateActivity.class.getName(), MirrorEditorActivity.class.getName(),
                CORE + "PhotoShapeBaseActivity", CORE + "PhotoCollageBaseActivity");
    }
}
