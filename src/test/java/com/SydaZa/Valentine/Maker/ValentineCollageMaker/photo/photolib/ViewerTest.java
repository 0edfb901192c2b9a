/*
 * Drives the app under Robolectric from the second home screen, through the gallery, into the
 * photo viewer, then checks what each viewer button starts. Two JPEGs are written to the app's
 * root folder so the gallery grid holds exactly two items, and the test taps whichever one is
 * saved.jpg. Sharing is checked by reading the shared content URI back. Both editors are run for a
 * result and saved through their GL surface, and each must overwrite the same file at its own
 * width. After each edit the viewer's image must be replaced.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CmGLSV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Job 4: home, more, gallery, viewer; the viewer shares, its shape and mirror editors return the edited file, and align opens the app's alignment screen. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /** Leaves no settings behind: the next test's application makes a fresh instance. */
    @After
    public void forget() {
        // Setting the static field to null drops the instance that held this test's settings,
        // including the flag written at the start.
        ReflectionHelpers.setStaticField(CfManager.class, "instance", null);
    }

    @Test
    public void viewerSharesEditorsReturnTheEditedFileAndAlignOpensTheAppsScreen() throws Exception {
        CfManager.getInstantce().setPrefValue("PREF_IS_FIRST_START", false); // no backgrounds join the gallery
        File photo = TestSupport.jpeg(new File(AppUtils.getInstantce().getRootFolder(), "saved.jpg"), 64, 48);
        TestSupport.jpeg(new File(AppUtils.getInstantce().getRootFolder(), "other.jpg"), 32, 32);
        Home2BaseActivity home = Robolectric.buildActivity(Home2BaseActivity.class).setup().get();
        home.findViewById(R.id.bt_home_more).performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // The gallery's order is not assumed: comparing the adapter's first item with saved.jpg
        // gives its index, 0 or 1.
        int tapped = photo.equals(grid.getAdapter().getItem(0)) ? 0 : 1;
        grid.performItemClick(null, tapped, tapped);
        PhotoActivity viewer = Robolectric.buildActivity(PhotoActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        // Share, edit, shape, adjust and align: no delete.
        assertEquals(5, ((ViewGroup) viewer.findViewById(R.id.btn_photo_share).getParent()).getChildCount());

        viewer.findViewById(R.id.btn_photo_share).performClick();
        // The started intent is a chooser wrapper, and the real send intent sits in its
        // EXTRA_INTENT extra.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Opening the content URI through the resolver and matching its length to the file's
        // checks that the URI leads back to saved.jpg's bytes.
        try (android.content.res.AssetFileDescriptor shared = viewer.getContentResolver().openAssetFileDescriptor(stream, "r")) {
            assertEquals(photo.length(), shared.getLength());
        }

        int[] buttons = {R.id.btn_photo_shape, R.id.btn_photo_edit};
        for (int i = 0; i < buttons.length; i++) {
            viewer.findViewById(buttons[i]).performClick();
            ShadowActivity.IntentForResult edit = shadowOf(viewer).getNextStartedActivityForResult();
            assertEquals(1, edit.requestCode);
            // The editor class is read from the started intent rather than named, so the test
            // follows whichever activity each button opens.
            Class<? extends Activity> cls = Class.forName(edit.intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity editor = Robolectric.buildActivity(cls, edit.intent).setup().get();
            int size = 100 + 20 * i; // each editor saves at its own size, so its write is told apart
            CmGLSV surface = TestSupport.playGl(TestSupport.find(editor, CmGLSV.class), size, size);
            TestSupport.glIdle(surface);
            editor.findViewById(R.id.action_save).performClick();
            // A frame is drawn by hand and the main looper idled before the result is read, so
            // work queued by the save click on the surface and on the main thread has run.
            surface.onDrawFrame(null);
            ShadowLooper.idleMainLooper();
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
            Intent result = shadowOf(editor).getResultIntent();
            assertEquals(photo, result.getSerializableExtra("INTENT_FILE"));
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // Decoding bounds only reads the saved file's width without loading pixels. The width
            // must equal size, which shows this editor wrote over saved.jpg itself.
            BitmapFactory.decodeFile(photo.getPath(), o);
            assertEquals(size, o.outWidth);
            Drawable before = ((ImageView) viewer.findViewById(R.id.photo_iv)).getDrawable();
            // Handing the result back must swap the viewer's drawable for a different object; the
            // check is by identity, not by content.
            shadowOf(viewer).receiveResult(edit.intent, Activity.RESULT_OK, result);
            assertNotSame(before, ((ImageView) viewer.findViewById(R.id.photo_iv)).getDrawable());
        }

        viewer.findViewById(R.id.btn_photo_align).performClick();
        ShadowActivity.IntentForResult align = shadowOf(viewer).getNextStartedActivityForResult();
        // Align uses the same request code 1 as both editors.
        assertEquals(1, align.requestCode);
        assertEquals(PhotoAlignmentBaseActivity.class.getName(), align.intent.getComponent().getClassName());
    }
}
