/*
 * Runs the single-photo filter editor, where a layout splits the photo into parts and each part
 * gets a randomly picked filter effect. The constructor loads the layouts and picks the starting
 * one from a saved grid preference. updateFilters rebuilds the per-part filters on the
 * FiltersEditorGLSV surface; it runs when the filter menu is tapped, a layout is picked, the
 * surface becomes square, or operations are randomized. A border helper takes over from the border
 * menu.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.PhotoEditorBaseHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.FiltersBorderHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.TemplateGenerator;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.FiltersEditorGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PhotoFiltersBaseHelper extends PhotoEditorBaseHelper {
    private static final int OP_TYPE_CURVE = 101;
    private static final int OP_TYPE_BORDER = 102;

    private List layouts;
    private IOperation curCurve;
    private FiltersBorderHelper filtersBorderHelper;

    public PhotoFiltersBaseHelper(EditorBaseActivityHolder holder) {
        super(holder);

        // A stored grid id past the end of the loaded layouts falls back to the first layout.
        layouts = TemplateGenerator.loadAllCurves(5);
        int gridId = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", 27);
        if (gridId >= layouts.size())
            gridId = 0;

        this.curCurve = (IOperation)layouts.get(gridId);

        filtersBorderHelper = new FiltersBorderHelper(holder, (FiltersEditorGLSV)surfaceView);
    }

    private IOperation getRandomFilter() {
        // Picks an index from 0 to 16, so effects must hold at least 17 entries.
        int index = (int)(Math.random() * 17);
        return (IOperation)effects.get(index);
    }

    /**
     * Clears the old filters, then adds one random filter per part of the current layout, so the
     * filter count always equals the part count.
     */
    private void updateFilters() {
        ((ICurve)curCurve).initPaths(0, 0);
        int parts = ((ICurve)curCurve).getPartCount();
        ((FiltersEditorGLSV)surfaceView).clearFilters();
        for (int i = 0; i < parts; i++)
            ((FiltersEditorGLSV)surfaceView).addFilters(new IOperation[]{getRandomFilter()});
        ((FiltersEditorGLSV)surfaceView).setCollage((ICurve)curCurve);
        ((FiltersEditorGLSV)surfaceView).updateFilteredPhoto();
    }

    @Override
    protected void createSurfaceView(EditorBaseGLSV sglsv) {
        if (sglsv == null) {
            sglsv = new FiltersEditorGLSV(activity,  this);
        }
        // Assigns the surface directly instead of passing it to the base method.
        surfaceView = sglsv;
    }

    @Override
    protected List loadMenus() {
        List menus = new ArrayList();
        menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_effect.png", null, 1));
        menus.add(new Menu(activity.getString(R.string.editor_common_border), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER));
        menus.add(new Menu(activity.getString(R.string.editor_collage_layout), "thumbs/menus/menu_layout.png", null, OP_TYPE_CURVE));
        return menus;
    }

    @Override
    protected void onMenuClick(int index) {
        IMenu menu = (IMenu) menus.get(index);
        int cmd = menu.getCmd();

        switch (cmd) {
            case 1:
                // Each tap re-rolls a random filter for every part while keeping the layout.
                updateFilters();
                break;

            case OP_TYPE_CURVE:
                curOps = layouts;
                // Marks the current layout in the list; indexOf gives -1 if it is missing.
                curOpIndex = curOps.indexOf(curCurve);
                showOperationList(OP_TYPE_CURVE);
                break;

            case OP_TYPE_BORDER:
                if (curPartHelper != null)
                    curPartHelper.onLeave();

                curPartHelper = filtersBorderHelper;
                curPartHelper.showMenu(null);

                break;

            default:
                super.onMenuClick(index);
                break;
        }
    }

    @Override
    protected void onOperationClick(int index) {
        curOpIndex = index;
        if (curOpType == OP_TYPE_CURVE) {
            // Picking a layout replaces curCurve and rebuilds all part filters before the base
            // class handles the click.
            curCurve = (IOperation)layouts.get(index);
            updateFilters();
        }
        super.onOperationClick(index);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        // Filters are rebuilt only when the surface is square.
        if (width == height)
            updateFilters();
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();
        if (surfaceView.getMaxNumOfText() > 8) {
            // The Text entry is inserted before the last menu only when the menu list holds
            // exactly four entries.
            if (menus.size() == 4)
                menus.add(menus.size() - 1, new Menu("Text", "thumbs/menus/menu_text.png", null, 5));
        }

        // Init background color
        int pref = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 5536256);
        surfaceView.updateBackground(pref);
    }

    @Override
    public void randomOperations() {
        // Picks a random layout and then re-rolls all of its part filters.
        curCurve = getRandomOperation(new List[]{layouts});

        updateFilters();
    }
}
