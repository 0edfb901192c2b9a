/*
 * Drives the mirror editor and the mirror camera as a user would: picking a mirror, randomising,
 * swapping in another photo, saving and handing off to the gallery or back to the home screen.
 * Surfaces get a size from TestSupport.playGl, and their GL queue is drained with glIdle before
 * any state is read. Operations are read through CamerasTest.ops and searched for the one that is
 * an IMirror. The CfManager singleton is cleared after each test, because a mirror index stored by
 * one test would otherwise decide what the next one shows.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CameraGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CmGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.MirrorGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.IMirror;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.LRMirror;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.Repeat4;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.UlDr;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.CamerasTest;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.GalleryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MirrorTest {
    /** Leaves no settings behind: the next test's application makes a fresh instance. */
    @After
    public void forget() {
        // Goes by the field name "instance", so renaming that field breaks the reset without a
        // compile error.
        ReflectionHelpers.setStaticField(CfManager.class, "instance", null);
    }

    /** The mirror among the operations the surface draws with. */
    private static IOperation mirror(CmGLSV surface) throws InterruptedException {
        // Returns the first IMirror among the operations; with none, null comes back and the
        // callers' getClass() fails with a NullPointerException.
        for (IOperation op : CamerasTest.ops(surface)) {
            if (op instanceof IMirror) return op;
        }
        return null;
    }

    @Test
    public void editorMirrorsRandomChangePhotoAndSave() throws Exception {
        File root = AppUtils.getInstantce().getRootFolder();
        File photo = TestSupport.jpeg(new File(root, "in.jpg"), 64, 48);
        File out = new File(root, "out.jpg");
        // As mirrorphoto.MainActivity.goEditorActivity builds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MirrorEditorActivity.class)
                .putExtra("INTENT_FILES", new File[]{photo}).putExtra("INTENT_FILE", out);
        ActivityController<MirrorEditorActivity> controller = Robolectric.buildActivity(MirrorEditorActivity.class, intent).setup();
        MirrorEditorActivity editor = controller.get();
        // playGl gives the surface its 240 x 240 size; the menus below only act on a sized
        // surface.
        MirrorGLSV surface = TestSupport.playGl(TestSupport.find(editor, MirrorGLSV.class), 240, 240);
        // Menu 0 opens the mirror list, and item 14 is expected to be UlDr and to store 14 under
        // PREF_MIRROR_ID.
        TestSupport.tapItem(editor.findViewById(R.id.menus_ll), 0);
        TestSupport.tapItem(editor.findViewById(R.id.operations_ll), 14);
        assertSame(UlDr.class, mirror(surface).getClass());
        assertEquals(14, CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID", -1));
        IOperation[] before = CamerasTest.ops(surface);
        editor.findViewById(R.id.action_random).performClick();
        // Random builds a new operations array, yet the chosen mirror type stays the same.
        assertNotSame(before, CamerasTest.ops(surface));
        assertSame(UlDr.class, mirror(surface).getClass());

        // The chooser covers the editor; on return the GL thread builds the surface again.
        editor.findViewById(R.id.action_change).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        File other = TestSupport.jpeg(new File(root, "other.jpg"), 48, 64);
        // Paused before the result and resumed after, as the chooser covering the editor would do;
        // the resume rebuilds the GL surface.
        controller.pause();
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        controller.resume();
        TestSupport.glIdle(surface);
        // The first glIdle drains what the resume queued; playGl then gives the rebuilt surface
        // its size, and the second glIdle lets it load the new photo.
        TestSupport.glIdle(TestSupport.playGl(surface, 240, 240));
        Overlay shown = TestSupport.field(surface, "curOverlay");
        assertEquals(other.getAbsolutePath(), shown.getImagePath());
        // 48 is the new photo's width, so the old 64-wide photo has been replaced rather than
        // kept.
        assertEquals(48f, shown.getImageWidth(), 0f);
        assertSame(UlDr.class, mirror(surface).getClass());

        // Saving needs three steps to finish: the queued GL work runs, a frame is drawn, and the
        // main looper idles. Only then does the output file have bytes and the gallery start.
        editor.findViewById(R.id.action_save).performClick();
        TestSupport.glIdle(surface);
        surface.onDrawFrame(null);
        ShadowLooper.idleMainLooper();
        assertTrue(out.length() > 0);
        Intent gallery = shadowOf(editor).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(out, gallery.getSerializableExtra("INTENT_FILE"));
    }

    @Test
    public void cameraAppliesChosenMirrorAndReturnsTheShotToTheHome() throws Exception {
        // The mirror app's home screen, whose camera button opens the camera below.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MirrorCameraActivity cam = CamerasTest.open(home, R.id.btn_home_camera, MirrorCameraActivity.class);
        CameraGLSV surface = TestSupport.playGl(TestSupport.find(cam, CameraGLSV.class), 240, 320);
        // This button opens the mirror list, where item 17 is expected to be Repeat4.
        cam.findViewById(R.id.camera_r1_btn).performClick();
        TestSupport.tapItem(cam.findViewById(R.id.operations_ll), 17);
        assertSame(Repeat4.class, mirror(surface).getClass());
        // CamerasTest.shootBackTo shoots and checks the hand-off, with PhotoShapeBaseActivity as
        // the expected next screen.
        CamerasTest.shootBackTo(home, cam, surface, 1, com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.PhotoShapeBaseActivity.class);
    }

    @Test
    public void cameraFallsBackToLRMirrorWhenStoredIndexIsPastTheEnd() throws Exception {
        // 99 is past the end of the mirror list. Because the @After cleared the singleton,
        // getInstantce() here works on a fresh instance.
        CfManager.getInstantce().setPrefValue("PREF_MIRROR_ID", 99);
        // Opened directly rather than from a home screen, since only the stored index matters
        // here.
        MirrorCameraActivity cam = CamerasTest.open(MirrorCameraActivity.class);
        CameraGLSV surface = TestSupport.playGl(TestSupport.find(cam, CameraGLSV.class), 240, 320);
        assertSame(LRMirror.class, mirror(surface).getClass());
    }
}
