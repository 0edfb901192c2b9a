/*
 * Covers two HelperUtils services. adjustResolution sizes a surface to the largest box of a given
 * ratio inside the centre view, and is driven through a real alignment activity. loadEffects
 * builds the effect list, whose names, thumbnails, shader headers and texture units the surfaces
 * depend on, in both its full and its preview form.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.AlignmentBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.PhotoAlignmentBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelperUtilsTest {
    @Test
    public void adjustResolutionFitsTheRatioInsideTheCentre() throws Exception {
        // The same photo serves as input and output, since the activity needs both extras to
        // start.
        File photo = TestSupport.jpeg(new File(AppUtils.getInstantce().getRootFolder(), "r.jpg"), 40, 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoAlignmentBaseActivity.class)
                .putExtra("INTENT_FILES", new File[]{photo}).putExtra("INTENT_FILE", photo);
        PhotoAlignmentBaseActivity a = Robolectric.buildActivity(PhotoAlignmentBaseActivity.class, intent).setup().get();
        AlignmentBaseGLSV sv = TestSupport.find(a, AlignmentBaseGLSV.class);
        View center = a.findViewById(R.id.center_rl);
        // Each row is ratio, expected width, expected height inside a 400 x 300 centre: ratio 1 is
        // bound by the height (300 x 300), ratio 2 by the width (400 x 200), and 0.5 gives 150 x
        // 300.
        float[][] cases = {{0, 400, 300}, {1, 300, 300}, {2, 400, 200}, {0.5f, 150, 300}};
        for (float[] c : cases) {
            // Laid out again before each case, so every case measures against the same 400 x 300
            // centre.
            center.layout(0, 0, 400, 300);
            HelperUtils.adjustResolution(a, sv, c[0]);
            ViewGroup.LayoutParams lp = sv.getLayoutParams();
            assertEquals("ratio " + c[0], (int) c[1] + "x" + (int) c[2], lp.width + "x" + lp.height);
        }
    }

    @Test
    public void effectsAreNamedByTheirIndexUseFreeUnitsAndPreviewsEmitOnlyTheHeader() {
        // The same effects in preview form; index i in both lists must be the same effect.
        List effects = HelperUtils.loadEffects(false);
        List previews = HelperUtils.loadEffects(true);
        assertEquals(28, effects.size());
        for (int i = 0; i < effects.size(); i++) {
            IOperation e = (IOperation) effects.get(i), p = (IOperation) previews.get(i);
            // The names jump after FX-17: index 18 gives 82 + 18, which is FX-100, and index 27
            // gives FX-109.
            assertEquals("FX-" + (i < 18 ? i : 82 + i), e.getName());
            assertNotNull(e.getName(), AppUtils.getInstantce().readAssetBitmap(e.getThumbPath()));
            assertTrue(e.getShaderContent().contains("effect(texel)"));
            // effect() is defined, and reads only units 2 to 6, which the surfaces leave free for effects
            assertTrue(e.getShaderHeader().startsWith("vec3 effect(vec3 color)"));
            // (?s) lets . match across lines, so any inputImageTexture followed by a character
            // other than 2 to 6 fails, wherever it sits in the header.
            assertFalse(e.getName(), e.getShaderHeader().matches("(?s).*inputImageTexture[^2-6].*"));
            if (e.getTexturePaths() != null) {
                // For example, a start id of 2 with five textures uses units 2 to 6, and 2 + 5 = 7
                // is the highest total allowed.
                assertTrue(e.getName(), e.getStartTextId() >= 2 && e.getStartTextId() + e.getTexturePaths().length <= 7);
            }
            assertEquals(p.getShaderHeader(), e.getShaderHeader());
            // Only the first preview keeps the effect(texel) call in its content; every other
            // preview keeps just the header.
            assertEquals(e.getName(), i == 0, p.getShaderContent().contains("effect(texel)"));
        }
    }
}
