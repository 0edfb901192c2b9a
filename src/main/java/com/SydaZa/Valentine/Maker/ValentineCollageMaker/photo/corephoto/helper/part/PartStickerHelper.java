/*
 * Builds the sticker editor's menus from the stickers.json asset: each entry of its category array
 * becomes a list of Sticker operations plus one menu whose command is that category's index.
 * Tapping a category menu shows its stickers in a grid, and tapping a sticker adds a full-size
 * overlay to the surface. When showMenu gets an existing overlay, the menu list is swapped for
 * remove, rotate and size actions on selectedOverlay; passing null rebuilds the category menus.
 * Category commands are small indexes, so onMenuClick tells them from the 401 to 405 action
 * commands by comparing against stickerCategories.size().
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.sticker.Sticker;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.sticker.StickerOverlay;
import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PartStickerHelper extends PartHelper {
    private static final String TAG = "PartStickerHelper";
    private EditorBaseActivityHolder editorBaseActivityHolder;
    RequestQueue requestQueue;
    /**
     * Kept in step with the category menus: menu i has command i, and stickerCategories.get(i)
     * holds its stickers.
     */
    ArrayList<ArrayList<IOperation>> stickerCategories;
    /**
     * A stickers.json with more than 401 categories would send the 401 remove command down the
     * category branch of onMenuClick.
     */
    private static final int OP_TYPE_SK_BLUE = 301;
    private static final int OP_TYPE_SK_VIOLET = 302;
    private static final int OP_TYPE_SK_YELLOW = 303;
    private static final int OP_TYPE_REMOVE = 401;
    private static final int OP_TYPE_BG_COLOR = 402;
    private static final int OP_TYPE_SIZE = 403;
    private static final int OP_TYPE_RIGHT_ROTATE = 404;
    private static final int OP_TYPE_LEFT_ROTATE = 405;

    public PartStickerHelper(EditorBaseActivityHolder activity, EditorBaseGLSV cgeImageView) {
        super(activity, cgeImageView);
        try {
            this.editorBaseActivityHolder = activity;
        } catch (Exception ignored) {
        }
    }

    @Override
    protected List loadMenus() {
        ArrayList menuItems = new ArrayList();
        // Set here, since the super constructor calls loadMenus before field initialisers run.
        stickerCategories = new ArrayList<>();
        try {
            // optJSONArray yields null when the key is absent, which fails on length() and lands
            // in the catch with no menus.
            JSONArray categories = new JSONObject(Utils.readFromAssets(activity, "stickers.json")).optJSONArray("category");
            int i = 0;
            while (true) {
                if (i < categories.length()) {
                    ArrayList stickers = new ArrayList();
                    JSONArray images = categories.getJSONObject(i).getJSONArray("images");
                    String[] nameList = new String[images.length()];
                    for (int j = 0; j < images.length(); j++) {
                        nameList[j] = images.getString(j);
                        stickers.add(new Sticker(nameList[j]));
                    }
                    // Category and menu are added together after the images loop, so a parse
                    // failure inside one category drops both and keeps the earlier ones aligned.
                    stickerCategories.add(stickers);
                    // Every category menu has the same label and icon; only its command, the index
                    // i, differs.
                    menuItems.add(new Menu("Stickers", "thumbs/menus/menu_sticker.png", null, i));
                    i++;
                } else {
                    break;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return menuItems;
    }

    @Override
    protected void onColorChanged(int color) {
        // Stores the colour as the picker's next starting value, then applies it to the selected
        // overlay, which must be a StickerOverlay.
        CfManager.getInstantce().setPrefValue("PREF_STICKER_BG_COLOR", color);
        ((StickerOverlay) selectedOverlay).setBgColor(color);
        surfaceView.requestRender();
    }

    @Override
    public boolean onLeave() {
        // While dismissViewModal reports true the selection is kept; only a call that returns
        // false clears selectedOverlay, and curOpType is reset either way.
        boolean wasOpen = dismissViewModal(null, 0);
        curOpType = 0;
        if (!wasOpen) {
            selectedOverlay = null;
        }
        return wasOpen;
    }

    @Override
    protected void onMenuClick(final int menuIndex) {
        try {
            final IMenu menu = (IMenu) menus.get(menuIndex);
            dismissViewModal();
            // Commands below the number of categories are category indexes; anything else falls
            // through to the overlay actions.
            if (menu.getCmd() < stickerCategories.size()) {
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        try {
                            // curOps is switched inside the animation callback, so the old list
                            // stays in place until the modal has closed.
                            curOps = stickerCategories.get(menu.getCmd());
                            showOperationGrid(menu.getCmd());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return;
            }
            switch (menu.getCmd()) {
                case OP_TYPE_REMOVE /*401*/:
                    surfaceView.removeStickerOverlay(selectedOverlay);
                    surfaceView.requestRender();
                    activity.onBackPressed();
                    return;
                case OP_TYPE_BG_COLOR /*402*/:
                    showColorPickDialog(CfManager.getInstantce().getPrefValue("PREF_STICKER_BG_COLOR", 0), true);
                    return;
                case OP_TYPE_SIZE /*403*/:
                    // The seek bar starts at the inverse of onProgressChanged: a scale of 2.0
                    // gives (2.0 - 0.5) / 3 = 0.5.
                    showOperationSb(OP_TYPE_SIZE, R.array.overlaySize, new float[]{(selectedOverlay.getScaleX() - 0.5f) / 3.0f});
                    return;
                case OP_TYPE_RIGHT_ROTATE /*404*/:
                    try {
                        double angle = selectedOverlay.getAngle();
                        // Each tap turns by a fixed 0.08 in the overlay's angle units; the left
                        // rotation subtracts the same step.
                        selectedOverlay.setAngle((float) (angle + 0.08d));
                        surfaceView.requestRender();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                case OP_TYPE_LEFT_ROTATE /*405*/:
                    try {
                        double angle = selectedOverlay.getAngle();
                        selectedOverlay.setAngle((float) (angle - 0.08d));
                        surfaceView.requestRender();
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                default:
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    @Override
    protected void onOperationClick(int position) {
        String thumbPath = ((IOperation) curOps.get(position)).getThumbPath();
        // The full-size image path is made by replacing every "small" in the thumbnail path with
        // "big", e.g. stickers/small/a.png becomes stickers/big/a.png.
        surfaceView.addStickerOverlay(thumbPath.replace("small", "big"));
        // Two back steps are taken after a sticker is added.
        activity.onBackPressed();
        activity.onBackPressed();
    }

    @Override
    protected void onProgressChanged(float progress) {
        // Progress 0 to 1 maps linearly to scale 0.5 to 3.5, e.g. 0.5 gives 2.0; X and Y get the
        // same value to keep proportions.
        float scale = (progress * 3.0f) + 0.5f;
        selectedOverlay.setScaleX(scale);
        selectedOverlay.setScaleY(scale);
        surfaceView.requestRender();
    }

    @Override
    public void showMenu(Overlay overlay) {
        selectedOverlay = overlay;
        if (selectedOverlay != null) {
            // The action list replaces the category menus in place; only the else branch's
            // loadMenus brings them back, rebuilding stickerCategories as well.
            menus.clear();
            menus.add(new Menu(activity.getString(R.string.editor_action_remove), "thumbs/menus/text_remove.png", null, OP_TYPE_REMOVE));
            menus.add(new Menu(activity.getString(R.string.editor_action_rleft), "thumbs/menus/menu_rotate_left.png", null, OP_TYPE_LEFT_ROTATE));
            menus.add(new Menu(activity.getString(R.string.editor_action_rright), "thumbs/menus/menu_rotate_right.png", null, OP_TYPE_RIGHT_ROTATE));
            menus.add(new Menu(activity.getString(R.string.editor_action_size), "thumbs/menus/menu_reso.png", null, OP_TYPE_SIZE));
        } else {
            menus = loadMenus();
        }
        // curOps points at the menu list itself, so the list shown is the one just built.
        curOps = menus;
        showMenuList();
    }
}
