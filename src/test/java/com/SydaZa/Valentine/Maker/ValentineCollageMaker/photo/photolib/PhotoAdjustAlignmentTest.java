/*
 * Drives the adjust and alignment screens under Robolectric, each started on one generated 80x60
 * JPEG, and checks that an edit reaches the GL surface's overlay state and that Save overwrites
 * that same photo at the surface's size. start builds the launching Intent. TestSupport.playGl
 * sizes the found surface, and glIdle is called before any surface field is read.
 * saveReturnsTheFile then clicks Save and draws one frame by hand so the capture runs on the test
 * thread. The saved size follows the surface (160x120 or 200x200), not the photo's own 80x60,
 * which shows that the file holds the rendered capture.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport.field;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.AdjustBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.AlignmentBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoAdjustAlignmentTest {
    /** Starts the screen as PhotoActivity does: the shown photo is both INTENT_FILES and INTENT_FILE, done to finish. */
    private static Activity start(Class<? extends Activity> screen, File photo) {
        // The same File is the only input and the output, so a successful save overwrites the
        // input in place. saveReturnsTheFile expects the screen to finish with a result rather
        // than start another screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("INTENT_FILE", photo)
                .putExtra("INTENT_DONE_TO_FINISH", true).putExtra("INTENT_FILES", new File[]{photo});
        // setup() takes the activity through create, start and resume, so its views and the GL
        // surface exist before the test looks them up.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Saves, draws the frame that captures, and checks that the photo was overwritten by the w x h capture and returned. */
    private static void saveReturnsTheFile(Activity a, EditorBaseGLSV sv, File photo, int w, int h) throws Exception {
        TestSupport.glIdle(sv);
        a.findViewById(R.id.action_save).performClick();
        // The click alone writes nothing; the file is written by the frame drawn after it, so this
        // call must come after the click.
        sv.onDrawFrame(null);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Only the header is decoded, so outWidth and outHeight give the saved size without
        // allocating pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), o);
        // Both sizes go into one string so that a failure shows width and height together, for
        // example "80x60" against an expected "160x120".
        assertEquals(w + "x" + h, o.outWidth + "x" + o.outHeight);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(photo, shadowOf(a).getResultIntent().getSerializableExtra("INTENT_FILE"));
        assertTrue(a.isFinishing());
        // No screen may be started: the result goes straight back to the caller.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void slidersSitBelowThePhotoPresetAndSliderReachItThenSaveReturnsIt() throws Exception {
        File photo = TestSupport.jpeg(new File(AppUtils.getInstantce().getRootFolder(), "adjust.jpg"), 80, 60);
        Activity a = start(PhotoAdjustBaseActivity.class, photo);
        AdjustBaseGLSV sv = TestSupport.playGl(TestSupport.find(a, AdjustBaseGLSV.class), 160, 120);
        TestSupport.glIdle(sv);
        // The slider panel sits below the photo, not over it.
        int[] svAt = new int[2], panelAt = new int[2];
        sv.getLocationInWindow(svAt);
        a.findViewById(R.id.operations_ll).getLocationInWindow(panelAt);
        // In window coordinates the bottom edge of the surface must not pass the panel's top edge,
        // so the two can touch but not overlap.
        assertTrue(svAt[1] + sv.getHeight() <= panelAt[1]);
        TestSupport.tapItem(a.findViewById(R.id.menus_ll), 2); // Vivid: contrast 1.3, saturation 1.3
        // Row 3 of the operations panel is taken as the vignette row, and its child 1 must be a
        // SeekBar or the cast fails.
        ViewGroup vignetteRow = (ViewGroup) ((ViewGroup) a.findViewById(R.id.operations_ll)).getChildAt(3);
        ((SeekBar) vignetteRow.getChildAt(1)).setProgress(50);
        Object overlay = field(sv, "curOverlay");
        assertEquals(1.3f, (float) field(overlay, "contrast"), 0.001f);
        assertEquals(1.3f, (float) field(overlay, "saturation"), 0.001f);
        // Progress 50 reads back as 0.5, so the vignette is stored as progress / 100.
        assertEquals(0.5f, (float) field(overlay, "vignette"), 0.001f);
        saveReturnsTheFile(a, sv, photo, 160, 120);
    }

    @Test
    public void dragMovesThePhotoUnderTheModelThenSaveReturnsIt() throws Exception {
        File photo = TestSupport.jpeg(new File(AppUtils.getInstantce().getRootFolder(), "align.jpg"), 80, 60);
        Activity a = start(PhotoAlignmentBaseActivity.class, photo);
        AlignmentBaseGLSV sv = TestSupport.playGl(TestSupport.find(a, AlignmentBaseGLSV.class), 200, 200);
        TestSupport.glIdle(sv);
        // Index 0 is the photo and index 1 the model image drawn over it, as the image path check
        // confirms.
        List<Overlay> overlays = field(sv, "overlays");
        assertEquals("textures/shapes/model.png", overlays.get(1).getImagePath());
        float photoX = overlays.get(0).getCenterX(), modelX = overlays.get(1).getCenterX();
        // DOWN at the centre of the 200x200 surface, MOVE 30 px right, UP in place. Only the
        // photo's centre moves, by +30, and the model's x must match exactly (tolerance 0).
        sv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        sv.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 100, 0));
        sv.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 130, 100, 0));
        assertEquals(photoX + 30, overlays.get(0).getCenterX(), 0.01f);
        assertEquals(modelX, overlays.get(1).getCenterX(), 0f);
        saveReturnsTheFile(a, sv, photo, 200, 200);
    }
}
