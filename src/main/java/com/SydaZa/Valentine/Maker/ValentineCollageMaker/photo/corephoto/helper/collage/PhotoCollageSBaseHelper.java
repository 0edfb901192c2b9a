/*
 * Runs the multi-photo collage editor by wiring the shared editor base to a collage surface, a
 * photo part helper and a background part helper. The constructor picks the starting layout from
 * the curves built for the number of input files, using the template index passed in the launching
 * intent. Menu clicks either open the layout grid, hand control to the background helper, or fall
 * through to the base class. Picking a layout, resizing the surface and saving all act on the
 * collage surface through casts, so the surface must be a CollageEditorSGLSV. The background
 * choice is saved as a preference and restored when the surface is created.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CollageEditorBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.PhotoCollageSBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.PhotoEditorBaseHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartSBorderHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartSPhotoHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.TemplateGenerator;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageEditorSGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.PartSOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.sticker.StickerOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Command codes for the two collage menus, matched in onMenuClick and against curOpType in
 * onOperationClick.
 */
public class PhotoCollageSBaseHelper extends PhotoEditorBaseHelper {
    private static final int OP_TYPE_LAYOUT = 101;
    private static final int OP_TYPE_BG = 102;

    /**
     * Layout list shared by the layout grid and onOperationClick; curCurve is the entry currently
     * drawn.
     */
    protected List curves;
    protected ICurve curCurve;
    protected PartSBorderHelper partSBorderHelper;
    protected PartSPhotoHelper partPhotoHelper;

    public PhotoCollageSBaseHelper(EditorBaseActivityHolder holder) {

        super(holder);

        // Runs after the base constructor, so surfaceView already exists and can be passed to both
        // part helpers.
        createPartPhotoHelper();

        partSBorderHelper = new PartSBorderHelper(holder, (CollageEditorSGLSV)surfaceView);

        // The intent must carry INTENT_TEMPLATE_INDEX, and the index must lie within the curves
        // list, or the get below throws; a missing key reads as 0.
        int templateIndex = holder.getIntent().getExtras().getInt("INTENT_TEMPLATE_INDEX");
        curves = TemplateGenerator.loadCurves(inputFiles.size());
        curCurve = (ICurve) curves.get(templateIndex);
    }

    public void addImages(String[] inputImages) {
        ((CollageEditorSGLSV)surfaceView).fillImageForEmptyOverlays(inputImages);
    }

    @Override
    public void changeOrAddImage(File file) {
        if (file != null) {
            ((CollageEditorSGLSV)surfaceView).updateCurrentOverlay(file);
        }
    }

    protected void createPartPhotoHelper() {
        // Overridable so a subclass can supply its own photo helper before the border helper is
        // built.
        partPhotoHelper = new PartSPhotoHelper((PhotoCollageSBaseActivity) activity, surfaceView, CameraBaseActivity.class, CollageEditorBaseActivity.class);
    }

    @Override
    protected void createSurfaceView(EditorBaseGLSV sglsv) {
        // A null argument gets the collage surface; a subclass may pass its own surface instead.
        if (sglsv == null) {
            sglsv = new CollageEditorSGLSV(activity,  this);
        }

        super.createSurfaceView(sglsv);
    }

    /**
     * Once the parts are loaded, the screen asks for photos for the empty ones.
     */
    @Override
    public void onImagesLoaded() {
        super.onImagesLoaded();
        ((PhotoCollageSBaseActivity) activity).onPartsLoaded(getNumOfEmptyOverlays());
    }

    public int getNumOfEmptyOverlays() {
        return ((CollageEditorSGLSV)surfaceView).getNumOfEmptyOverlays();
    }

    public boolean isEmpty() {
        return ((CollageEditorSGLSV)surfaceView).isScreenEmpty();
    }

    @Override
    protected List loadMenus() {
        List menus = new ArrayList();
        // Layout and background use this class's codes; the text entry uses command 5, which the
        // default branch passes to the base class.
        menus.add(new Menu(activity.getString(R.string.editor_collage_layout), "thumbs/menus/menu_layout.png", null, OP_TYPE_LAYOUT));
        menus.add(new Menu(activity.getString(R.string.editor_common_bg), "thumbs/menus/menu_border.png", null, OP_TYPE_BG));
        menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
        return menus;
    }

