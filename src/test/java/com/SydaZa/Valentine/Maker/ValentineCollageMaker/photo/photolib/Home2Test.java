package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static org.junit.Assert.*;

import android.os.Environment;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Home2Test {
    @Test
    public void startsWithBackgroundPagesPhotosAndCopiesBackgrounds() throws Exception {
        File camera = Environment.getExternalStoragePublicDirectory("/DCIM/Camera/");
        TestSupport.jpeg(new File(camera, "a.jpg"), 64, 48);
        TestSupport.jpeg(new File(camera, "b.jpg"), 64, 48);
        Home2BaseActivity home = Robolectric.buildActivity(Home2BaseActivity.class).setup().get();
        assertNotNull(home.findViewById(R.id.home_rl).getBackground());
        ViewPager pager = home.findViewById(R.id.photos_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        ShadowLooper.idleMainLooper();
        assertTrue(new File(AppUtils.getInstantce().getRootFolder(), "0001.jpg").exists());
    }
}
