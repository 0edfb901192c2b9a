/*
 * Handles border settings for the collage editor surface: four menu commands open a width seek
 * bar, a radius seek bar, a color dialog or a pattern grid. Every change is applied to the
 * surface, saved to a preference and followed by requestRender. Except for color, the next control
 * is shown from onAnimationEnd, so it appears only after the current modal's dismissal animation
 * has finished. Colors and patterns share PREF_COLLAGE_BG_COLOR, kept apart by value range.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageEditorGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartBorderHelper extends PartHelper
{

    /**
     * Command numbers carried by each Menu; onMenuClick matches them via getCmd, and
     * onOperationClick and onProgressChanged match them via curOpType.
     */
    protected static final int OP_TYPE_BGCOLOR = 504;
    protected static final int OP_TYPE_BGPATTERN = 503;
    protected static final int OP_TYPE_BORDER_RADIUS = 502;
    protected static final int OP_TYPE_BORDER_WIDTH = 501;
    protected CollageEditorGLSV surfaceView;
    protected List patterns;

    public PartBorderHelper(EditorBaseActivityHolder holder, CollageEditorGLSV surfaceView)
    {
        super(holder, surfaceView);
        this.surfaceView = surfaceView;
        patterns = HelperUtils.loadPatterns(0);
    }

    public int getPatternSize()
    {
        return patterns.size();
    }

    protected List loadMenus()
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add(new Menu(activity.getString(R.string.editor_common_width), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER_WIDTH));
        arraylist.add(new Menu(activity.getString(R.string.editor_common_radius), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER_RADIUS));
        arraylist.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
        arraylist.add(new Menu(activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
        return arraylist;
    }

    protected void onColorChanged(int i)
    {
        // Alpha is masked off so the stored color stays under 0x1000000 and cannot be mistaken for
        // a pattern code.
        i = 0xffffff & i;
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", i);
        surfaceView.updateBackground(i);
        // Each change in this class ends with requestRender rather than relying on the update call
        // alone to redraw.
        surfaceView.requestRender();
    }

    protected void onMenuClick(int i)
    {
        switch (((IMenu)menus.get(i)).getCmd())
        {
        case OP_TYPE_BGPATTERN:
            dismissViewModal(new AnimatorListenerAdapter() {

                public void onAnimationEnd(Animator animator)
                {
                    // curOps is swapped only once the animation ends, right before the grid is
                    // built, so the grid lists the patterns.
                    curOps = patterns;
                    showOperationGrid(OP_TYPE_BGPATTERN);
                }
            });
            return;

        case OP_TYPE_BGCOLOR:
            dismissViewModal();
            int j = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", 0x1000010);
            showColorPickDialog(j);
            return;

        case OP_TYPE_BORDER_WIDTH:
            dismissViewModal(new AnimatorListenerAdapter() {

                public void onAnimationEnd(Animator animator)
                {
                    float af[] = new float[1];
                    // The width seek bar runs at ten times the surface width: width 0.25 opens it
                    // at 2.5, and onProgressChanged divides by ten.
                    af[0] = surfaceView.getBorderWidth() * 10F;
                    showOperationSb(OP_TYPE_BORDER_WIDTH, R.array.collageBorderWidth, af);
                }
            });
            return;

        case OP_TYPE_BORDER_RADIUS:
            dismissViewModal(new AnimatorListenerAdapter() {

                public void onAnimationEnd(Animator animator)
                {
                    float af[] = new float[1];
                    // Inverse of the f * 0.2 in onProgressChanged: a radius of 0.4 opens the bar
                    // at 2, and progress 2 gives back 0.4.
                    af[0] = surfaceView.getBorderRadius() / 0.2F;
                    showOperationSb(OP_TYPE_BORDER_RADIUS, R.array.collageBorderRadius, af);
                }
            });
            return;
        }
    }

    protected void onOperationClick(int i)
    {
        curOpIndex = i;
        updateSelectedOp(false);
        // Only the pattern grid acts on a click here; other op types only update the selection
        // highlight.
        switch (curOpType)
        {
        case OP_TYPE_BGPATTERN:
            // pattern backgrounds are encoded as index + 0x1000000
            i += 0x1000000;
            CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", i);
            surfaceView.updateBackground(i);
            surfaceView.requestRender();
            break;
        }
    }

    protected void onProgressChanged(float f)
    {
        // curOpType says which seek bar is moving, and each case stores exactly the value it gives
        // the surface, e.g. progress 3 on the width bar sets and saves 0.3, and progress 3 on the
        // radius bar sets and saves 0.6.
        switch (curOpType)
        {
        default:
            break;

        case OP_TYPE_BORDER_RADIUS:
            f = f * 0.2F;
            surfaceView.setBorderRadius(f);
            CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_BORDER_RADIUS", f);
            break;

        case OP_TYPE_BORDER_WIDTH:
            surfaceView.setBorderWidth(f / 10F);
            CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", f / 10F);
            break;
        }
        // Rendering is requested for every op type, including ones that matched no case and
        // changed nothing.
        surfaceView.requestRender();
    }
}
