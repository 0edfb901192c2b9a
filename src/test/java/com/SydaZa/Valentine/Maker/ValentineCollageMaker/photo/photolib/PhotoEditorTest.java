/*
 * Runs the single-photo editor under Robolectric through its effect, frame, text, sticker and
 * resolution menus. Each choice is checked by reflectively reading fields of the GL surface and of
 * the activity's helper. Save must then write the output and open the gallery on it. A second test
 * opens the editor once with no extras at all, then again with an output path whose folder does
 * not exist, and checks that the failed save shows a toast and leaves the screen open. enterText
 * is also used by the shape editor test to answer the text dialog.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport.field;
import static com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport.tapItem;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    /** Types text into the editor's text dialog and presses OK. */
    static void enterText(String text) {
        // The latest dialog is the one the text menu just opened. Its custom view must be the
        // EditText, or the cast fails.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK handler posted to the main thread, so the text reaches the
        // surface before glIdle is called.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void effectFrameTextStickerAndResolutionReachTheSurfaceThenSaveWritesTheFile() throws Exception {
        File root = AppUtils.getInstantce().getRootFolder();
        File photo = TestSupport.jpeg(new File(root, "in.jpg"), 80, 60);
        // A fresh timestamped name means the file does not exist yet, so out.length() stays 0
        // until the save writes it.
        File out = new File(root, AppUtils.getTimeStamp() + ".jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorBaseActivity.class)
                .putExtra("INTENT_FILES", new File[]{photo}).putExtra("INTENT_FILE", out);
        Activity a = Robolectric.buildActivity(PhotoEditorBaseActivity.class, intent).setup().get();
        EditorBaseGLSV sv = TestSupport.playGl(TestSupport.find(a, EditorBaseGLSV.class), 300, 300);
        View menus = a.findViewById(R.id.menus_ll), ops = a.findViewById(R.id.operations_ll);
        // menus: effect, frame, text, sticker (added for 16 texture units), resolution
        tapItem(menus, 0);
        tapItem(ops, 3);
        tapItem(menus, 1);
        tapItem(ops, 2);
        TestSupport.glIdle(sv);
        // Operations slot 0 holds the effect and slot 1 the frame. Effect item 3 must be named
        // "FX-3", and frame item 2 must match entry 2 of the helper's frames list.
        IOperation[] applied = field(field(sv, "curOverlay"), "operations");
        assertEquals("FX-3", applied[0].getName());
        assertEquals(((IOperation) ((List) field(field(a, "helper"), "frames")).get(2)).getName(), applied[1].getName());

        tapItem(menus, 2);
        enterText("Love");
        TestSupport.glIdle(sv);
        // Entering "Love" must add exactly one text overlay.
        assertEquals(1, ((List) field(field(sv, "textManager"), "overlays")).size());

        tapItem(menus, 3);
        // Each category lists its own stickers.
        tapItem(menus, 1);
        // The helper's curOps list is what the category tap refilled. Its first item is checked by
        // thumbnail path.
        assertEquals("thumbs/stickers/small/4.png", ((IOperation) ((List) field(field(field(a, "helper"), "partStickerHelper"), "curOps")).get(0)).getThumbPath());
        // Back to category 0, then sticker item 1, which must add one sticker overlay.
        tapItem(menus, 0);
        tapItem(ops, 1);
        TestSupport.glIdle(sv);
        assertEquals(1, ((List) field(field(sv, "stickerManager"), "overlays")).size());

        tapItem(menus, 4);
        // Resolution item 1 must resize the surface to 4:3. The 0.02 tolerance allows for width
        // and height being whole pixels, and the check on the centre panel's width shows that
        // layout has run.
        tapItem(ops, 1);
        View center = a.findViewById(R.id.center_rl);
        assertTrue(center.getWidth() > 0);
        assertEquals(4f / 3, (float) sv.getLayoutParams().width / sv.getLayoutParams().height, 0.02f);

        a.findViewById(R.id.action_save).performClick();
        sv.onDrawFrame(null);
        // The capture frame writes the file, and idling the main looper runs the posted follow-up
        // that sets the result and starts the gallery.
        ShadowLooper.idleMainLooper();
        assertTrue(out.length() > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(out, gallery.getSerializableExtra("INTENT_FILE"));
    }

    @Test
    public void withoutExtrasTheEditorOpensAndASaveThatFailsKeepsItOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no extras the editor must still build without throwing. This instance is then
        // discarded.
        Robolectric.buildActivity(PhotoEditorBaseActivity.class, new Intent(app, PhotoEditorBaseActivity.class)).setup();
        // The output's folder does not exist, so the file cannot be written.
        Intent intent = new Intent(app, PhotoEditorBaseActivity.class)
                .putExtra("INTENT_FILES", new File[]{TestSupport.jpeg(new File(app.getFilesDir(), "in.jpg"), 80, 60)})
                .putExtra("INTENT_FILE", new File(app.getFilesDir(), "none/out.jpg"));
        Activity a = Robolectric.buildActivity(PhotoEditorBaseActivity.class, intent).setup().get();
        EditorBaseGLSV sv = TestSupport.playGl(TestSupport.find(a, EditorBaseGLSV.class), 300, 300);
        a.findViewById(R.id.action_save).performClick();
        sv.onDrawFrame(null);
        ShadowLooper.idleMainLooper();
        assertEquals("Image is not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // After the failure the progress bar must be hidden again, and the screen must stay open.
        assertEquals(View.GONE, TestSupport.find(a, ProgressBar.class).getVisibility());
    }
}
