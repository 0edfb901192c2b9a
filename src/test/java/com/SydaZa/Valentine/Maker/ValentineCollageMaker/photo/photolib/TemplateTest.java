package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.TemplateGenerator;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CameraGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

/** Templates → a grid or a shaped template → its collage on empty parts, which the picker and each part's Camera or Gallery fill. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
    /** From the home's Templates, taps the template at position: its collage opens on count empty parts of that layout, and asks for count photos. */
    private static Activity openTemplate(int position, Class<? extends Activity> collage, int index, int count) {
        Activity home = Robolectric.buildActivity(HomeBaseActivity.class).setup().get();
        home.findViewById(R.id.btn_home_templates).performClick();
        Activity templates = Robolectric.buildActivity(TemplateActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((GridView) templates.findViewById(R.id.templates_grid)).performItemClick(null, position, position);
        Intent intent = shadowOf(templates).getNextStartedActivity();
        assertEquals(collage.getName(), intent.getComponent().getClassName());
        assertEquals(index, intent.getIntExtra("INTENT_TEMPLATE_INDEX", -1));
        assertArrayEquals(new File[count], (Object[]) intent.getSerializableExtra("INTENT_FILES"));
        return Robolectric.buildActivity(collage, intent).setup().get();
    }

    /** The next screen that a started for a result, under requestCode. */
    private static Intent next(Activity a, int requestCode) {
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        assertSame(next.intent, shadowOf(a).getNextStartedActivity());
        return next.intent;
    }

    private static void tap(View v, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void templatesOpenTheirCollageOnEmptyPartsThatThePickerAndEachPartsCameraOrGalleryFill() throws Exception {
        File root = AppUtils.getInstantce().getRootFolder();
        File a = jpeg(new File(root, "a.jpg"), 60, 40), b = jpeg(new File(root, "b.jpg"), 40, 60);
        // For each photo count, its grid layouts, then its shaped ones.
        int ones = TemplateGenerator.loadGrids(1).size() + TemplateGenerator.loadCurves(1).size();

        // The 2-photo grid of two columns: the photo picked fills the left part, the camera's shot the right.
        Activity grid = openTemplate(ones, PhotoCollageBaseActivity.class, 0, 2);
        EditorBaseGLSV gl = playGl(find(grid, EditorBaseGLSV.class), 480, 480);
        Intent pick = next(grid, 2002);
        assertEquals(2, pick.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0));
        shadowOf(grid).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("INTENT_PATHS", new String[]{a.getPath()}));
        glIdle(gl);
        List<Overlay> parts = field(gl, "overlays");
        assertEquals(a.getPath(), parts.get(0).getImagePath());
        assertNull(parts.get(1).getImagePath());
        tap(gl, 360, 240);
        tapItem(grid.findViewById(R.id.menus_ll), 2);          // colour, Gallery, Camera
        Intent shoot = next(grid, 1001);
        CameraBaseActivity cam = CamerasTest.openFor(grid, shoot, CameraBaseActivity.class);
        Intent shot = CamerasTest.shootBack(cam, playGl(find(cam, CameraGLSV.class), 240, 320), 1);
        shadowOf(grid).receiveResult(shoot, Activity.RESULT_OK, shot);
        glIdle(gl);
        assertEquals(((File) shot.getSerializableExtra("INTENT_FILE")).getPath(), parts.get(1).getImagePath());
        assertEquals(a.getPath(), parts.get(0).getImagePath());
        PhotoCollageTest.saveAndOpenGallery(grid, gl);

        // The second 2-photo shaped layout (two circles side by side): no photo picked, then the left part's Gallery.
        Activity shaped = openTemplate(ones + TemplateGenerator.loadGrids(2).size() + 1, PhotoCollageSBaseActivity.class, 1, 2);
        EditorBaseGLSV sgl = playGl(find(shaped, EditorBaseGLSV.class), 480, 480);
        shadowOf(shaped).receiveResult(next(shaped, 2002), Activity.RESULT_CANCELED, null);
        glIdle(playGl(sgl, 480, 480));
        assertNull(shadowOf(shaped).getNextStartedActivity());   // asked once only
        tap(sgl, 120, 240);
        tapItem(shaped.findViewById(R.id.menus_ll), 1);
        shadowOf(shaped).receiveResult(next(shaped, 1002), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(b)));
        glIdle(sgl);
        List<Overlay> shapedParts = field(sgl, "overlays");
        assertEquals(b.getPath(), shapedParts.get(0).getImagePath());
        assertNull(shapedParts.get(1).getImagePath());
    }
}
