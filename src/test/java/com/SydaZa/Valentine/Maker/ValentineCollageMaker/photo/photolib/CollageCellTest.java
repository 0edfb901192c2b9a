/*
 * Opens the grid collage editor on two generated photos and drives one cell through three actions.
 * Each action is started by tapping the 480 by 480 GL surface and then the cell menu. The cell's
 * photo is replaced from the chooser, then swapped with the neighbouring cell, then edited in
 * CollageEditorBaseActivity, whose saved file comes back into the cell. Each answer reaches the
 * collage through receiveResult, and glIdle lets the GL thread apply it before the overlays list
 * is read.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageEditorGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

/**
 * A grid collage cell's actions: gallery change (1002), swap and edit in the cell editor (2001).
 * An empty cell's camera shot (1001) is in TemplateTest.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageCellTest {

    /**
     * A down and an up at the same point with no move between them select the cell under that
     * point, as the later steps show.
     */
    private static void tap(View v, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void cellChangesSwapsAndEdits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a and b fill the two cells, and c is the photo later picked to replace the left cell.
        File a = jpeg(new File(app.getFilesDir(), "a.jpg"), 64, 48), b = jpeg(new File(app.getFilesDir(), "b.jpg"), 48, 64);
        File c = jpeg(new File(app.getFilesDir(), "c.jpg"), 40, 40);
        // The Intent HomeBaseActivity.goCollageEditor builds; two photos give two columns.
        Intent intent = new Intent(app, PhotoCollageBaseActivity.class).putExtra("INTENT_FILES", new File[]{a, b})
                .putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), "out.jpg"));
        PhotoCollageBaseActivity collage = Robolectric.buildActivity(PhotoCollageBaseActivity.class, intent).setup().get();
        CollageEditorGLSV gl = playGl(find(collage, CollageEditorGLSV.class), 480, 480);
        // This list is read again after each action. With two columns on a 480-wide surface each
        // cell is 240 wide, so the taps at x = 120 and x = 360 hit the centres of cells 0 and 1.
        List<Overlay> cells = field(gl, "overlays");
        View menus = collage.findViewById(R.id.menus_ll);

        tap(gl, 120, 240);                        // left cell: colour, change, swap, edit
        tapItem(menus, 1);                        // Change: the image chooser
        ShadowActivity.IntentForResult pick = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(1002, pick.requestCode);
        // The chooser answers with a file Uri as its data, and after the GL thread runs, the left
        // cell holds c's path.
        shadowOf(collage).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(c)));
        glIdle(gl);
        assertEquals(c.getPath(), cells.get(0).getImagePath());

        // Swap starts with the left cell selected, which now holds c. Tapping the right cell
        // exchanges the two photos, so the left cell ends with b and the right cell with c.
        tapItem(menus, 2);                        // Swap, then the right cell
        tap(gl, 360, 240);
        glIdle(gl);
        assertEquals(b.getPath(), cells.get(0).getImagePath());
        assertEquals(c.getPath(), cells.get(1).getImagePath());

        // Selects the left cell again, which now holds b, so the editor must open on b.
        tap(gl, 120, 240);
        tapItem(menus, 3);                        // Edit: the cell editor on the cell's photo
        ShadowActivity.IntentForResult edit = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(2001, edit.requestCode);
        assertEquals(CollageEditorBaseActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(b, ((File[]) edit.intent.getSerializableExtra("INTENT_FILES"))[0]);
        CollageEditorBaseActivity editor = Robolectric.buildActivity(CollageEditorBaseActivity.class, edit.intent).setup().get();
        EditorBaseGLSV egl = playGl(find(editor, EditorBaseGLSV.class), 480, 480);
        // The file is only written once a frame is drawn, so the test calls onDrawFrame on the
        // renderer directly after pressing save.
        editor.findViewById(R.id.action_save).performClick();
        ((GLSurfaceView.Renderer) egl).onDrawFrame(null);
        File edited = (File) edit.intent.getSerializableExtra("INTENT_FILE");
        assertTrue(edited.length() > 0);
        // Done-to-finish: no gallery opens, so the last screen started is still the editor.
        assertEquals(edit.intent.getComponent(), shadowOf(editor).getNextStartedActivity().getComponent());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Passes the editor's result back as the answer to request 2001, which must put the edited
        // file into the left cell.
        shadowOf(collage).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        glIdle(gl);
        assertEquals(edited.getPath(), cells.get(0).getImagePath());
    }
}
