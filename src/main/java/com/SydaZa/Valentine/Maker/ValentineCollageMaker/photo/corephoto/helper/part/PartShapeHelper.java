/*
 * Offers five categories of shape operations (basic, heart, flower, cool, animal), each loaded as
 * a list when the helper is built. A menu tap points curOps at the chosen category's list and,
 * once the modal has closed, shows it as a grid. A grid tap hands the picked shape to the
 * PhotoShapeBaseHelper and asks it to refresh. getRandomShape and getShape share one preference,
 * PREF_SHAPE_ID, which packs category and index into one int so the last random choice can be
 * restored later.
 */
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

public class PartShapeHelper extends PartHelper {
    /**
     * Command values carried by the menus and matched against curOpType in onOperationClick; the
     * five must stay distinct for the if-chain in onMenuClick to pick the right list.
     */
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
    /**
     * Owner of the current shape; this helper only forwards grid picks to it.
     */
    private PhotoShapeBaseHelper mainHelper;

    public PartShapeHelper(EditorBaseActivityHolder editorBaseActivityHolder, EditorBaseGLSV surfaceView, PhotoShapeBaseHelper photoMainHelper) {
        super(editorBaseActivityHolder, surfaceView);
        mainHelper = photoMainHelper;
        basicShapes = HelperUtils.loadShapes("basic/", "basic/", 10, 1, false);
        heartShapes = HelperUtils.loadShapes("hearts/", "hearts/", 10, 1, false);
        flowerShapes = HelperUtils.loadShapes("flowers/", "flowers/", 10, 1, false);
        coolShapes = HelperUtils.loadShapes("cool/", "cool/", 10, 1, false);
        animalShapes = HelperUtils.loadShapes("animals/", "animals/", 10, 1, false);
        menus = loadMenus();
    }

    public IOperation getRandomShape() {
        IOperation shape = null;
        // Math.random() is in [0, 1), so category is 0 to 4: 0 basic, 1 heart, 2 cool, 3 animal, 4
        // flower.
        int category = (int) (Math.random() * 5);
        // This nested ternary maps category to list and must match the one in getShape, or a
        // stored id would restore a shape from another category.
        List list = category != 0 ? category != 1 ? category != 2 ? category != 3 ? flowerShapes : animalShapes : coolShapes : heartShapes : basicShapes;
        if (list != null && list.size() > 0) {
            int index = (int) (Math.random() * list.size());
            shape = (IOperation) list.get(index);
            // Packs the choice as category * 1000 + index, e.g. animal (3) at index 7 gives 3007;
            // this only round-trips while each list has fewer than 1000 entries.
            CfManager.getInstantce().setPrefValue("PREF_SHAPE_ID", index + (category * 1000));
        }
        // Falls back to the first basic shape when the drawn list was null or empty.
        if (shape == null) {
            return (IOperation) basicShapes.get(0);
        }
        return shape;
    }

    public IOperation getShape() {
        IOperation shape = null;
        // Unpacks the id written by getRandomShape, so 3007 gives category 3 and index 7; with no
        // stored value the default 0 yields the first basic shape.
        int prefValue = CfManager.getInstantce().getPrefValue("PREF_SHAPE_ID", 0);
        int category = prefValue / 1000;
        int index = prefValue % 1000;
        List list = category != 0 ? category != 1 ? category != 2 ? category != 3 ? flowerShapes : animalShapes : coolShapes : heartShapes : basicShapes;
        // An index past the end of the list leaves shape null, so the method falls back to
        // basicShapes.get(0).
        if (list != null && list.size() > index) {
            shape = (IOperation) list.get(index);
        }
        if (shape == null) {
            return (IOperation) basicShapes.get(0);
        }
        return shape;
    }

    @Override
    protected List loadMenus() {
        ArrayList arrayList = new ArrayList();
        // All five entries share one thumbnail; only the label and command differ.
        arrayList.add(new Menu(this.activity.getString(R.string.editor_shape_basic), "thumbs/menus/menu_effect.png", null, OP_TYPE_BASIC_SHAPE));
        arrayList.add(new Menu(this.activity.getString(R.string.editor_shape_heart), "thumbs/menus/menu_effect.png", null, OP_TYPE_HEART_SHAPE));
        arrayList.add(new Menu(this.activity.getString(R.string.editor_shape_flower), "thumbs/menus/menu_effect.png", null, OP_TYPE_FLOWER_SHAPE));
        arrayList.add(new Menu(this.activity.getString(R.string.editor_shape_cool), "thumbs/menus/menu_effect.png", null, OP_TYPE_COOL_SHAPE));
        arrayList.add(new Menu(this.activity.getString(R.string.editor_shape_animal), "thumbs/menus/menu_effect.png", null, OP_TYPE_ANIMAL_SHAPE));
        return arrayList;
    }

    @Override
    protected void onMenuClick(int menuIndex) {
        final IMenu menu = (IMenu) this.menus.get(menuIndex);
        int cmd = menu.getCmd();
        // Any cmd other than the five shape types leaves curOps unchanged.
        if (cmd == OP_TYPE_BASIC_SHAPE) {
            this.curOps = this.basicShapes;
        } else if (cmd == OP_TYPE_HEART_SHAPE) {
            this.curOps = this.heartShapes;
        } else if (cmd == OP_TYPE_FLOWER_SHAPE) {
            this.curOps = this.flowerShapes;
        } else if (cmd == OP_TYPE_COOL_SHAPE) {
            this.curOps = this.coolShapes;
        } else if (cmd == OP_TYPE_ANIMAL_SHAPE) {
            this.curOps = this.animalShapes;
        }
        // The grid is shown only after the modal's dismiss animation ends, using the menu's
        // command as its type.
        dismissViewModal(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                PartShapeHelper.this.showOperationGrid(menu.getCmd());
            }
        });
    }

    @Override
    protected void onOperationClick(int position) {
        IOperation shape = (IOperation) this.curOps.get(position);
        this.curOpIndex = position;
        // The selection index and highlight are updated on every click, even when curOpType
        // matches none of the shape commands and nothing else happens.
        updateSelectedOp(false);
        switch (this.curOpType) {
            case OP_TYPE_BASIC_SHAPE /*201*/:
            case OP_TYPE_HEART_SHAPE /*202*/:
            case OP_TYPE_FLOWER_SHAPE /*203*/:
            case OP_TYPE_COOL_SHAPE /*204*/:
            case OP_TYPE_ANIMAL_SHAPE /*205*/:
                this.mainHelper.setCurShape(shape);
                this.mainHelper.updateOperations();
                return;
            default:
                return;
        }
    }
}
