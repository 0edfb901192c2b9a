/*
 * Drives the border menu for the filters editor surface: three menu entries (width, color,
 * pattern) lead to a seek bar, a color dialog or a pattern list, and each choice is pushed to the
 * surface. Color and pattern choices share the single PREF_COLLAGE_CAMERA_BG_COLOR preference and
 * are told apart by numeric range. Every menu click first dismisses the open modal, then branches
 * on the menu's command number rather than on its position.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.FiltersEditorGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class FiltersBorderHelper extends PartHelper
{

    /**
     * These op types are the command numbers passed to Menu and tested in the
     * switches below.
     */
    protected static final int OP_TYPE_BGCOLOR = 503;
    protected static final int OP_TYPE_BGPATTERN = 502;
    protected static final int OP_TYPE_BORDERWIDTH = 501;
    protected FiltersEditorGLSV surfaceView;
    /**
     * Loaded once in the constructor and handed to curOps when the pattern list is shown, so its
     * positions are the indices that onOperationClick receives.
     */
    protected List patterns;

    public FiltersBorderHelper(EditorBaseActivityHolder holder, FiltersEditorGLSV surfaceView)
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
        arraylist.add(new Menu(activity.getString(R.string.editor_common_width), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDERWIDTH));
        arraylist.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
        arraylist.add(new Menu(activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
        return arraylist;
    }

    protected void onColorChanged(int i)
    {
        // Dropping the alpha byte keeps every color below 0x1000000, e.g. 0xFF336699 becomes
        // 0x336699, so a color can never equal a pattern code, which starts at 0x1000000.
        i = 0xffffff & i;
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", i);
        surfaceView.updateBackground(i);
    }

    protected void onMenuClick(int i)
    {
        IMenu imenu = (IMenu)menus.get(i);
        dismissViewModal();
        switch (imenu.getCmd())
        {
        case OP_TYPE_BGPATTERN:
            curOps = patterns;
            showOperationList(OP_TYPE_BGPATTERN);
            return;

        case OP_TYPE_BGCOLOR:
            int color = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0x1000010);
            showColorPickDialog(color);
            return;

        case OP_TYPE_BORDERWIDTH:
            float af[] = new float[1];
            // The seek bar works in ten times the surface width: a width of 0.3 opens the bar at
            // 3, and onProgressChanged divides by ten on the way back.
            af[0] = surfaceView.getBorderWidth() * 10F;
            showOperationSb(OP_TYPE_BORDERWIDTH, R.array.collageBorderWidth, af);
            return;
        }
    }

    protected void onOperationClick(int i)
    {
        curOpIndex = i;
        updateSelectedOp(false);
        // Only a pattern selection changes anything here; for other op types the click just moves
        // the selection highlight.
        switch (curOpType)
        {
        case OP_TYPE_BGPATTERN:
            // pattern backgrounds are encoded as index + 0x1000000
            i += 0x1000000;
            CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", i);
            surfaceView.updateBackground(i);
            break;
        }
    }

    protected void onProgressChanged(float f)
    {
        // Progress 3 sets a width of 0.3; no preference is written for the width in this class,
        // unlike color and pattern.
        surfaceView.setBorderWidth(f / 10F);
        surfaceView.updateBorderWidth();
    }
}
