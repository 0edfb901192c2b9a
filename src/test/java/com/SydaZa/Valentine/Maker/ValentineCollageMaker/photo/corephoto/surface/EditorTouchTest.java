package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import static com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport.field;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.text.TextOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.PhotoEditorBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** Touch on the photo editor's surface: text added from its menu is picked by a touch, dragged and pinched. */
@RunWith(RobolectricTestRunner.class)
public class EditorTouchTest {

    /** An event with one finger at (x0, y0), or two when x1 >= 0. */
    private static MotionEvent event(int action, float x0, float y0, float x1, float y1) {
        int n = x1 < 0 ? 1 : 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = i == 0 ? y0 : y1;
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void addedTextIsPickedDraggedAndPinchedAndATouchBesideSelectsNothing() throws Exception {
        File photo = TestSupport.jpeg(new File(AppUtils.getInstantce().getRootFolder(), "touch.jpg"), 80, 60);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorBaseActivity.class)
                .putExtra("INTENT_FILES", new File[]{photo});
        Activity a = Robolectric.buildActivity(PhotoEditorBaseActivity.class, intent).setup().get();
        EditorBaseGLSV sv = TestSupport.find(a, EditorBaseGLSV.class);
        // A touch before the surface has its size: there is no text yet, and nothing is picked.
        sv.onTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 150, -1, 0));
        sv.onTouchEvent(event(MotionEvent.ACTION_UP, 150, 150, -1, 0));
        assertNull(field(sv, "selectedOverlay"));
        TestSupport.playGl(sv, 300, 300);
        TestSupport.tapItem(a.findViewById(R.id.menus_ll), 2);    // Text
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("Love");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TestSupport.glIdle(sv);

        // The text sits at the centre: a touch there picks it, and the finger drags it.
        sv.onTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 150, -1, 0));
        Overlay text = field(sv, "selectedOverlay");
        assertTrue(text instanceof TextOverlay);
        sv.onTouchEvent(event(MotionEvent.ACTION_MOVE, 170, 160, -1, 0));
        assertEquals(20, text.getCenterX(), 0.01);
        assertEquals(10, text.getCenterY(), 0.01);

        // A second finger 40 px away, then spread to 80 px: the text doubles in size.
        sv.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 170, 160, 210, 160));
        sv.onTouchEvent(event(MotionEvent.ACTION_MOVE, 150, 160, 230, 160));
        assertEquals(2, text.getScaleX(), 0.01);
        sv.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 160, 230, 160));
        sv.onTouchEvent(event(MotionEvent.ACTION_UP, 150, 160, -1, 0));

        // The 4:3 photo leaves a band above it: a touch there selects nothing.
        sv.onTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 5, -1, 0));
        assertNull(field(sv, "selectedOverlay"));
    }
}
