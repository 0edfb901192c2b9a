/*
 * Drives the text overlay editor through a fixed menu of remove, background colour, text colour,
 * font and size actions, each acting on selectedOverlay as a TextOverlay. Most menu taps close the
 * current modal first and open the next control in the animation-end callback. Colour picks come
 * back through onColorChanged, which uses the isTextBg flag set by the menu tap to choose between
 * background and text colour. Seek bar moves come back through onProgressChanged and font grid
 * taps through onOperationClick, and the chosen colours and font index are saved to CfManager
 * preferences.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.font.Font;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.text.TextOverlay;

import java.util.ArrayList;
import java.util.List;

public class PartTextHelper extends PartHelper {
    /**
     * Command values matched in onMenuClick; curOpType is compared with OP_TYPE_FONT to recognise
     * font grid taps.
     */
    private static final int OP_TYPE_BG_COLOR = 203;
    private static final int OP_TYPE_EDIT = 201;
    private static final int OP_TYPE_FONT = 205;
    private static final int OP_TYPE_REMOVE = 202;
    private static final int OP_TYPE_SIZE = 206;
    private static final int OP_TYPE_TEXT_COLOR = 204;
    /**
     * Set by the menu tap before the colour picker opens and read by onColorChanged, so it must
     * not change while the picker is open.
     */
    private boolean isTextBg;
    /**
     * One Font per file in the fonts asset folder, in the order the asset listing returns;
     * positions in this list are what PREF_DEFAULT_FONT_INDEX stores.
     */
    private List fontOps;

    public PartTextHelper(EditorBaseActivityHolder editorBaseActivityHolder, EditorBaseGLSV surfaceView) {
        super(editorBaseActivityHolder, surfaceView);
        try {
            // Created before the listing so fontOps is never null; if listing or a Font fails, the
            // fonts added so far remain.
            fontOps = new ArrayList();
            for (String font : editorBaseActivityHolder.getAssets().list("fonts")) {
                fontOps.add(new Font(font, editorBaseActivityHolder));
            }
        } catch (Exception ignored) {
        }
    }

    protected void changeFont(final String fontName) {
        // The font change and redraw are queued on the surface view as one Runnable instead of
        // running on the calling thread.
        surfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                surfaceView.changeTextFont((TextOverlay) selectedOverlay, fontName);
                surfaceView.requestRender();
            }
        });
    }

    @Override
    protected List loadMenus() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new Menu(activity.getString(R.string.editor_action_remove), "thumbs/menus/text_remove.png", null, OP_TYPE_REMOVE));
        arrayList.add(new Menu(activity.getString(R.string.editor_common_bg), "thumbs/menus/text_color.png", null, OP_TYPE_BG_COLOR));
        arrayList.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/text_color.png", null, OP_TYPE_TEXT_COLOR));
        arrayList.add(new Menu(activity.getString(R.string.editor_text_font), "thumbs/menus/text_font.png", null, OP_TYPE_FONT));
        arrayList.add(new Menu(activity.getString(R.string.editor_action_size), "thumbs/menus/text_size.png", null, OP_TYPE_SIZE));
        return arrayList;
    }

    @Override
    protected void onColorChanged(int color) {
        // The flag chooses both the preference key and which colour of the overlay is set.
        if (isTextBg) {
            CfManager.getInstantce().setPrefValue("PREF_TEXT_BG_COLOR", color);
            ((TextOverlay) selectedOverlay).setBgColor(color);
        } else {
            CfManager.getInstantce().setPrefValue("PREF_TEXT_COLOR", color);
            ((TextOverlay) selectedOverlay).setTextColor(color);
        }
        surfaceView.requestRender();
    }

    @Override
    protected void onMenuClick(int menuIndex) {

        switch (((IMenu) menus.get(menuIndex)).getCmd()) {
            case OP_TYPE_EDIT /*201*/:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        showTextDialog(((TextOverlay) selectedOverlay).getText());
                    }
                });
                return;
            case OP_TYPE_REMOVE /*202*/:
                // The modal is closed without waiting for its animation, since no control opens
                // afterwards.
                dismissViewModal();
                surfaceView.removeTextOverlay(selectedOverlay);
                surfaceView.requestRender();
                activity.onBackPressed();
                return;
            case OP_TYPE_BG_COLOR /*203*/:
                // The flag is set before the dismiss animation starts, so it is already in place
                // when the picker reports a colour.
                isTextBg = true;
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        showColorPickDialog(CfManager.getInstantce().getPrefValue("PREF_TEXT_BG_COLOR", 0), true);
                    }
                });
                return;
            case OP_TYPE_TEXT_COLOR /*204*/:
                isTextBg = false;
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The text colour default is -1 while the background default is 0, and
                        // this picker call omits the second argument the background call passes.
                        showColorPickDialog(CfManager.getInstantce().getPrefValue("PREF_TEXT_COLOR", -1));
                    }
                });
                return;
            case OP_TYPE_FONT /*205*/:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        curOps = fontOps;
                        showOperationGrid(OP_TYPE_FONT);
                    }
                });
                return;
            case OP_TYPE_SIZE /*206*/:
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The seek bar starts at the position matching the current scale,
                        // inverting onProgressChanged: scale 0.5 gives 0 and 3.5 gives 1.
                        showOperationSb(OP_TYPE_SIZE, R.array.overlaySize, new float[]{(selectedOverlay.getScaleX() - 0.5f) / 3.0f});
                    }
                });
                return;
            default:
        }
    }

    @Override
    protected void onOperationClick(int position) {
        IOperation operation = (IOperation) curOps.get(position);
        // Only the font grid triggers a font change; for other operation types a click just moves
        // the selection.
        if (curOpType == OP_TYPE_FONT) {
            String fontFile = ((Font) operation).getFontName();
            // Saves the grid position, not the font name, so the stored value points at the same
            // font only while the fonts folder keeps the same contents and order.
            CfManager.getInstantce().setPrefValue("PREF_DEFAULT_FONT_INDEX", position);
            changeFont(fontFile);
        }
        curOpIndex = position;
        updateSelectedOp(false);
    }

    @Override
    protected void onProgressChanged(float progress) {
        // Progress 0 to 1 maps to scale 0.5 to 3.5, e.g. 0.25 gives 1.25, applied equally on both
        // axes.
        float scale = (progress * 3.0f) + 0.5f;
        selectedOverlay.setScaleX(scale);
        selectedOverlay.setScaleY(scale);
        surfaceView.requestRender();
    }

    @Override
    protected void onTextAdded(String text) {
        ((TextOverlay) selectedOverlay).setText(text);
        // Redraws after the new text is set on the selected overlay, which must be a TextOverlay.
        surfaceView.requestRender();
    }
}
