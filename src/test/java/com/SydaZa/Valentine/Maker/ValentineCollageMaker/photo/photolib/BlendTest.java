/*
 * Follows the two-photo blend flow through Photo2ContainerActivity. The container asks the
 * multi-photo picker for two paths, sends each photo through FiltersEditorBaseActivity in turn,
 * and then passes both filtered files to PhotoBlenderBaseActivity, which saves and opens the
 * gallery. Each started Intent is taken from the shadow and built by hand, and every result is fed
 * back with receiveResult, so the test's calls must follow the container's order. A second test
 * reaches the blender camera from the home screen and checks its chosen blender.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.CameraBlenderHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.BlenderEditorGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CameraGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.FiltersEditorGLSV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** Job 11: two photos through the container, the filters editor for each, then the blender editor; and the blender camera. */
@RunWith(RobolectricTestRunner.class)
public class BlendTest {
    @Test
    public void twoPhotosAreFilteredEachThenBlendedAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One landscape and one portrait photo under in/ in the cache, so that each step's output
        // can be told apart by its file.
        File a = TestSupport.jpeg(new File(app.getCacheDir(), "in/a.jpg"), 64, 48);
        File b = TestSupport.jpeg(new File(app.getCacheDir(), "in/b.jpg"), 48, 64);
        // As photolib.HomeBaseActivity.goBlenderEditor starts it.
        Photo2ContainerActivity box = Robolectric.buildActivity(Photo2ContainerActivity.class,
                new Intent(app, Photo2ContainerActivity.class)).setup().get();
        // The container starts the picker by itself during setup; no click is needed.
        Intent picker = shadowOf(box).getNextStartedActivity();
        assertEquals(MultiPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is limited to two photos, one for each side of the blend.
        assertEquals(2, picker.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0));
        shadowOf(box).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("INTENT_PATHS", new String[]{a.getPath(), b.getPath()}));

        File[] filtered = new File[2];
        // For i = 0 and then 1, the container starts one filters editor at a time; the next one
        // starts only after the previous result comes back.
        for (int i = 0; i < 2; i++) {
            Intent filters = shadowOf(box).getNextStartedActivity();
            assertEquals(FiltersEditorBaseActivity.class.getName(), filters.getComponent().getClassName());
            assertEquals(i == 0 ? a : b, ((Object[]) filters.getSerializableExtra("INTENT_FILES"))[0]);
            FiltersEditorBaseActivity editor = Robolectric.buildActivity(FiltersEditorBaseActivity.class, filters).setup().get();
            FiltersEditorGLSV surface = TestSupport.playGl(TestSupport.find(editor, FiltersEditorGLSV.class), 240, 240);
            TestSupport.glIdle(surface);
            surface.onDrawFrame(null); // bakes the parts' filters into the photo
            // Saving completes only after the queued GL work runs, a second frame is drawn and the
            // main looper idles.
            editor.findViewById(R.id.action_save).performClick();
            TestSupport.glIdle(surface);
            surface.onDrawFrame(null);
            ShadowLooper.idleMainLooper();
            // The output file is named by the container's Intent, not chosen by the editor.
            filtered[i] = (File) filters.getSerializableExtra("INTENT_FILE");
            assertTrue(filtered[i].length() > 0);
            // As a step of the flow, the editor finishes with RESULT_OK and starts no gallery of
            // its own.
            assertTrue(editor.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
            assertNull("no gallery from a step", shadowOf(editor).getNextStartedActivity());
            // Handing back the editor's own result Intent is what makes the container start the
            // next step.
            shadowOf(box).receiveResult(filters, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        }

        Intent blend = shadowOf(box).getNextStartedActivity();
        assertEquals(PhotoBlenderBaseActivity.class.getName(), blend.getComponent().getClassName());
        // Both filtered files arrive in pick order, a first and then b.
        assertArrayEquals(filtered, (Object[]) blend.getSerializableExtra("INTENT_FILES"));
        PhotoBlenderBaseActivity blender = Robolectric.buildActivity(PhotoBlenderBaseActivity.class, blend).setup().get();
        BlenderEditorGLSV surface = TestSupport.playGl(TestSupport.find(blender, BlenderEditorGLSV.class), 240, 240);
        TestSupport.tapItem(blender.findViewById(R.id.menus_ll), 0);
        // Menu 0 opens the blender list; item 3 is checked against loadBlenders(false).get(3), so
        // the expected type follows the list order rather than a fixed class.
        TestSupport.tapItem(blender.findViewById(R.id.operations_ll), 3);
        // In the editor, the blender is the first operation.
        assertSame(CameraBlenderHelper.loadBlenders(false).get(3).getClass(), CamerasTest.ops(surface)[0].getClass());
        blender.findViewById(R.id.action_save).performClick();
        TestSupport.glIdle(surface);
        surface.onDrawFrame(null);
        ShadowLooper.idleMainLooper();
        File out = (File) blend.getSerializableExtra("INTENT_FILE");
        assertTrue(out.length() > 0);
        Intent gallery = shadowOf(blender).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(out, gallery.getSerializableExtra("INTENT_FILE"));
    }

    @Test
    public void blenderCameraAppliesChosenBlenderAndReturnsTheShotToTheHome() throws Exception {
        Activity home = Robolectric.buildActivity(HomeBaseActivity.class).setup().get();
        // Opened through the home's blender-camera button, so the shot can return to this home.
        CameraBlenderActivity cam = CamerasTest.open(home, R.id.btn_home_blender_camera, CameraBlenderActivity.class);
        CameraGLSV surface = TestSupport.playGl(TestSupport.find(cam, CameraGLSV.class), 240, 320);
        TestSupport.tapItem(cam.findViewById(R.id.menus_ll), 0);
        TestSupport.tapItem(cam.findViewById(R.id.operations_ll), 3);
        // The camera's blender comes from loadBlenders(true) and sits second among the operations,
        // unlike the editor above.
        assertSame(CameraBlenderHelper.loadBlenders(true).get(3).getClass(), CamerasTest.ops(surface)[1].getClass());
        // Expects the shot to go on to PhotoShapeBaseActivity from this home.
        CamerasTest.shootBackTo(home, cam, surface, 1, PhotoShapeBaseActivity.class);
    }
}
