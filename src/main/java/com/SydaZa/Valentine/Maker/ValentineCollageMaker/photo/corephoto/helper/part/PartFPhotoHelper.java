package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions on the selected photo overlay: remove, layer order, rotation and size.
 */
public class PartFPhotoHelper extends PartHelper
{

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
        arraylist.add(new Menu(activity.getString(R.string.editor_action_remove), "thumbs/menus/text_remove.png", null, 501));
        arraylist.add(new Menu(activity.getString(R.string.editor_action_up), "thumbs/menus/layer_up.png", null, 502));
        arraylist.add(new Menu(activity.getString(R.string.editor_action_down), "thumbs/menus/layer_down.png", null, 503));
        arraylist.add(new Menu(activity.getString(R.string.editor_action_left), "thumbs/menus/menu_rotate_left.png", null, 506));
        arraylist.add(new Menu(activity.getString(R.string.editor_action_right), "thumbs/menus/menu_rotate_right.png", null, 505));
        arraylist.add(new Menu(activity.getString(R.string.editor_action_size), "thumbs/menus/menu_reso.png", null, 504));
        return arraylist;
    }

    protected void onMenuClick(int i)
    {
        // Every action below uses selectedOverlay, which must be set, for example by showMenu,
        // before a menu click.
        dismissViewModal();
        switch (((IMenu)menus.get(i)).getCmd())
        {
        case 502:
            surfaceView.liftUpOverlay(selectedOverlay);
            return;

        case 503:
            surfaceView.putDownOverlay(selectedOverlay);
            return;

        case 501:
            surfaceView.removeOverlay(selectedOverlay);
            return;

        case 504:
            float af[] = new float[1];
            // Inverse of the size mapping: a scale of 2 gives a seek value of 0.5.
            af[0] = ((selectedOverlay.getScaleX() - 0.5F) / 3F) * 1.0F;
            showOperationSb(504, R.array.overlaySize, af);
            return;

        case 505:
            // Each tap turns the overlay by 0.08 in getAngle's units, and the left button
            // subtracts the same step.
            selectedOverlay.setAngle((float)(0.08D + (double)selectedOverlay.getAngle()));
            surfaceView.requestRender();
            return;

        case 506:
            selectedOverlay.setAngle((float)(-0.08D + (double)selectedOverlay.getAngle()));
            surfaceView.requestRender();
            return;
        }
    }

    /**
     * Only the size action opens a seek bar, so progress always means scale, and X and Y stay
     * equal.
     */
    protected void onProgressChanged(float f)
    {
        // The seek value maps linearly to scale: 0 gives 0.5, 0.5 gives 2, and 1 gives 3.5.
        f = 0.5F + f * 3F;
        selectedOverlay.setScaleX(f);
        selectedOverlay.setScaleY(f);
        surfaceView.requestRender();
    }
}
