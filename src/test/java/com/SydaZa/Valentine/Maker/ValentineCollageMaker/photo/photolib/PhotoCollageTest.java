/*
 * Exercises the grid, free and shaped collage screens under Robolectric. The grid and free
 * collages are reached by walking from the home screen through the multi-photo picker, while the
 * shaped collage and an empty free collage are started directly with hand-built Intents. Each test
 * gives the collage's GL surface a 480x480 size, applies menu taps or touches, and checks the
 * result either on a surface field or in a preference read through CfManager. saveAndOpenGallery
 * then clicks Save, draws the capture frame by hand, and checks the written file, the gallery
 * Intent that opens on it, and the OK result.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageEditorFGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageEditorGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageEditorSGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/**
 * The three collages, edited and saved: the grid and free ones started as the home starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoCollageTest {
    /**
     * Shared by the helpers: the input JPEGs are written to its files folder and its permissions
     * are granted through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Leaves no settings behind: the next test's application makes a fresh instance. */
    @After
    public void forget() {
        ReflectionHelpers.setStaticField(CfManager.class, "instance", null);
    }

    /** Home → collage button → picker (request 103) → the given picker button → the collage Intent home starts. */
    private Intent pickFromHome(int button) throws Exception {
        // The permission is granted before the home screen starts. The two JPEGs, one landscape
        // 64x48 and one portrait 48x64, are passed to mediaImages so the picker grid has items at
        // positions 0 and 1 for the clicks below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        mediaImages(jpeg(new File(app.getFilesDir(), "a.jpg"), 64, 48), jpeg(new File(app.getFilesDir(), "b.jpg"), 48, 64));
        HomeBaseActivity home = Robolectric.buildActivity(HomeBaseActivity.class).setup().get();
        home.findViewById(R.id.btn_home_collage).performClick();
        // Home must start the picker for a result with request code 103. The same IntentForResult
        // is used later to route the picker's answer back.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(103, pick.requestCode);
        assertEquals(MultiPhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        MultiPhotoPickerActivity picker = Robolectric.buildActivity(MultiPhotoPickerActivity.class, pick.intent).setup().get();
        GridView grid = picker.findViewById(R.id.picker_grid);
        // Both photos are selected, so the collage Intent that home starts must carry exactly 2
        // files.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        picker.findViewById(button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not carry one built activity's result to another, so the picker's
        // result Intent is handed to home by hand. Home answers by starting the collage screen.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent collage = shadowOf(home).getNextStartedActivity();
        assertEquals(2, ((File[]) collage.getSerializableExtra("INTENT_FILES")).length);
        return collage;
    }

    /** Save: the GL thread draws and captures, the file is written, the gallery opens on it and the screen returns OK. */
    static void saveAndOpenGallery(Activity collage, GLSurfaceView gl) throws InterruptedException {
        glIdle(gl);
        // The output path is read from the collage's own Intent before saving, so the gallery
        // Intent can be compared against it.
        File out = (File) collage.getIntent().getSerializableExtra("INTENT_FILE");
        collage.findViewById(R.id.action_save).performClick();
        ((GLSurfaceView.Renderer) gl).onDrawFrame(null);
        assertTrue(out.length() > 0);
        Intent gallery = shadowOf(collage).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(out, gallery.getSerializableExtra("INTENT_FILE"));
        assertEquals(Activity.RESULT_OK, shadowOf(collage).getResultCode());
        assertTrue(collage.isFinishing());
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time 0 and event time now. dispatchTouchEvent sends the event through the view's
        // normal dispatch rather than calling its handler directly.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void gridCollageTakesBorderAndPatternBackgroundThenSaves() throws Exception {
        Intent intent = pickFromHome(R.id.btn_pick_collage);
        assertEquals(PhotoCollageBaseActivity.class.getName(), intent.getComponent().getClassName());
        PhotoCollageBaseActivity collage = Robolectric.buildActivity(PhotoCollageBaseActivity.class, intent).setup().get();
        CollageEditorGLSV gl = playGl(find(collage, CollageEditorGLSV.class), 480, 480);
        // Once the surface has a size, the picked photos must be on it.
        assertFalse(gl.isScreenEmpty());

        View menus = collage.findViewById(R.id.menus_ll);
        View panel = collage.findViewById(R.id.operations_ll);
        tapItem(menus, 1);                      // Border & background
        tapItem(menus, 0);                      // Width: one slider
        // The panel's only SeekBar is the width slider. Progress 50 gives a border width of 0.05,
        // so the width is progress / 1000.
        find(collage, SeekBar.class).setProgress(50);
        assertEquals(0.05f, gl.getBorderWidth(), 1e-6);
        tapItem(menus, 3);                      // Pattern grid
        tapItem(panel, 2);
        // The pattern choice is checked through the saved preference, not through the surface.
        assertEquals(0x01000002, CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", 0));

        saveAndOpenGallery(collage, gl);
    }

    @Test
    public void freeCollageDragsAPhotoTakesAFrameThenSaves() throws Exception {
        Intent intent = pickFromHome(R.id.btn_pick_free_collage);
        assertEquals(PhotoCollageFBaseActivity.class.getName(), intent.getComponent().getClassName());
        PhotoCollageFBaseActivity collage = Robolectric.buildActivity(PhotoCollageFBaseActivity.class, intent).setup().get();
        CollageEditorFGLSV gl = playGl(find(collage, CollageEditorFGLSV.class), 480, 480);
        // The free collage holds one overlay per picked photo, and the later one in the list is
        // treated as the top photo.
        List<Overlay> parts = field(gl, "overlays");
        assertEquals(2, parts.size());

        // Drag the top photo by its centre (positions are from the surface centre, y down).
        Overlay top = parts.get(1);
        float x = top.getCenterX(), y = top.getCenterY();
        // Overlay centres are offsets from the surface centre (240,240), so adding them gives the
        // photo's screen centre. The (+30,+20) drag must move that centre by exactly the same
        // amount.
        touch(gl, MotionEvent.ACTION_DOWN, 240 + x, 240 + y);
        touch(gl, MotionEvent.ACTION_MOVE, 270 + x, 260 + y);
        touch(gl, MotionEvent.ACTION_UP, 270 + x, 260 + y);
        assertEquals(x + 30, top.getCenterX(), 0.01);
        assertEquals(y + 20, top.getCenterY(), 0.01);

        collage.onBackPressed();                 // from the photo's menu back to the collage's
        tapItem(collage.findViewById(R.id.menus_ll), 1);       // Frame grid
        tapItem(collage.findViewById(R.id.operations_ll), 3);
        glIdle(gl);
        // loadFrames(20) is read again so the name of frame 3 can be compared. The frame must land
        // in operations slot 1 of every part, not only the selected one, and its index 3 is stored
        // as the preference.
        String frame = ((IOperation) HelperUtils.loadFrames(20).get(3)).getName();
        for (Overlay part : parts) {
            IOperation[] ops = field(part, "operations");
            assertEquals(frame, ops[1].getName());
        }
        assertEquals(3, CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_FG_FRAME", -1));

        saveAndOpenGallery(collage, gl);
    }

    @Test
    public void freeCollageWithoutPhotosOpensAndItsBorderMenuWorks() throws Exception {
        // An empty file array: the free collage must open with no parts and still offer its menus.
        Intent intent = new Intent(app, PhotoCollageFBaseActivity.class).putExtra("INTENT_FILES", new File[0]);
        PhotoCollageFBaseActivity collage = Robolectric.buildActivity(PhotoCollageFBaseActivity.class, intent).setup().get();
        CollageEditorFGLSV gl = playGl(find(collage, CollageEditorFGLSV.class), 480, 480);
        tapItem(collage.findViewById(R.id.menus_ll), 0);       // Border & background
        tapItem(collage.findViewById(R.id.menus_ll), 2);       // Pattern grid
        tapItem(collage.findViewById(R.id.operations_ll), 1);
        // The free collage keeps its background under its own preference key, separate from the
        // grid collage's key.
        assertEquals(0x01000001, CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_BG_COLOR", 0));
    }

    @Test
    public void shapedCollageSelectsAPartByItsMaskTakesABackgroundThenSaves() throws Exception {
        // The second 2-photo layout (two circles side by side), with both parts filled.
        File[] files = {jpeg(new File(app.getFilesDir(), "a.jpg"), 64, 48), jpeg(new File(app.getFilesDir(), "b.jpg"), 48, 64)};
        // INTENT_FILE gets a timestamped name in the root folder, so saveAndOpenGallery starts
        // with no output file at that path.
        Intent intent = new Intent(app, PhotoCollageSBaseActivity.class)
                .putExtra("INTENT_TEMPLATE_INDEX", 1)
                .putExtra("INTENT_FILES", files)
                .putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
        PhotoCollageSBaseActivity collage = Robolectric.buildActivity(PhotoCollageSBaseActivity.class, intent).setup().get();
        CollageEditorSGLSV gl = playGl(find(collage, CollageEditorSGLSV.class), 480, 480);
        View menus = collage.findViewById(R.id.menus_ll);

        // The right circle is part 2: its cell menu (colour, change, swap, edit) opens.
        touch(gl, MotionEvent.ACTION_DOWN, 360, 240);
        touch(gl, MotionEvent.ACTION_UP, 360, 240);
        assertEquals(1, (int) field(gl, "curIndex"));
        assertEquals(4, ((android.view.ViewGroup) menus).getChildCount());

        collage.onBackPressed();                 // back to the collage's own menu
        tapItem(menus, 1);                       // Background
        tapItem(menus, 1);                       // Colour swatches
        tapItem(collage.findViewById(R.id.operations_ll), 3);   // red
        // The red swatch is stored as the plain RGB value under the grid collage's key.
        assertEquals(0xFF0000, CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", 0));

        saveAndOpenGallery(collage, gl);
    }
}
