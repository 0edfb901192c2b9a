/*
 * Drives the S collage camera through Robolectric, with both tests relying on the CfManager
 * singleton that forget clears after each one. The first test follows the home's camera button
 * into CameraCollageSActivity and picks layout 20. It checks that the surface, the helper's layout
 * list and the saved grid preference all agree on that layout, then shoots every part through
 * CamerasTest.shoot until the gallery opens. The second test stores a pattern code as the
 * background, lets the GL surface pick it up, then switches the background to a plain colour.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageCameraSGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.curve.ICurve;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraCollageSTest {
    /** Leaves no settings behind: the next test's application makes a fresh instance. */
    @After
    public void forget() {
        ReflectionHelpers.setStaticField(CfManager.class, "instance", null);
    }

    @Test
    public void homeCameraTakesChosenLayoutShootsEachPartThenSavesAndOpensGallery() throws Exception {
        // Both are set before the home is built, so the camera it later starts has the permission
        // and shoots at once instead of waiting for a timer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CfManager.getInstantce().setCameraSelfTimer(0);
        Home2BaseActivity home = Robolectric.buildActivity(Home2BaseActivity.class).setup().get();
        home.findViewById(R.id.bt_home_camera).performClick();
        // The click only records the Intent, and the camera is then built from that same Intent so
        // it sees whatever the home put in.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraCollageSActivity.class.getName(), started.getComponent().getClassName());

        CameraCollageSActivity cam = Robolectric.buildActivity(CameraCollageSActivity.class, started).setup().get();
        CollageCameraSGLSV surface = TestSupport.playGl(TestSupport.find(cam, CollageCameraSGLSV.class), 240, 240);
        // Menu item 0 opens the layout list in operations_ll, and item 20 there must be element 20
        // of the helper's layouts list.
        TestSupport.tapItem(cam.findViewById(R.id.menus_ll), 0);
        TestSupport.tapItem(cam.findViewById(R.id.operations_ll), 20);
        // Reaches the private helper and its layouts list by reflection, to get the very object
        // that the tap chose.
        ICurve chosen = (ICurve) ((List) TestSupport.field(TestSupport.field(cam, "helper"), "layouts")).get(20);
        assertSame(chosen, TestSupport.field(surface, "curCurve"));
        // -1 is only the default for a missing key, so reading 20 proves the choice was written.
        assertEquals(20, CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", -1));
        // More than one part keeps the test meaningful, because shoot presses the shutter
        // getPartCount() times and expects the gallery only after the last press.
        assertTrue(chosen.getPartCount() > 1);
        CamerasTest.shoot(cam, surface, chosen.getPartCount(), GalleryActivity.class);
    }

    @Test
    public void backgroundValueIsAColourBelow0x1000000AndAPatternIndexFrom0x1000000() throws Exception {
        // A stored pattern code (as the camera's pattern grid saves it) is decoded when the surface is created.
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0x1000000 + 3);
        // 0x1000000 + 3 is at or above the pattern threshold, so it decodes as pattern index 3.
        // The overlay's isPatternF becomes 1, and its first operation must be the same object as
        // element 3 of the surface's patterns list.
        CameraCollageSActivity cam = CamerasTest.open(CameraCollageSActivity.class);
        CollageCameraSGLSV surface = TestSupport.playGl(TestSupport.find(cam, CollageCameraSGLSV.class), 240, 240);
        TestSupport.glIdle(surface);
        Object bg = TestSupport.field(surface, "surfaceBgOverlay");
        assertEquals(1f, (float) TestSupport.field(bg, "isPatternF"), 0f);
        IOperation[] ops = TestSupport.field(bg, "operations");
        assertSame(((List) TestSupport.field(surface, "patterns")).get(3), ops[0]);

        // 0xe91e63 is below 0x1000000, so it is taken as an RGB colour and isPatternF drops to 0.
        // Each channel is its byte over 256: red is 0xe9/256 = 233/256 ≈ 0.910, and blue is
        // 0x63/256 = 99/256 ≈ 0.387.
        surface.updateBackground(0xe91e63);
        assertEquals(0f, (float) TestSupport.field(bg, "isPatternF"), 0f);
        assertEquals(0xe9 / 256f, (float) TestSupport.field(bg, "red"), 1e-6f);
        assertEquals(0x63 / 256f, (float) TestSupport.field(bg, "blue"), 1e-6f);
    }
}
