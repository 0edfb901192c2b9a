/*
 * Drives a grid collage editor on a CollageEditorGLSV. Layouts come from TemplateGenerator, sized
 * to the number of input photos, and the chosen layout, its overlays and the background are
 * applied to the shared surfaceView. A menu click either hands control to the border helper or
 * opens the layout grid, and a grid click applies a layout or a resolution ratio. Overlay
 * selection is routed by type to the text, photo or sticker helper. onSurfaceCreated must run
 * before the layout grid or randomOperations is used, since it loads splits and the first layout.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CollageEditorBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.PhotoCollageBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.PhotoEditorBaseHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartBorderHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartPhotoHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.TemplateGenerator;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageEditorGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.resolution.IResolution;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.PartOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.sticker.StickerOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoCollageBaseHelper extends PhotoEditorBaseHelper {
	/**
	 * Command codes shared by the menu entries and the operation grid type; other numeric commands
	 * fall through to the base class.
	 */
	protected static final int OP_TYPE_SPLIT = 101, OP_TYPE_BORDER = 102;

	protected CollageEditorGLSV surfaceView;
	/**
	 * Layouts for the current photo count, loaded in onSurfaceCreated; curSplit is picked from
	 * this list, which lets indexOf find it to mark the current layout.
	 */
	protected List splits;
	protected IOperation curSplit;

	protected PartPhotoHelper partPhotoHelper;

	protected PartBorderHelper partBorderHelper;

	protected int templateIndex;

	public PhotoCollageBaseHelper(EditorBaseActivityHolder ac) {
		super(ac);
		// With no input files the constructor stops here: templateIndex keeps 0 and neither part
		// helper is created.
		if (inputFiles.size() == 0) return;
		if (ac.getIntent().getExtras().containsKey("INTENT_TEMPLATE_INDEX")) {
			templateIndex = ac.getIntent().getExtras().getInt("INTENT_TEMPLATE_INDEX");
		}

		createPartPhotoHelper();
		partBorderHelper = new PartBorderHelper(ac, surfaceView);
	}

	public void addImages(String[] imageArray) {
		// Only overlays that still have no photo receive the new images.
		surfaceView.fillImageForEmptyOverlays(imageArray);
	}

	@Override
	public void changeOrAddImage(File image) {
		if (image != null) {
			surfaceView.updateCurrentOverlay(image);
		}
	}

	protected void createPartPhotoHelper() {
		partPhotoHelper = new PartPhotoHelper((PhotoCollageBaseActivity) activity, surfaceView, CameraBaseActivity.class, CollageEditorBaseActivity.class);
	}

	@Override
	protected void createSurfaceView(EditorBaseGLSV surface) {
		if (surface == null) {
			surface = new CollageEditorGLSV(activity, this);
		}
		surfaceView = (CollageEditorGLSV) surface;
		super.createSurfaceView(surface);
	}

	/**
	 * Once the parts are loaded, the screen asks for photos for the empty ones.
	 */
	@Override
	public void onImagesLoaded() {
		super.onImagesLoaded();
		((PhotoCollageBaseActivity) activity).onPartsLoaded(getNumOfEmptyOverlays());
	}

	public int getNumOfEmptyOverlays() {
		return surfaceView.getNumOfEmptyOverlays();
	}

	public boolean isEmpty() {
		return surfaceView.isScreenEmpty();
	}

	@Override
	protected int getMenuBgColor() {
		return R.color.Col_top;
	}

	@Override
	protected List loadMenus() {
		List menuOps = new ArrayList();
		menuOps.add(new Menu(activity.getString(R.string.editor_collage_layout), "thumbs/menus/menu_layout.png", null, OP_TYPE_SPLIT));
		menuOps.add(new Menu(activity.getString(R.string.editor_collage_border_bg), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER));
		// Command 5 matches no case in onMenuClick, so the base class handles it.
		menuOps.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));

		return menuOps;
	}

	@Override
	protected void onMenuClick(int index) {
		IMenu menuOp = (IMenu) menus.get(index);
		// Any open modal is dismissed first; the layout case passes a listener, so the grid opens
		// only after that dismiss animation ends, with the current layout marked.
		dismissViewModal();
		switch (menuOp.getCmd()) {
			case OP_TYPE_BORDER:
				if (curPartHelper != null) {
					curPartHelper.onLeave();
				}
				curPartHelper = partBorderHelper;
				curPartHelper.showMenu(null);
				break;
			case OP_TYPE_SPLIT:
				dismissViewModal(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						curOps = splits;
						curOpIndex = splits.indexOf(curSplit);
						showOperationGrid(OP_TYPE_SPLIT);
					}
				});
				break;
			default:
				super.onMenuClick(index);
		}

	}

	@Override
	protected void onOperationClick(int index) {
		curOpIndex = index;
		updateSelectedOp(false);
		final IOperation op = (IOperation) curOps.get(index);
		switch (curOpType) {
			case OP_TYPE_SPLIT:
				curSplit = (IOperation) curOps.get(index);
				// The layout is set before the overlays are updated and positions reset, so both
				// work from the new layout.
				surfaceView.setLayout(curSplit);
				surfaceView.updateOverlays();
				surfaceView.resetPos();
				surfaceView.requestRender();
				break;
			case 3:
				// resolution
				float ratio = ((IResolution) op).getWHRatio();
				HelperUtils.adjustResolution(activity, surfaceView, ratio);
				break;
		}
	}

	@Override
	public void onOverlaySelect(Overlay overlay) {
		PartHelper partHelper = this;
		if (overlay != null) {
			if (overlay instanceof TextOverlay) {
				partHelper = partTextHelper;
			} else if (overlay instanceof PartOverlay) {
				partHelper = partPhotoHelper;
				// The photo menu is shown here as well as on a helper switch, so tapping another
				// photo refreshes the menu even when the photo helper is already current.
				partHelper.showMenu(overlay);
			} else if (overlay instanceof StickerOverlay) {
				partHelper = partStickerHelper;
			}
		}
		// The selection goes to the helper that was current before any switch; a null overlay
		// makes this helper itself the target.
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
		// Photos are capped at three fewer than the surface's text limit: with a limit of 10, a
		// list of 11 photos is cut to the first 7.
		if (inputFiles.size() > numOfTexts - 3) {
			inputFiles = inputFiles.subList(0, numOfTexts - 3);
		}
		splits = TemplateGenerator.loadGrids(inputFiles.size());
		// A layout is applied only when none has been chosen yet, so a recreated surface keeps the
		// user's layout.
		if (curSplit == null) {
			// An out-of-range template index falls back to the first layout: index 5 with 4
			// layouts gives layout 0.
			if (templateIndex >= splits.size()) {
				templateIndex = 0;
			}
			curSplit = (IOperation) splits.get(templateIndex);
			surfaceView.setLayout(curSplit);
		}
		super.onSurfaceCreated();

		// The saved background value is read back, with a fixed default, so the value stored by
		// randomOperations is restored.
		int color = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", 0x01000010);
		surfaceView.updateBackground(color);
	}

	@Override
	public void randomOperations() {
		curSplit = getRandomOperation(new List[]{splits});
		surfaceView.setLayout(curSplit);
		surfaceView.updateOverlays();
		surfaceView.resetPos();
		int color = 0;
		// Half the time a pattern is chosen: a random index below getPatternSize plus 0x01000000,
		// so a size of 10 and a draw of 0.35 give 0x01000003.
		if ((int)(Math.random()*2) == 1) {
			color = (int) (Math.random() * partBorderHelper.getPatternSize()) + 0x01000000;
		} else {
			Random rnd = new Random();
			// Otherwise a random opaque color is masked to its RGB bits, which keeps plain colors
			// below 0x01000000 and apart from pattern values.
			color = 0xFFFFFF & Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
		}
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", color);
		surfaceView.updateBackground(color);
		surfaceView.requestRender();
	}

	@Override
	public void showMenu(Overlay overlay) {
		super.showMenu(overlay);
		surfaceView.setCurIndex(-1);
		surfaceView.requestRender();
	}

}
