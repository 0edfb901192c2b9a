/*
 * Offers a menu for the overlay selected on the editor surface: remove it, move it up or down a
 * layer, rotate it either way by a fixed step, or resize it through a seek bar. Every action works
 * on selectedOverlay, which showMenu or setSelectedOverlay in the base class must have set before
 * the menu is used. The modal is dismissed before each command runs.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartFPhotoHelper extends PartHelper
{

    /**
     * Command numbers stored in each Menu; onMenuClick switches on them, so menu order in
     * loadMenus can change freely.
     */
    private static final int OP_TYPE_DOWN = 503;
    private static final int OP_TYPE_LEFT_ROTATE = 506;
    private static final int OP_TYPE_REMOVE = 501;
    private static final int OP_TYPE_RIGHT_ROTATE = 505;
    private static final int OP_TYPE_SIZE = 504;
    private static final int OP_TYPE_UP = 502;

    public PartFPhotoHelper(EditorBaseActivityHolder holder, EditorBaseGLSV glsv)
    {
        super(holder, glsv);
    }

    protected List loadMenus()
    {
        ArrayList arraylist = new ArrayList();
        arraylist.add(new Menu(activity.getString(R.string.editor_action_remove), "thumbs/menus/text_remove.png", null, OP_TYPE_REMOVE));
        arraylist.add(new Menu(activity.getString(R.string.editor_action_up), "thumbs/menus/layer_up.png", null, OP_TYPE_UP));
        arraylist.add(new Menu(activity.getString(R.string.editor_action_down), "thumbs/menus/layer_down.png", null, OP_TYPE_DOWN));
        arraylist.add(new Menu(activity.getString(R.string.editor_action_left), "thumbs/menus/menu_rotate_left.png", null, OP_TYPE_LEFT_ROTATE));
        arraylist.add(new Menu(activity.getString(R.string.editor_action_right), "thumbs/menus/menu_rotate_right.png", null, OP_TYPE_RIGHT_ROTATE));
        arraylist.add(new Menu(activity.getString(R.string.editor_action_size), "thumbs/menus/menu_reso.png", null, OP_TYPE_SIZE));
        return arraylist;
    }

    protected void onMenuClick(int i)
    {
        dismissViewModal();
        switch (((IMenu)menus.get(i)).getCmd())
        {
        case OP_TYPE_UP:
            // selectedOverlay is passed unchecked, so these layer and removal calls depend on an
            // overlay having been selected first.
            surfaceView.liftUpOverlay(selectedOverlay);
            return;

        case OP_TYPE_DOWN:
            surfaceView.putDownOverlay(selectedOverlay);
            return;

        case OP_TYPE_REMOVE:
            surfaceView.removeOverlay(selectedOverlay);
            return;

        case OP_TYPE_SIZE:
            float af[] = new float[1];
            // Inverse of the 0.5 + f * 3 in onProgressChanged: a scale of 2 opens the bar at 0.5.
            // Only ScaleX is read, since onProgressChanged always sets both axes to the same
            // value.
            af[0] = (selectedOverlay.getScaleX() - 0.5F) / 3F;
            showOperationSb(OP_TYPE_SIZE, R.array.overlaySize, af);
            return;

        case OP_TYPE_RIGHT_ROTATE:
            // Each click adds 0.08 to the angle and the left command subtracts it, so one right
            // then one left returns to the same angle up to float rounding.
            selectedOverlay.setAngle((float)(0.08D + (double)selectedOverlay.getAngle()));
            surfaceView.requestRender();
            return;

        case OP_TYPE_LEFT_ROTATE:
            selectedOverlay.setAngle((float)(-0.08D + (double)selectedOverlay.getAngle()));
            surfaceView.requestRender();
            return;
        }
    }

    protected void onProgressChanged(float f)
    {
        // Maps progress to scale, e.g. 0.5 gives 0.5 + 1.5 = 2.0; both axes get the same value so
        // the overlay scales uniformly.
        f = 0.5F + f * 3F;
        selectedOverlay.setScaleX(f);
        selectedOverlay.setScaleY(f);
        surfaceView.requestRender();
    }
}
