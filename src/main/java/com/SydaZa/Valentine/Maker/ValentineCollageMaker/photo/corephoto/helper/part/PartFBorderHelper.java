/*
 * Manages the free-collage background, which is a frame from a loaded frame list plus either a
 * solid color or a pattern, both kept in PREF_FREE_COLLAGE_BG_COLOR. The constructor restores the
 * saved frame index, onSurfaceCreated reapplies the saved background and frame once the surface
 * exists, menu clicks open a frame grid, a pattern grid or a color dialog, and randomOperations
 * picks a random background and frame. Frames reach the surface through setBgOperation as a
 * one-element array.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageEditorFGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PartFBorderHelper extends PartHelper
{

    protected static final int OP_TYPE_BGCOLOR = 503;
    protected static final int OP_TYPE_BGPATTERN = 502;
    protected CollageEditorFGLSV surfaceView;
    /**
     * Frame currently applied; kept so the frame grid can be given its position and so
     * onSurfaceCreated and randomOperations can hand it to the surface.
     */
    protected IOperation curFrame;
    protected List patterns;
    protected List frames;

    public PartFBorderHelper(EditorBaseActivityHolder holder, CollageEditorFGLSV surfaceView)
    {
        super(holder, surfaceView);
        this.surfaceView = surfaceView;
        patterns = HelperUtils.loadPatterns(0);
        frames = HelperUtils.loadFrames(activity);
        // Saved frame index, 35 when none is stored; frames.get throws IndexOutOfBoundsException
        // if the list holds no entry at that index.
        int j = CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_BG_FRAME", 35);
        curFrame = (IOperation)frames.get(j);
    }

    protected List loadMenus()
    {
        ArrayList arraylist = new ArrayList();
        // The frame entry carries command 2 directly, matched as case 2 in both onMenuClick and
        // onOperationClick.
        arraylist.add(new Menu(activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null, 2));
        arraylist.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
        arraylist.add(new Menu(activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
        return arraylist;
    }

    protected void onColorChanged(int i)
    {
        // Masking off alpha keeps colors below 0x1000000, e.g. 0xFF102030 becomes 0x102030, apart
        // from pattern codes.
        i = 0xffffff & i;
        CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", i);
        surfaceView.updateBackground(i);
    }

    protected void onMenuClick(int i)
    {
        IMenu menu = (IMenu)menus.get(i);
        // The modal is dismissed here and again with a listener in each case; the listener's
        // onAnimationEnd is what sets curOps and shows the next panel.
        dismissViewModal();
        switch (menu.getCmd())
        {
        case 2:
            dismissViewModal(new AnimatorListenerAdapter() {

                public void onAnimationEnd(Animator animator)
                {
                    curOps = frames;
                    // indexOf passes the applied frame's position as the current index; it gives
                    // -1 if curFrame is not in frames.
                    curOpIndex = frames.indexOf(curFrame);
                    showOperationGrid(2);
                }
            });
            break;

        case OP_TYPE_BGPATTERN:
            dismissViewModal(new AnimatorListenerAdapter() {

                public void onAnimationEnd(Animator animator)
                {
                    curOps = patterns;
                    showOperationGrid(OP_TYPE_BGPATTERN);
                }
            });
            break;

        case OP_TYPE_BGCOLOR:
            dismissViewModal(new AnimatorListenerAdapter() {

                public void onAnimationEnd(Animator animator)
                {
                    // The saved value is read only after the animation ends, so the dialog starts
                    // from whatever was stored last.
                    int j = CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_BG_COLOR", 0x1000010);
                    showColorPickDialog(j);
                }
            });
            break;
        }
    }

    protected void onOperationClick(int i)
    {
        curOpIndex = i;
        updateSelectedOp(false);
        switch (curOpType)
        {
        case OP_TYPE_BGPATTERN:
            // pattern backgrounds are encoded as index + 0x1000000
            i += 0x1000000;
            CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", i);
            surfaceView.updateBackground(i);
            break;

        case 2:
            // The grid index serves as both the frame list position and the saved preference, so
            // the constructor reloads this same frame next time.
            curFrame = (IOperation)frames.get(i);
            CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_FRAME", i);
            surfaceView.setBgOperation(new IOperation[] {
                curFrame
            });
            break;
        }
    }

    /**
     * Reapplies the saved background, 0x1000010 when none is stored, and the current frame once
     * the GL surface has been created.
     */
    public void onSurfaceCreated()
    {
        int i = CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_BG_COLOR", 0x1000010);
        surfaceView.updateBackground(i);
        surfaceView.setBgOperation(new IOperation[] {
            curFrame
        });
    }

    public void randomOperations()
    {
        int i;
        // (int)(2 * Math.random()) is 0 or 1, so a pattern or a color is each chosen about half
        // the time.
        if ((int)(2D * Math.random()) == 1)
        {
            // A pattern code is a random index in [0, size) plus 0x1000000; with 10 patterns it
            // lies between 0x1000000 and 0x1000009.
            i = (int)(patterns.size() * Math.random()) + 0x1000000;
        } else
        {
            Random random = new Random();
            // A random opaque RGB with alpha then masked off, giving 0x000000 to 0xFFFFFF, below
            // every pattern code.
            i = 0xffffff & Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", i);
        surfaceView.updateBackground(i);
        // The random frame is applied but not written to PREF_FREE_COLLAGE_BG_FRAME, unlike a
        // frame picked from the grid.
        curFrame = getRandomOperation(new List[] {
            frames
        });
        surfaceView.setBgOperation(new IOperation[] {
            curFrame
        });
    }
}
