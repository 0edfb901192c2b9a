package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.grid;

import static org.junit.Assert.*;

import android.graphics.RectF;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.TemplateGenerator;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.ILayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Grid viewports (GL: origin bottom-left, y up, as left, bottom, width, height) and the part
 * under a touch (origin top-left, y down).
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralFCTest {

    private static void assertViewPort(float left, float bottom, float w, float h, RectF vp) {
        assertArrayEquals(new float[]{left, bottom, w, h}, new float[]{vp.left, vp.top, vp.right, vp.bottom}, 1e-5f);
    }

    @Test
    public void viewportsAndTouchMappingWithAndWithoutBorders() {
        List grids = TemplateGenerator.loadGrids(3);
        assertEquals(4, grids.size());
        for (Object g : grids) {
            assertEquals(3, ((ILayout) g).getPartCount());
        }
        ILayout g = (ILayout) grids.get(1);     // columns {1, 2}: a left half, then two right quarters
        assertViewPort(0, 0, 0.5f, 1, g.getViewPort(0));
        assertViewPort(0.5f, 0.5f, 0.5f, 0.5f, g.getViewPort(1));   // the top one is the upper half in GL
        assertViewPort(0.5f, 0, 0.5f, 0.5f, g.getViewPort(2));
        assertEquals(new RectF(), g.getViewPort(3));
        assertEquals(0, g.getIndex(0.25f, 0.9f));
        assertEquals(1, g.getIndex(0.75f, 0.25f));
        assertEquals(2, g.getIndex(0.75f, 0.75f));

        // The border takes its width at the outer edges and half at shared ones; gaps hit nothing.
        g.setBorderWidth(0.1f);
        g.updateParts();
        assertViewPort(0.1f, 0.1f, 0.35f, 0.8f, g.getViewPort(0));
        assertViewPort(0.55f, 0.55f, 0.35f, 0.35f, g.getViewPort(1));
        assertEquals(-1, g.getIndex(0.05f, 0.5f));
        assertEquals(-1, g.getIndex(0.5f, 0.25f));
        assertEquals(-1, g.getIndex(0.75f, 0.5f));
        assertEquals(1, g.getIndex(0.75f, 0.2f));

        // Past 3 columns of 4, one near-square grid still holds every photo.
        List big = TemplateGenerator.loadGrids(13);
        assertEquals(1, big.size());
        assertEquals(13, ((ILayout) big.get(0)).getPartCount());
    }
}
