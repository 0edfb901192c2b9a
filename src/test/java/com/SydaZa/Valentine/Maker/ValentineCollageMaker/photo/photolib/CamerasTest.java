package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.ShadowGpu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.TemplateGenerator;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CameraGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageCameraGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CmGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.ILayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** The plain camera as the gallery starts it, the shape and grid collage cameras as photolib.HomeBaseActivity starts them, and the camera settings. */
@RunWith(RobolectricTestRunner.class)
public class CamerasTest {
    /** Starts a camera with the Intent the home builds (no extras), the permission granted and no self-timer. */
    public static <T extends Activity> T open(Class<T> camera) {
        return open(camera, new Intent(RuntimeEnvironment.getApplication(), camera));
    }

    private static <T extends Activity> T open(Class<T> camera, Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CfManager.getInstantce().setCameraSelfTimer(0);
        return Robolectric.buildActivity(camera, intent).setup().get();
    }

    /** Clicks the home's button and starts the camera that it asks for a result from, as open does. */
    public static <T extends Activity> T open(Activity home, int button, Class<T> camera) {
        home.findViewById(button).performClick();
        return openFor(home, shadowOf(home).getNextStartedActivity(), camera);
    }

    /** Starts the camera that the caller started for a result, as open does. */
    public static <T extends Activity> T openFor(Activity caller, Intent started, Class<T> camera) {
        assertEquals(camera.getName(), started.getComponent().getClassName());
        T cam = open(camera, started);
        shadowOf(cam).setCallingActivity(caller.getComponentName());
        return cam;
    }

    /** The operations that the surface's overlay draws with, once the GL thread has run what was queued. */
    public static IOperation[] ops(CmGLSV surface) throws InterruptedException {
        TestSupport.glIdle(surface);
        return TestSupport.field(TestSupport.field(surface, "curOverlay"), "operations");
    }

