/*
 * Checks that the filters editor, opened with the same extras its launcher builds, falls back to a
 * one-part layout when the stored collage-camera grid index lies past the end of the layout list.
 * The CfManager singleton is cleared before the preference is written and again after the test, so
 * the stored index neither comes from nor leaks into another test.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage;

import static com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.PhotoFiltersBaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoFiltersBaseHelperTest {

    /** Leaves no settings behind: the next test's application makes a fresh instance. */
    @After
    public void forget() {
        ReflectionHelpers.setStaticField(CfManager.class, "instance", null);
    }

    @Test
    public void storedLayoutIndexPastTheEndFallsBackToTheFirstLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared here too, so that init(app) below creates the instance from this test's
        // application instead of handing back one left over from an earlier run.
        ReflectionHelpers.setStaticField(CfManager.class, "instance", null);
        // loadAllCurves(5) holds 28 layouts, so 28 is the first index past the end.
        CfManager.init(app).setPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", 28);
        // The Intent Home2BaseActivity.goEditorActivity builds.
        Intent intent = new Intent(app, PhotoFiltersBaseActivity.class)
                .putExtra("INTENT_FILES", new File[]{jpeg(new File(app.getFilesDir(), "a.jpg"), 64, 48)})
                .putExtra("INTENT_FILE", new File(app.getFilesDir(), "out.jpg"));
        // setup() takes the editor through create, start and resume, so the stored index is read
        // and the layout chosen before the assertion looks at it.
        Activity editor = Robolectric.buildActivity(PhotoFiltersBaseActivity.class, intent).setup().get();
        // Reached by reflection through the "helper" and "curCurve" field names, so renaming
        // either field breaks this test without a compile error.
        ICurve curve = field(field(editor, "helper"), "curCurve");
        // Only the part count is compared, so any one-part layout chosen as the fallback passes.
        assertEquals(1, curve.getPartCount());
    }
}
