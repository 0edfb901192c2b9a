/*
 * Follows one photo from the second home screen into the filters editor and on to the gallery. The
 * photo arrives once through the gallery button's picker and once as an ACTION_SEND share. Both
 * tests write a 64x48 JPEG into the cache and let Home2BaseActivity start the editor. That Intent
 * goes to filterSaveAndShow, which picks a layout, draws one frame before Save and one after, then
 * builds the gallery screen from the Intent the editor starts. The saved file must sit in the
 * gallery grid at the position the gallery passes to the viewer it opens.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.FiltersEditorGLSV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/** Job 3: a picked or a shared photo goes through the filters editor, is saved and shows in the gallery. */
@RunWith(RobolectricTestRunner.class)
public class PickToFiltersTest {
    /**
     * A fixed cache path shared by both tests; jpeg() writes it afresh at the start of each.
     */
    private final File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in/photo.jpg");

    @Test
    public void galleryPickIsFilteredSavedAndShown() throws Exception {
        TestSupport.jpeg(photo, 64, 48);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content URI is backed by a stream of the photo, so home can read it through the
        // resolver. Equal lengths later show that home copied the whole stream into the file it
        // passes on.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new FileInputStream(photo));
        Home2BaseActivity home = Robolectric.buildActivity(Home2BaseActivity.class).setup().get();
        home.findViewById(R.id.bt_home_gallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        // The chooser's answer is handed back by hand, with the content URI as its data.
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(home).getNextStartedActivity();
        File in = (File) ((Object[]) editor.getSerializableExtra("INTENT_FILES"))[0];
        assertEquals(photo.length(), in.length());
        filterSaveAndShow(editor);
    }

    @Test
    public void sharedImageIsFilteredSavedAndShown() throws Exception {
        TestSupport.jpeg(photo, 64, 48);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        // The file URI is given both as EXTRA_STREAM and as ClipData. Here the editor must receive
        // the very same File, not a copy.
        send.setClipData(ClipData.newRawUri(null, Uri.fromFile(photo)));
        Home2BaseActivity home = Robolectric.buildActivity(Home2BaseActivity.class, send).setup().get();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(photo, ((Object[]) editor.getSerializableExtra("INTENT_FILES"))[0]);
        filterSaveAndShow(editor);
    }

    private static void filterSaveAndShow(Intent editor) throws Exception {
        assertEquals(PhotoFiltersBaseActivity.class.getName(), editor.getComponent().getClassName());
        File out = (File) editor.getSerializableExtra("INTENT_FILE");
        PhotoFiltersBaseActivity filters = Robolectric.buildActivity(PhotoFiltersBaseActivity.class, editor).setup().get();
        FiltersEditorGLSV surface = TestSupport.playGl(TestSupport.find(filters, FiltersEditorGLSV.class), 120, 120);
        TestSupport.glIdle(surface);
        TestSupport.tapItem(filters.findViewById(R.id.menus_ll), 4);        // the layout list, after sticker and text
        TestSupport.tapItem(filters.findViewById(R.id.operations_ll), 4);
        // Layout item 4 must become the surface's curCurve, the same object as entry 4 of the
        // helper's layouts.
        assertSame(((List) TestSupport.field(TestSupport.field(filters, "helper"), "layouts")).get(4), TestSupport.field(surface, "curCurve"));
        surface.onDrawFrame(null); // the per-part filters are drawn and baked into the photo
        TestSupport.glIdle(surface);
        ShadowLooper.idleMainLooper();
        // The output does not exist yet, so its length is 0.
        assertEquals("a frame drawn before Save saves nothing", 0, out.length());
        filters.findViewById(R.id.action_save).performClick();
        surface.onDrawFrame(null);
        ShadowLooper.idleMainLooper();
        assertTrue(out.length() > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());
        Intent galleryIntent = shadowOf(filters).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), galleryIntent.getComponent().getClassName());
        // Built with the editor's Intent, the gallery must open the viewer straight away.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, galleryIntent).setup().get();
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        // -1 marks a missing position; getItem would then fail rather than match.
        int pos = viewer.getIntExtra("INTENT_POSITION", -1);
        assertEquals(out, ((GridView) gallery.findViewById(R.id.gallery_grid)).getAdapter().getItem(pos));
        // The viewer must be told it was opened after an edit.
        assertTrue(viewer.getBooleanExtra("INTENT_IS_AFTER_EDIT", false));
    }
}
