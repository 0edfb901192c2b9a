/*
 * Drives a free-form collage editor on a CollageEditorFGLSV. Each image passed to changeOrAddImage
 * becomes a new overlay, the border menu hands control to a border helper, and the frame menu
 * opens a frame grid whose choice is kept in preferences. Overlay selection is routed by type to
 * the text, photo or sticker helper. onSurfaceCreated decides from the surface's text limit
 * whether the effect, text and sticker menus are added and how many input photos are kept, before
 * the base setup runs.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.PhotoEditorBaseHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartFBorderHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartFPhotoHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageEditorFGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.effect.NoEffect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.PartFOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.sticker.StickerOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoCollageFBaseHelper extends PhotoEditorBaseHelper {
	protected static final int OP_TYPE_BORDER = 102;

	protected PartFPhotoHelper partFPhotoHelper;
	protected PartFBorderHelper partFBorderHelper;

	public PhotoCollageFBaseHelper(EditorBaseActivityHolder ac) {
		super(ac);
		// Both part helpers are built before the early return below, so they exist even with no
		// input files; the frame index is restored from preferences, defaulting to 6.
		partFBorderHelper = new PartFBorderHelper(ac, (CollageEditorFGLSV) surfaceView);
		partFPhotoHelper = new PartFPhotoHelper(ac, surfaceView);
		// With no input files, curFrame stays the first frame.
		if (inputFiles.size() == 0) return;
		curFrame = (IOperation) frames.get(CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_FG_FRAME", 6));
	}

	@Override
	public void changeOrAddImage(File image) {
		Utils.printLog(TAG, "changeImage");
		if (inputFiles != null && image != null) {
			inputFiles.add(image);
			surfaceView.addOverlays(new File[]{image});
		}
	}

	@Override
	protected void createSurfaceView(EditorBaseGLSV surface) {
		if (surface == null) {
			surface = new CollageEditorFGLSV(activity, this);
		}
		super.createSurfaceView(surface);

	}

	@Override
	protected List loadMenus() {
		List menuOps = new ArrayList();
		menuOps.add(new Menu(activity.getString(R.string.editor_collage_border_bg), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER));
		// Command 2 is the frame grid, the same value onOperationClick checks to save the chosen
		// frame.
		menuOps.add(new Menu(activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null, 2));
		return menuOps;
	}

	@Override
	protected void onMenuClick(int index) {
		IMenu menuOp = (IMenu) menus.get(index);
		switch (menuOp.getCmd()) {
			case OP_TYPE_BORDER:
				dismissViewModal();
				if (curPartHelper != null) {
					curPartHelper.onLeave();
				}
				curPartHelper = partFBorderHelper;
				curPartHelper.showMenu(null);
				break;
			case 2:
				// frame
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						curOps = frames;
						curOpIndex = frames.indexOf(curFrame);
						showOperationGrid(2);
					}
				});
				break;
			default:
				super.onMenuClick(index);
		}

	}

	@Override
	protected void onOperationClick(int index) {
		if (curOpType == 2) {
			// The chosen frame index is saved before the base class applies it, so the constructor
			// restores it next time; picking the third frame stores 2.
			CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_FG_FRAME", index);
		}
		super.onOperationClick(index);
	}

	@Override
	public void onOverlaySelect(Overlay overlay) {
		PartHelper partHelper = this;
		if (overlay != null) {
			if (overlay instanceof TextOverlay) {
				partHelper = partTextHelper;
			} else if (overlay instanceof PartFOverlay) {
				partHelper = partFPhotoHelper;
			} else if (overlay instanceof StickerOverlay) {
				partHelper = partStickerHelper;
			}
		}
		// The target helper's modal is dismissed before selection moves, and the selection goes to
		// the helper that was current before any switch.
		partHelper.dismissViewModal();
		curPartHelper.setSelectedOverlay(overlay);

		if (curPartHelper != partHelper) {
			if (curPartHelper != null) {
				curPartHelper.onLeave();
			}
			curPartHelper = partHelper;
			curPartHelper.showMenu(overlay);
		}
	}

	@Override
	public void onSurfaceCreated() {
		int numOfTexts = surfaceView.getMaxNumOfText();
		int limitTexts = 8;
		// Above 8 texts the full menu is used and photos are capped at the limit minus 11, so a
		// limit of 16 keeps 5; at 8 or fewer they are capped at the limit minus 4 and no effect is
		// applied.
		if (numOfTexts > limitTexts) {
			// loadMenus gives exactly two entries, so the extra three are added only once; a
			// recreated surface finds five and skips this.
			if (menus.size() == 2) {
				menus.add(new Menu(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", null, 1));
				menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
				menus.add(new Menu(activity.getString(R.string.editor_common_sticker), "thumbs/menus/menu_sticker.png", null, 9));
				curOps = menus;
				// showMenuList is posted with runOnUiThread, so the list is rebuilt on the UI
				// thread whichever thread calls this.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showMenuList();
					}
				});
			}
			if (inputFiles.size() > numOfTexts - 11) {
				inputFiles = inputFiles.subList(0, numOfTexts - 11);
			}
		} else {
			if (inputFiles.size() > numOfTexts - 4) {
				inputFiles = inputFiles.subList(0, numOfTexts - 4);
			}
			curEffect = new NoEffect();
		}

		// The photo caps are applied before super.onSurfaceCreated, then the border helper and the
		// operation list are set up.
		super.onSurfaceCreated();
		partFBorderHelper.onSurfaceCreated();
		updateOperations();

	}

	@Override
	public void randomOperations() {
		// Only the border helper randomizes here; the frame and effect are left as they are.
		dismissViewModal();
		partFBorderHelper.randomOperations();
	}
}
