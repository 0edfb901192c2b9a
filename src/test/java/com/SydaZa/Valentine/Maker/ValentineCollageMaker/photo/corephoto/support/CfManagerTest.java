package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support;

import static org.junit.Assert.*;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CfManagerTest {

    /** Leaves no settings behind: the next test's application makes a fresh instance. */
    @After
    public void forget() {
        ReflectionHelpers.setStaticField(CfManager.class, "instance", null);
    }

    @Test
    public void freshInstallDefaultsAndCommittedSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh install: the singleton outlives Robolectric's per-test application.
        ReflectionHelpers.setStaticField(CfManager.class, "instance", null);
        CfManager cf = CfManager.init(app);
        assertNull(cf.getCameraFlashMode());
        assertEquals(0, cf.getCameraId());
        assertEquals(0, cf.getCameraSelfTimer());

        cf.setCameraId(1);
        cf.setCameraSelfTimer(5);
        cf.setCameraFlashMode("torch");
        // Written to the default preferences at once.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("PREF_CAMERA_ID", -1));
        ReflectionHelpers.setStaticField(CfManager.class, "instance", null);
        cf = CfManager.init(app);
        assertEquals(1, cf.getCameraId());
        assertEquals(5, cf.getCameraSelfTimer());
        assertEquals("torch", cf.getCameraFlashMode());
        assertSame(cf, CfManager.init(app));
    }
}
