/*
 * Base for the editor's menu-driven helpers: it keeps the surface, the overlay being edited and
 * the menu list, and finds the menu and operation containers in the holder's layout. Subclasses
 * supply loadMenus and react to clicks through the UIHelper callbacks. showMenu selects an overlay
 * and shows the menu list, and onLeave closes the open panel and may clear the selection.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part;

import android.view.ViewGroup;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.UIHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

public class PartHelper extends UIHelper
{

    protected EditorBaseGLSV surfaceView;
    protected Overlay selectedOverlay;
    protected List menus;

    public PartHelper(EditorBaseActivityHolder holder, EditorBaseGLSV surfaceView)
    {
        super(holder);
        this.surfaceView = surfaceView;
        // loadMenus runs inside this constructor, before any subclass constructor body, so an
        // override must not use fields its own constructor assigns, such as patterns or
        // surfaceView, which are still null here.
        menus = loadMenus();
        operationsLl = (ViewGroup)holder.findViewById(R.id.operations_ll);
        menusLl = (ViewGroup)holder.findViewById(R.id.menus_ll);
    }

    public IOperation getRandomOperation(List lists[])
    {
        IOperation operation;
        // A null array gives null; one list yields a random element; several lists first pick a
        // list, e.g. three lists and a random 0.7 pick lists[2], then an element. An empty chosen
        // list makes get(0) throw.
        if (lists != null)
        {
            if (lists.length == 1)
            {
                List list = lists[0];
                operation = (IOperation)list.get((int)(list.size() * Math.random()));
            } else
            {
                List list = lists[(int)(lists.length * Math.random())];
                operation = (IOperation)list.get((int)(list.size() * Math.random()));
            }
        } else
        {
            operation = null;
        }
        return operation;
    }

    public Overlay getSelectedOverlay()
    {
        return selectedOverlay;
    }

    protected List loadMenus()
    {
        return new ArrayList();
    }

    public boolean onLeave()
    {
        // curOpType is reset either way, but the selected overlay is dropped only when
        // dismissViewModal returns false.
        boolean flag = dismissViewModal();
        curOpType = 0;
        if (!flag)
        {
            selectedOverlay = null;
        }
        return flag;
    }

    public void setSelectedOverlay(Overlay overlay)
    {
        selectedOverlay = overlay;
    }

    public void showMenu(Overlay overlay)
    {
        selectedOverlay = overlay;
        // curOps points at the menu entries so that the list shown is the menu rather than an
        // earlier operation list.
        curOps = menus;
        showMenuList();
    }

    protected int getMenuBgColor()
    {
        return R.color.default_sub_editor_actionbar;
    }
}
