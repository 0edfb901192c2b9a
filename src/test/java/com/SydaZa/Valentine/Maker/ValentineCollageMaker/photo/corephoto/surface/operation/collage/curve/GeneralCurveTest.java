package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.curve;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.TemplateGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Part masks of the shaped layouts, read as the shaped collage reads them: byte k is part k.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralCurveTest {
    private static final int SIZE = 120;

    /** The mask bytes of the curve on a SIZE x SIZE canvas, one byte a pixel. */
    private static byte[] mask(ICurve curve, float border) {
        Bitmap bm = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ALPHA_8);
        curve.setBorderWidth(border);
        curve.initPaths(SIZE, SIZE);
        curve.drawPaths(new Canvas(bm));
        assertEquals(SIZE, bm.getRowBytes());
        ByteBuffer buf = ByteBuffer.allocate(bm.getByteCount());
        bm.copyPixelsToBuffer(buf);
        return buf.array();
    }

    @Test
    public void partKHasAlphaKWithoutAntiAliasing() {
        int[] layouts = {2, 5, 7, 7, 7};
        for (int n = 1; n <= 5; n++) {
            List curves = TemplateGenerator.loadCurves(n);
            assertEquals(layouts[n - 1], curves.size());
            for (Object c : curves) {
                assertEquals(n, ((ICurve) c).getPartCount());
                boolean[] seen = new boolean[256];
                for (byte b : mask((ICurve) c, 0)) {
                    seen[b & 0xFF] = true;
                }
                for (int v = 1; v < 256; v++) {
                    assertEquals("layout " + curves.indexOf(c) + " of " + n + ", value " + v, v <= n, seen[v]);
                }
            }
        }
        // Four columns (parts 1-4) under a circle (part 5): a column holds only its own value or
        // 5, so no blended edge value appears; a border cuts 0 between the columns.
        ICurve strips = (ICurve) TemplateGenerator.loadCurves(5).get(5);
        byte[] m = mask(strips, 0);
        for (int i = 0; i < m.length; i++) {
            int column = (i % SIZE) / (SIZE / 4) + 1;
            assertTrue("pixel " + i + ": " + m[i], m[i] == column || m[i] == 5);
        }
        m = mask(strips, 0.05f);
        assertEquals(0, m[10 * SIZE + SIZE / 4]);
        assertEquals(1, m[10 * SIZE + SIZE / 8]);

        // The collage camera's stored default layout, 27, is the last one for 5 photos.
        List all = TemplateGenerator.loadAllCurves(5);
        assertEquals(28, all.size());
        assertEquals(5, ((ICurve) all.get(27)).getPartCount());
    }
}
