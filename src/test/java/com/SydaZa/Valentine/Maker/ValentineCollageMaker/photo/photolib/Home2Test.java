/*
 * Checks Home2BaseActivity's behaviour around its own screen. The cases are a first start with
 * photos in the public camera folder, the two-step back exit, the gift popup's outgoing Intents,
 * and a gallery pick that returns nothing. Two more cases are a share Intent whose data Uri cannot
 * be opened, and the alert dialog with ads. Each test builds its own home, and forget drops the
 * CfManager singleton afterwards. The first-start test sets its preference explicitly rather than
 * relying on a fresh state.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Home2Test {
    /** Leaves no settings behind: the next test's application makes a fresh instance. */
    @After
    public void forget() {
        ReflectionHelpers.setStaticField(CfManager.class, "instance", null);
    }

    @Test
    public void startsWithBackgroundPagesPhotosAndCopiesBackgrounds() throws Exception {
        // The two JPEGs written here are what the photos pager pages through, which is why exactly
        // 2 pages are expected.
        File camera = Environment.getExternalStoragePublicDirectory("/DCIM/Camera/");
        TestSupport.jpeg(new File(camera, "a.jpg"), 64, 48);
        TestSupport.jpeg(new File(camera, "b.jpg"), 64, 48);
        // A fresh install: CfManager keeps the first test's preferences for the whole run.
        CfManager.getInstantce().setPrefValue("PREF_IS_FIRST_START", true);
        Home2BaseActivity home = Robolectric.buildActivity(Home2BaseActivity.class).setup().get();
        assertNotNull(home.findViewById(R.id.home_rl).getBackground());
        ViewPager pager = home.findViewById(R.id.photos_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        // The background copy completes only after the main looper runs its queued work, so the
        // looper is idled before 0001.jpg is looked for in the root folder.
        ShadowLooper.idleMainLooper();
        assertTrue(new File(AppUtils.getInstantce().getRootFolder(), "0001.jpg").exists());
    }

    @Test
    public void backPressedTwiceWithinTwoSecondsExits() {
        Home2BaseActivity home = Robolectric.buildActivity(Home2BaseActivity.class).setup().get();
        // The first press only shows the toast. After 2.1 s the two-second window has passed, so
        // the next press warns again without finishing. A press right after that one, inside the
        // new window, finishes the activity.
        home.onBackPressed();
        assertEquals(home.getString(R.string.str_twice_to_exit), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void giftMenuSendsItsIntents() {
        Home2BaseActivity home = Robolectric.buildActivity(Home2BaseActivity.class).setup().get();
        home.findViewById(R.id.bt_home_gift).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        String pkg = home.getPackageName();
        // ids and uris are parallel arrays: clicking item i must start an Intent whose data string
        // equals uris[i], and the rate entry carries the app's own package name.
        int[] ids = {R.id.btn_rate, R.id.btn_contact, R.id.btn_instagram, R.id.btn_more_apps};
        String[] uris = {"market://details?id=" + pkg, "mailto:", "https://www.instagram.com/",
                "market://search?q=Valentine%20Collage%20Maker"};
        for (int i = 0; i < ids.length; i++) {
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(ids[i]));
            assertEquals(uris[i], shadowOf(home).getNextStartedActivity().getDataString());
        }
        // Share is wrapped in a chooser, so the ACTION_SEND Intent is read from EXTRA_INTENT, and
        // its text must end with this package's id.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.btn_share));
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + pkg));
    }

    @Test
    public void cancelledOrEmptyPickOpensNoEditor() {
        Home2BaseActivity home = Robolectric.buildActivity(Home2BaseActivity.class).setup().get();
        home.findViewById(R.id.bt_home_gallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        // 101 is the request code of the gallery pick. A cancel, and then an OK without data, must
        // both open no editor. The last started Intent is still the chooser, and the empty answer
        // shows the error toast.
        assertEquals(101, chooser.requestCode);
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: Uri is empty"));
    }

    @Test
    public void sharedImageWithAnUnresolvableDataUriOpensTheClipDataImage() throws Exception {
        File photo = TestSupport.jpeg(new File(AppUtils.getInstantce().getRootFolder(), "shared.jpg"), 40, 30);
        // The content Uri in the data cannot be opened here, so the home must fall back to the
        // ClipData item. That item is a file Uri to a real JPEG, and the home must pass that file
        // on under INTENT_FILES.
        Intent share = new Intent(Intent.ACTION_SEND).setDataAndType(Uri.parse("content://other.app/photos/3"), "image/jpeg");
        share.setClipData(ClipData.newRawUri("", Uri.fromFile(photo)));
        Home2BaseActivity home = Robolectric.buildActivity(Home2BaseActivity.class, share).setup().get();
        assertArrayEquals(new File[]{photo}, (Object[]) shadowOf(home).getNextStartedActivity().getSerializableExtra("INTENT_FILES"));
    }

    @Test
    public void alertDialogWithAdsShowsItsMessage() {
        Home2BaseActivity home = Robolectric.buildActivity(Home2BaseActivity.class).setup().get();
        AppAlertDialogWithAds d = new AppAlertDialogWithAds(home, R.string.str_twice_to_exit, R.string.app_name,
                android.R.string.cancel, android.R.string.ok, Message.obtain());
        d.show();
        // Only the message text is checked, and it must be the string resource passed as the
        // dialog's second argument.
        assertEquals(home.getString(R.string.str_twice_to_exit), shadowOf(d).getMessage());
    }
}