    /** Checks the camera previews, then presses the shutter once per shot; nothing opens and the camera stays before the last. */
    private static void press(CameraBaseActivity cam, CmGLSV surface, int shots) throws InterruptedException {
        assertTrue(shadowOf(cam.getCamera()).isPreviewing());
        for (int i = 1; i <= shots; i++) {
            assertNull("opened before shot " + i, shadowOf(cam).getNextStartedActivity());
            assertFalse(cam.isFinishing());
            cam.findViewById(R.id.btn_shutter).performClick();
            TestSupport.glIdle(surface);
            surface.onDrawFrame(null);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Shoots; the last shot opens the gallery, on a JPEG written into the root folder. */
    public static File shoot(CameraBaseActivity cam, CmGLSV surface, int shots, Class<?> gallery) throws InterruptedException {
        press(cam, surface, shots);
        Intent next = shadowOf(cam).getNextStartedActivity();
        assertEquals(gallery.getName(), next.getComponent().getClassName());
        File saved = (File) next.getSerializableExtra("INTENT_FILE");
        assertEquals(AppUtils.getInstantce().getRootFolder(), saved.getParentFile());
        assertTrue(saved.length() > 0);
        return saved;
    }

    /** Shoots from a camera started for a result: the last shot, a JPEG in the root folder, comes back under INTENT_FILE and the camera finishes. */
    public static Intent shootBack(CameraBaseActivity cam, CmGLSV surface, int shots) throws InterruptedException {
        press(cam, surface, shots);
        assertNull(shadowOf(cam).getNextStartedActivity());
        assertTrue(cam.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cam).getResultCode());
        Intent result = shadowOf(cam).getResultIntent();
        File saved = (File) result.getSerializableExtra("INTENT_FILE");
        assertEquals(AppUtils.getInstantce().getRootFolder(), saved.getParentFile());
        assertTrue(saved.length() > 0);
        return result;
    }

    /** Shoots from a camera that the home started for a result: the shot comes back to the home, which opens the editor on it. */
    public static void shootBackTo(Activity home, CameraBaseActivity cam, CmGLSV surface, int shots, Class<?> editor) throws InterruptedException {
        Intent result = shootBack(cam, surface, shots);
        File saved = (File) result.getSerializableExtra("INTENT_FILE");
        shadowOf(home).receiveResult(cam.getIntent(), Activity.RESULT_OK, result);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(editor.getName(), next.getComponent().getClassName());
        assertArrayEquals(new File[]{saved}, (Object[]) next.getSerializableExtra("INTENT_FILES"));
    }

    /** Leaves no settings behind: the next test's application makes a fresh instance. */
    @After
    public void forget() {
        ReflectionHelpers.setStaticField(CfManager.class, "instance", null);
    }

    @Test
    public void plainCameraAppliesChosenEffectAndSavesAndBackClosesTheGridFirst() throws Exception {
        CameraBaseActivity cam = open(CameraBaseActivity.class);
        CameraGLSV surface = TestSupport.playGl(TestSupport.find(cam, CameraGLSV.class), 240, 320);
        cam.findViewById(R.id.btn_effect).performClick();
        TestSupport.tapItem(cam.findViewById(R.id.operations_ll), 3);
        assertSame(HelperUtils.loadEffects(false).get(3).getClass(), ops(surface)[0].getClass());
        cam.onBackPressed();
        assertEquals(View.GONE, cam.findViewById(R.id.operations_ll).getVisibility());
        assertFalse(cam.isFinishing());
        shoot(cam, surface, 1, com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.GalleryActivity.class);
        cam.onBackPressed();
        assertTrue(cam.isFinishing());
    }

    @Test
    public void shapeCameraAppliesShapeEffectAndFrameOnTheirOwnUnitsAndReturnsTheShotToTheHome() throws Exception {
        Activity home = Robolectric.buildActivity(HomeBaseActivity.class).setup().get();
        CameraShapeActivity cam = open(home, R.id.btn_home_shape_camera, CameraShapeActivity.class);
        CameraGLSV surface = TestSupport.playGl(TestSupport.find(cam, CameraGLSV.class), 240, 320);
        TestSupport.tapItem(cam.findViewById(R.id.menus_ll), 0);
        TestSupport.tapItem(cam.findViewById(R.id.operations_ll), 2);
        cam.findViewById(R.id.btn_effect).performClick();
        // The first effect with a texture of its own: FX-100.
        int fx100 = 18;
        TestSupport.tapItem(cam.findViewById(R.id.operations_ll), fx100);
        cam.findViewById(R.id.btn_frame).performClick();
        TestSupport.tapItem(cam.findViewById(R.id.operations_ll), 4);
        IOperation[] ops = ops(surface);
        assertEquals(((IOperation) HelperUtils.loadEffects(false).get(fx100)).getName(), ops[0].getName());
        String shape = ((IOperation) HelperUtils.loadShapes("basic/", "basic/", 10, 7, false).get(2)).getThumbPath();
        assertEquals(shape, ops[2].getThumbPath());
        assertEquals(((IOperation) HelperUtils.loadFrames(20).get(4)).getName(), ops[3].getName());
        // Each texture on a unit of its own, none on the camera's unit 0.
        java.util.Set<Integer> units = new java.util.HashSet<>(java.util.List.of(0));
        for (IOperation op : ops) {
            assertTrue(op.getName(), units.add(op.getStartTextId()));
        }
        shootBackTo(home, cam, surface, 1, PhotoShapeBaseActivity.class);
    }

    @Test
    public void gridCollageCameraTakesTheFrameAsksForEachPartOfChosenGridThenReturnsTheShot() throws Exception {
        Activity home = Robolectric.buildActivity(HomeBaseActivity.class).setup().get();
        CameraCollageActivity cam = open(home, R.id.btn_home_collage_camera, CameraCollageActivity.class);
        CameraGLSV surface = TestSupport.playGl(TestSupport.find(cam, CameraGLSV.class), 240, 240);
        TestSupport.tapItem(cam.findViewById(R.id.menus_ll), 0);
        // The grid lists the 2-part layouts first, then the 3-part ones.
        TestSupport.tapItem(cam.findViewById(R.id.operations_ll), TemplateGenerator.loadGrids(2).size());
        cam.findViewById(R.id.btn_frame).performClick();
        TestSupport.tapItem(cam.findViewById(R.id.operations_ll), 4);
        assertEquals(3, ((ILayout) ops(surface)[1]).getPartCount());
        assertEquals(((IOperation) HelperUtils.loadFrames(20).get(4)).getName(), ops(surface)[2].getName());
        int textures = ShadowGpu.textures.size();
        shootBackTo(home, cam, surface, 3, PhotoShapeBaseActivity.class);
        // The parts' textures go with the collage.
        assertEquals(textures, ShadowGpu.textures.size());
    }

    @Test
    public void withTheCameraRefusedZoomAndSwitchLeaveTheScreenUp() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CameraBaseActivity cam = Robolectric.buildActivity(CameraBaseActivity.class).setup().get();
        assertNull(cam.getCamera());
        cam.getZoomSb().setProgress(1);
        cam.findViewById(R.id.btn_switch_camera).performClick();
        assertNull(cam.getCamera());
        assertFalse(cam.isFinishing());
    }

    @Test
    public void settingsFromCollageCameraAreReadBackByTheCamera() throws Exception {
        CameraCollageActivity cam = open(CameraCollageActivity.class);
        CollageCameraGLSV surface = TestSupport.playGl(TestSupport.find(cam, CollageCameraGLSV.class), 240, 240);
        cam.findViewById(R.id.btn_settings).performClick();
        Intent intent = shadowOf(cam).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("INTENT_CAMERA_SETTINGS", 0));
        CameraSettingsActivity settings = Robolectric.buildActivity(CameraSettingsActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settings_collage_ll).getVisibility());
        settings.findViewById(R.id.btn_settings_timer).performClick();
        settings.findViewById(R.id.btn_settings_bg_color).performClick();
        ((SeekBar) settings.findViewById(R.id.settings_border_width_sb)).setProgress(5);
        ((SeekBar) settings.findViewById(R.id.settings_border_radius_sb)).setProgress(3);

        // Back on the camera, the GL thread creates and sizes its surface again.
        TestSupport.playGl(surface, 240, 240);
        assertEquals(0.05f, ((ILayout) ops(surface)[1]).getViewPort(0).left, 1e-6f);
        assertEquals(0.03f, surface.getBorderRadius(), 1e-6f);
        assertEquals(0xff / 256f, (float) TestSupport.field(TestSupport.field(surface, "surfaceBgOverlay"), "red"), 1e-6f);
        cam.findViewById(R.id.btn_shutter).performClick();
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(TestSupport.<Boolean>field(surface, "requestToCapture"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(TestSupport.<Boolean>field(surface, "requestToCapture"));
    }
}
