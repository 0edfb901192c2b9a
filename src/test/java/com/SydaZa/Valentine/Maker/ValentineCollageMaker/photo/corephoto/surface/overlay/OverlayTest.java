package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay;

import static com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport.field;
import static org.junit.Assert.*;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.ShadowGpu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.controller.MultiTouchController.PositionAndScale;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.frame.Frame;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.PartFOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.PartOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * Hit test and drag, scale and rotate of the collage photos (free and grid), in pixels from the
 * display centre with y down.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    /** A free-collage photo on a 400 x 400 display: a 200 x 40 quad centred at (100, 50). */
    private static PartFOverlay photo() {
        PartFOverlay o = new PartFOverlay(null, 400, 400, 4);
        o.setWidthRatio(0.5f);
        o.setHeightRatio(0.1f);
        o.setCenterX(100);
        o.setCenterY(50);
        return o;
    }

    @Test
    public void hitTestFollowsPositionScaleAndClockwiseAngle() {
        PartFOverlay o = photo();
        assertTrue(o.containsPoint(195, 50));
        assertFalse(o.containsPoint(205, 50));
        assertTrue(o.containsPoint(100, 69));
        assertFalse(o.containsPoint(100, 71));
        o.setScaleX(2);
        assertTrue(o.containsPoint(295, 50));
        o.setScaleX(1);
        // Turned 0.5 rad, clockwise on screen: the right end goes down (y grows), not up.
        o.setAngle(0.5f);
        float dx = (float) (90 * Math.cos(0.5)), dy = (float) (90 * Math.sin(0.5));
        assertTrue(o.containsPoint(100 + dx, 50 + dy));
        assertFalse(o.containsPoint(100 + dx, 50 - dy));
        assertFalse(o.containsPoint(195, 50));
    }

    @Test
    public void oneFingerDragsAndTwoScaleAndRotateByUiMode() {
        PartFOverlay o = photo();
        PositionAndScale ps = new PositionAndScale();
        ps.set(130, 70, true, 2, true, 3, 4, true, 0.4f);
        // One finger: only the position, whatever the gesture's scale and angle say.
        assertTrue(o.setPos(ps, EditorBaseGLSV.UI_MODE_ROTATE, 1));
        assertEquals(130, o.getCenterX(), 0);
        assertEquals(70, o.getCenterY(), 0);
        assertEquals(1, o.getScaleX(), 0);
        assertEquals(0, o.getAngle(), 0);
        // Two fingers in rotate mode: one scale for both axes, and the angle.
        assertTrue(o.setPos(ps, EditorBaseGLSV.UI_MODE_ROTATE, 2));
        assertEquals(2, o.getScaleX(), 0);
        assertEquals(2, o.getScaleY(), 0);
        assertEquals(0.4f, o.getAngle(), 0);
        // Anisotropic mode: a scale per axis, the angle kept.
        ps.set(130, 70, true, 2, true, 3, 4, true, 0.9f);
        assertTrue(o.setPos(ps, EditorBaseGLSV.UI_MODE_ANISOTROPIC_SCALE, 2));
        assertEquals(3, o.getScaleX(), 0);
        assertEquals(4, o.getScaleY(), 0);
        assertEquals(0.4f, o.getAngle(), 0);
        // A collapsed pinch (scale 0) is refused and moves nothing.
        ps.set(0, 0, true, 0, false, 1, 1, true, 0);
        assertFalse(o.setPos(ps, EditorBaseGLSV.UI_MODE_ROTATE, 2));
        assertEquals(130, o.getCenterX(), 0);
        assertEquals(3, o.getScaleX(), 0);
        // A grid cell's photo never turns.
        PartOverlay cell = new PartOverlay(null, 200, 200, 3);
        ps.set(5, 5, true, 1.5f, false, 1, 1, true, 0.7f);
        assertTrue(cell.setPos(ps, EditorBaseGLSV.UI_MODE_ROTATE, 2));
        assertEquals(1.5f, cell.getScaleX(), 0);
        assertEquals(0, cell.getAngle(), 0);
    }

    @Test
    public void aSquarePhotoInAFreeCollageStaysSquareOnATallDisplay() throws Exception {
        File square = TestSupport.jpeg(new File(RuntimeEnvironment.getApplication().getFilesDir(), "sq.jpg"), 100, 100);
        PartFOverlay o = new PartFOverlay(square.getPath(), 400, 800, 4);
        o.load();
        assertEquals(o.getWidthRatio() * 400, o.getHeightRatio() * 800, 0.01);
    }

    @Test
    public void newFiltersDeleteOnlyTheOldSetsTexturesAndAMissingTextureKeepsTheRestInPlace() {
        List frames = HelperUtils.loadFrames(20);
        IOperation fx100 = (IOperation) HelperUtils.loadEffects(false).get(18);
        OpenGLOverlay o = new OpenGLOverlay("", 0, 0, 0);
        o.setOperations(new IOperation[]{fx100, (IOperation) frames.get(1)});
        o.setOperations(new IOperation[]{(IOperation) frames.get(1)});
        // Another overlay's texture takes the name that the first set freed.
        OpenGLOverlay other = new OpenGLOverlay("", 0, 0, 0);
        other.setOperations(new IOperation[]{(IOperation) frames.get(2)});
        int othersTexture = ((int[]) field(other, "texturesIds"))[0];
        o.setOperations(null);
        assertTrue(ShadowGpu.textures.contains(othersTexture));

        int program = field(o, "mProgram");
        o.setOperations(new IOperation[]{new Frame("missing"), (IOperation) frames.get(1)});
        assertNotEquals(program, (int) field(o, "mProgram"));
        assertTrue(ShadowGpu.textures.contains(((int[]) field(o, "texturesIds"))[1]));
    }
}
