package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport.field;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageEditorSGLSV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
    @Test
    public void aTemplateWithItsPhotoCountOpensTheShapedCollageOnThatLayout() throws Exception {
        File root = AppUtils.getInstantce().getRootFolder();
        String[] paths = new String[3];
        for (int i = 0; i < 3; i++) {
            paths[i] = TestSupport.jpeg(new File(root, "t" + i + ".jpg"), 60, 40).getPath();
        }
        Activity templates = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        ShadowActivity st = shadowOf(templates);
        GridView grid = templates.findViewById(R.id.templates_grid);
        // 2 layouts for 1 photo, 5 for 2, then 7 for 3: position 13 is the last 3-photo layout, index 6
        grid.performItemClick(null, 13, 13);
        Intent pick = st.getNextStartedActivity();
        assertEquals(MultiPhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(3, pick.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0));

        // a wrong number of photos opens nothing
        st.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("INTENT_PATHS", new String[]{paths[0]}));
        assertNull(st.getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());

        st.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("INTENT_PATHS", paths));
        Intent collage = st.getNextStartedActivity();
        assertEquals(PhotoCollageSBaseActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(6, collage.getIntExtra("INTENT_TEMPLATE_INDEX", -1));
        assertEquals(root, ((File) collage.getSerializableExtra("INTENT_FILE")).getParentFile());

        Activity editor = Robolectric.buildActivity(PhotoCollageSBaseActivity.class, collage).setup().get();
        CollageEditorSGLSV sv = TestSupport.playGl(TestSupport.find(editor, CollageEditorSGLSV.class), 300, 300);
        TestSupport.glIdle(sv);
        Object helper = field(editor, "helper");
        assertEquals(6, ((List) field(helper, "curves")).indexOf(field(helper, "curCurve")));
        assertEquals(3, (int) field(sv, "partCount"));
        List<?> parts = field(sv, "overlays");
        assertEquals(3, parts.size());
        assertEquals(0, sv.getNumOfEmptyOverlays());
    }
}