    @Override
    protected void onMenuClick(int index) {
        IMenu menu = (IMenu) menus.get(index);
        // Any open modal is closed first, whichever menu was tapped.
        dismissViewModal();

        int cmd = menu.getCmd();

        switch (cmd) {
            case OP_TYPE_LAYOUT:
                // The layout grid opens only when the closing animation ends, so the grid does not
                // appear under the closing modal.
                dismissViewModal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        curOps = curves;
                        // Marks the current layout in the grid; indexOf gives -1 if curCurve is
                        // not in the list.
                        curOpIndex = curves.indexOf(curCurve);
                        showOperationGrid(OP_TYPE_LAYOUT);
                    }
                });
                break;

            case OP_TYPE_BG:
                // The old part helper is left before the background helper takes over, so only one
                // part menu is active at a time.
                if (curPartHelper != null)
                    curPartHelper.onLeave();

                curPartHelper = partSBorderHelper;
                curPartHelper.showMenu(null);

                break;

            default:
                super.onMenuClick(index);
                break;
        }
    }

    @Override
    protected void onOperationClick(int index) {

        // Only layout picks change the collage; any other operation type just updates the
        // selection.
        curOpIndex = index;
        updateSelectedOp(false);

        IOperation operation = (IOperation)curOps.get(index);

        if (curOpType == OP_TYPE_LAYOUT) {
            this.curCurve = (ICurve) operation;
            ((CollageEditorSGLSV) surfaceView).setCollage(this.curCurve);
            surfaceView.requestRender();
        }
    }

    @Override
    public void onOverlaySelect(Overlay overlay) {
        // Text, photo and sticker overlays go to their own helpers; anything else, or no overlay,
        // returns control to this editor.
        PartHelper helper = null;
        if (overlay != null) {
            if (overlay instanceof TextOverlay) {
                helper = partTextHelper;
            } else if (overlay instanceof PartSOverlay) {
                helper = partPhotoHelper;
                // The photo menu is shown here on every photo selection, even when the photo
                // helper is already current and the switch below is skipped.
                partPhotoHelper.showMenu(overlay);
            } else if (overlay instanceof StickerOverlay) {
                helper = partStickerHelper;
            } else {
                helper = this;
            }
        } else {
            helper = this;
        }

        // The current helper hears about the selection before any switch, so the helper being left
        // also sees it.
        curPartHelper.setSelectedOverlay(overlay);

        if (curPartHelper != helper) {
            if (curPartHelper != null) {
                curPartHelper.onLeave();
            }
            curPartHelper = helper;
            curPartHelper.showMenu(overlay);
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        ((CollageEditorSGLSV) surfaceView).setCollage(curCurve);
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();

        // Init background color
        int pref = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", 16777232);
        surfaceView.updateBackground(pref);
    }

    @Override
    public void randomOperations() {
        // Random background
        int pattern = 0;
        // Yields 0 or 1 with about even odds, picking a color or a stored pattern.
        int bg = (int)(Math.random() * 2);

        if (bg == 1) { // Get a existing background pattern
            // Truncated below to an index from 0 up to one less than the pattern count.
            double id = Math.random() * partSBorderHelper.getPatternSize();
            pattern = 16777216 + (int)id;
        } else { // Gen a color
            Random rnd = new Random();
            pattern = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            // Masking to the low 24 bits keeps a color below the base added for patterns, so the
            // two kinds of value never overlap.
            pattern = pattern & 0x00FFFFFF;
        }

        // Update Background
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", pattern);
        surfaceView.updateBackground(pattern);
        surfaceView.requestRender();
    }

    @Override
    public void saveEdit(boolean finalize) {
        ((CollageEditorSGLSV) surfaceView).clearBorderMark();
        super.saveEdit(finalize);
    }

    @Override
    public void showMenu(Overlay overlay) {
        super.showMenu(overlay);
        ((CollageEditorSGLSV) surfaceView).clearBorderMark();
        surfaceView.requestRender();
    }

}
