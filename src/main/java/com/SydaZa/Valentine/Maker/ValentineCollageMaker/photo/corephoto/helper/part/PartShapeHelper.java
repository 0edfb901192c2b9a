package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.PhotoShapeBaseHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers five shape categories as menus and passes the tapped shape to the main helper, which then
 * refreshes its operations.
 */
public class PartShapeHelper extends PartHelper {
    private static final int OP_TYPE_ANIMAL_SHAPE = 205;
    private static final int OP_TYPE_BASIC_SHAPE = 201;
    private static final int OP_TYPE_COOL_SHAPE = 204;
    private static final int OP_TYPE_FLOWER_SHAPE = 203;
    private static final int OP_TYPE_HEART_SHAPE = 202;

    protected List animalShapes;
    protected List basicShapes;
    protected List coolShapes;
    protected List flowerShapes;
    protected List heartShapes;
    private PhotoShapeBaseHelper mainHelper;

    public PartShapeHelper(EditorBaseActivityHolder editorBaseActivityHolder, EditorBaseGLSV cgeImageView, PhotoShapeBaseHelper photoMainHelper) {
        super(editorBaseActivityHolder, cgeImageView);
        mainHelper = photoMainHelper;
        basicShapes = HelperUtils.loadShapes("basic/", "basic/", 10, 1, false);
        heartShapes = HelperUtils.loadShapes("hearts/", "hearts/", 10, 1, false);
        flowerShapes = HelperUtils.loadShapes("flowers/", "flowers/", 10, 1, false);
        coolShapes = HelperUtils.loadShapes("cool/", "cool/", 10, 1, false);
        animalShapes = HelperUtils.loadShapes("animals/", "animals/", 10, 1, false);
        menus = loadMenus();
    }

    public IOperation getRandomShape() {
        IOperation iOperation = null;
        // Math.random() is in [0, 1), so i is 0 to 4: 0 basic, 1 heart, 2 cool, 3 animal, 4
        // flower.
        int i = (int) (Math.random() * ((double) 5));
        List list = i != 0 ? i != 1 ? i != 2 ? i != 3 ? flowerShapes : animalShapes : coolShapes : heartShapes : basicShapes;
        if (!(list == null || list.size() <= 0)) {
            int nextInt = (int) (Math.random() * ((double) list.size()));
            iOperation = (IOperation) list.get(nextInt);
            // Stored id is category * 1000 + index, e.g. animal (3) index 7 gives 3007. getShape
            // decodes it with / and %, so a category must hold fewer than 1000 shapes.
            CfManager.getInstantce().setPrefValue("PREF_SHAPE_ID", nextInt + (i * 1000));
        }
        if (iOperation == null) {
            // Fallback for an empty category; it needs basicShapes to have at least one entry.
            return (IOperation) basicShapes.get(0);
        }
        return iOperation;
    }

    public IOperation getShape() {
        IOperation iOperation = null;
        // With no stored value the default 0 decodes to basic shape 0.
        int prefValue = CfManager.getInstantce().getPrefValue("PREF_SHAPE_ID", 0);
        int i = prefValue / 1000;
        int i2 = prefValue % 1000;
        // This category order must match getRandomShape, or a stored id selects a shape from the
        // wrong list.
        List list = i != 0 ? i != 1 ? i != 2 ? i != 3 ? flowerShapes : animalShapes : coolShapes : heartShapes : basicShapes;
        // An index past the end of the list, e.g. after a category shrank, falls back to the first
        // basic shape.
        if (!(list == null || list.size() <= i2)) {
            iOperation = (IOperation) list.get(i2);
        }
        if (iOperation == null) {
            return (IOperation) basicShapes.get(0);
        }
        return iOperation;
    }

    @Override
    protected List loadMenus() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Menu(this.activity.getString(R.string.editor_shape_basic), "thumbs/menus/menu_effect.png", null, 201));
        arrayList.add(new Menu(this.activity.getString(R.string.editor_shape_heart), "thumbs/menus/menu_effect.png", null, 202));
        arrayList.add(new Menu(this.activity.getString(R.string.editor_shape_flower), "thumbs/menus/menu_effect.png", null, 203));
        arrayList.add(new Menu(this.activity.getString(R.string.editor_shape_cool), "thumbs/menus/menu_effect.png", null, 204));
        arrayList.add(new Menu(this.activity.getString(R.string.editor_shape_animal), "thumbs/menus/menu_effect.png", null, 205));
        return arrayList;
    }

    @Override
    protected void onMenuClick(int i) {
        final IMenu iMenu = (IMenu) this.menus.get(i);
        int cmd = iMenu.getCmd();
        // Menu cmds 201 to 205 match the OP_TYPE constants; any other cmd leaves curOps unchanged.
        if (cmd == 201) {
            this.curOps = this.basicShapes;
        } else if (cmd == 202) {
            this.curOps = this.heartShapes;
        } else if (cmd == 203) {
            this.curOps = this.flowerShapes;
        } else if (cmd == 204) {
            this.curOps = this.coolShapes;
        } else if (cmd == 205) {
            this.curOps = this.animalShapes;
        }
        // The grid opens only after the dismiss animation ends, so curOps is already set when it
        // is shown.
        dismissViewModal(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                PartShapeHelper.this.showOperationGrid(iMenu.getCmd());
            }
        });
    }

    @Override
    protected void onOperationClick(int i) {
        IOperation iOperation = (IOperation) this.curOps.get(i);
        this.curOpIndex = i;
        updateSelectedOp(false);
        switch (this.curOpType) {
            case OP_TYPE_BASIC_SHAPE /*201*/:
            case OP_TYPE_HEART_SHAPE /*202*/:
            case OP_TYPE_FLOWER_SHAPE /*203*/:
            case OP_TYPE_COOL_SHAPE /*204*/:
            case OP_TYPE_ANIMAL_SHAPE /*205*/:
                this.mainHelper.setCurShape(iOperation);
                this.mainHelper.updateOperations();
                return;
            default:
                return;
        }
    }
}
