/*
 * Runs a photo editor screen. It reads the input images, output file and finish flag from the
 * launching intent, places a GL surface view behind the centre layout's content, and switches
 * between a home menu, operation lists (effects, frames, resolutions, split slider, text) and the
 * text or sticker part helpers. The surface view calls back through the listener methods:
 * onSurfaceCreated adds the input images once, selecting an overlay hands the menu bar to the
 * matching part helper, and a capture started by saveEdit returns in onImageReady, which writes
 * the file and may finish the activity. A curOpType of 0 means the home menu, and curPartHelper
 * records which helper owns the menu bar.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.GalleryActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartStickerHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartTextHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.resolution.IResolution;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.sticker.StickerOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoEditorBaseHelper extends PartHelper implements GLSVListener {
	protected static final String TAG = "PhotoEditorBaseHelper";
	/**
	 * Operation lists opened by menu commands. curEffect and curFrame point into the first two,
	 * and updateOperations sends that pair to the surface.
	 */
	protected List effects;
	protected List frames;
	protected List resos;
	protected IOperation curEffect;
	protected IOperation curFrame;
	protected PartHelper curPartHelper;
	protected PartHelper partTextHelper;
	protected PartHelper partStickerHelper;
	/**
	 * Input images from the launching intent. An entry is removed when its overlay is removed, and
	 * changeOrAddImage replaces index 0.
	 */
	protected List inputFiles;
	protected File outputFile;
	/**
	 * When true, onImageReady saves one file per entry of curOps, applying each operation in turn.
	 */
	protected boolean screenShotMode = false;
	/**
	 * Makes onSurfaceCreated add the input images only the first time the surface is created, not
	 * again when it is recreated.
	 */
	protected boolean isFilesPopulated;
	/**
	 * Set by saveEdit from its argument. When true, onImageReady finishes the activity after
	 * saving.
	 */
	protected boolean goingToFinish;
	/**
	 * Read from INTENT_DONE_TO_FINISH. When true, finishing skips opening the gallery.
	 */
	protected boolean doneToFinish;
	/**
	 * Position in curOps of the operation being captured in screenshot mode.
	 */
	private int curEffectIndex;

	public PhotoEditorBaseHelper(EditorBaseActivityHolder activityholder) {
		super(activityholder, null);

		inputFiles = new ArrayList();
        // The extras bundle and the INTENT_FILES entry may both be absent, which leaves inputFiles
        // empty. The entry is read as an Object array and each element is cast to File.
        if(activityholder.getIntent().getExtras() != null){
            if(activityholder.getIntent().getExtras().getSerializable("INTENT_FILES")!=null){
                Object[] files = (Object[]) activityholder.getIntent().getExtras().getSerializable("INTENT_FILES");
                for (int i=0;i<files.length;i++){
                    inputFiles.add((File)files[i]);
                }
            }
        }
		outputFile = (File) activityholder.getIntent().getSerializableExtra("INTENT_FILE");
		doneToFinish = activityholder.getIntent().getBooleanExtra("INTENT_DONE_TO_FINISH", false);

		// This method is overridable, so a subclass can supply its own surface view. The override
		// runs before the subclass constructor body.
		createSurfaceView(null);
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout centerRl = (RelativeLayout) activityholder.findViewById(R.id.center_rl);
		// Index 0 puts the surface view beneath the layout's other children.
		centerRl.addView(surfaceView, 0, lp3);

		operationsLl = (ViewGroup) activityholder.findViewById(R.id.operations_ll);
	    menusLl = (ViewGroup) activityholder.findViewById(R.id.menus_ll);
	    
	    frames = HelperUtils.loadFrames(20);
	    effects = HelperUtils.loadEffects(false);
	    resos = HelperUtils.loadResolutions();
	    // Both lists must be non-empty, because the first entry of each is the starting selection.
	    curEffect = (IOperation) effects.get(0);
	    curFrame = (IOperation) frames.get(0);
	    curOpType = 0;
		menus = loadMenus();
		// The editor starts on the home menu with the main entries listed.
		curOps = menus;
	    showMenuList();
	    
	    // The editor owns the menu bar until an overlay selection or the sticker command hands it
	    // to a part helper.
	    curPartHelper = this;
	    partTextHelper = new PartTextHelper(activityholder, surfaceView);
	    partStickerHelper = new PartStickerHelper(activityholder, surfaceView);
	}

	public void cancelEdit() {
		// onBackPressed returns true only from the home menu with no part helper active, so that
		// is the only case that closes the activity.
		if (onBackPressed())
			activity.finish();
	}
	
	public void changeOrAddImage(File img) {
		Utils.printLog(TAG,"changeOrAddImage Start.");
		if (inputFiles != null && img != null) {
			// Replaces the first input file, so at least one must already be present. The surface
			// is then cleared and shows only the new image.
			inputFiles.set(0, img);
			surfaceView.clearOverlays();
			surfaceView.addOverlays(new File[]{img});
		}
	}

	protected void createSurfaceView(EditorBaseGLSV surfaceViewAlt) {
		if (surfaceViewAlt != null)
			surfaceView = surfaceViewAlt;
		else
			surfaceView = new EditorBaseGLSV(activity, this);
	}

	protected void goGallery() {
		Intent intent = new Intent(activity, GalleryActivity.class);
		intent.putExtra("INTENT_FILE", outputFile);
		activity.startActivity(intent);
	}
	
	protected List loadMenus() {
		return HelperUtils.loadMenus(activity.getResources());
	}
	
	public boolean onBackPressed() {
		// Back from an open operation list returns to the home menu. Back from a part helper
		// returns control here only if that helper's onLeave returns false. Both cases return
		// false, so the activity stays open.
		if (curOpType != 0) {
			resetToHome();
		} else {
			if (curPartHelper == this)
				return true;
			else if (curPartHelper.onLeave() == false) {
				surfaceView.clearSelectedOverlay();
				surfaceView.requestRender();
				curPartHelper = this;
				curPartHelper.showMenu(null);
			}
		}
		return false;
	}
	
	protected void onColorChanged(int color) {
		super.onColorChanged(color);
	}
	
	public void onImageReady(Bitmap image) {
		try {
			if (image != null) {
				// Receives the captured frame. A null image skips saving and goes straight to the
				// reset and finish steps below.
				AppUtils.getInstantce().copyImageToFile(image, outputFile);
				// Kept here, since screenshot mode moves outputFile on before the toast runs.
				final File savedFile = outputFile;
				if (outputFile != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, "Image is saved at location "+savedFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
						}
					});
				}
				
				// Screenshot mode chains captures. Each save advances the index, points outputFile
				// at index.jpg in the root folder, applies that operation and calls saveEdit,
				// which leads back here. With 3 operations, the first capture is followed by 1.jpg
				// and 2.jpg; the index then reaches 3, equals curOps.size() and falls through to
				// finishing.
				if (screenShotMode) {
					curEffectIndex ++;
					if (curEffectIndex < curOps.size()) {
						outputFile = new File(AppUtils.getInstantce().getRootFolder(), curEffectIndex+".jpg");
						activity.runOnUiThread(new Runnable() {
							public void run() {
								onOperationClick(curEffectIndex);
								saveEdit(true);
							}
						});
						return;
					}
				}
			}
			resetToHome();
			
			// Set by saveEdit(true). The result intent carries outputFile, which in screenshot
			// mode is the last file written.
			if (goingToFinish) {
				if (!doneToFinish)
					goGallery();
				goingToFinish = false;
				Intent intent = new Intent();
				intent.putExtra("INTENT_FILE", outputFile);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Nothing was saved: the editor stays open and usable, and says so.
			goingToFinish = false;
			hideBusyLayer();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "Image is not saved", Toast.LENGTH_LONG).show();
				}
			});
		}
	}
	
	public void onImagesLoaded() {
		hideBusyLayer();
	}

	protected void onMenuClick(int pos) {
		// Every command except 9 waits for the modal's dismiss animation to end before opening its
		// list. Commands not listed here do nothing.
		switch (((IMenu)menus.get(pos)).getCmd()) {
		case 1:
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animation) {
					//adjust effect
					curOps = effects;
					// Preselecting the current entry lets the list mark the effect in use.
					curOpIndex = effects.indexOf(curEffect);
					if (enableHalfEffect)
						showOperationList(1);
					else
						showOperationGrid(1);
				}
			});
			break;
		case 2:
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animation) {
					//adjust frame
					curOps = frames;
					curOpIndex = frames.indexOf(curFrame);
					showOperationGrid(2);
				}
			});
			break;
		case 3:
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animation) {
					//resolution adjustment
					curOpIndex = -1;
					curOps = resos;
					showOperationList(3);
				}
			});
			break;
		case 4:
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animation) {
					//split view
					showOperationSb(4, R.array.adjustV, new float[]{ surfaceView.getSplitV() });
				}
			});
			break;
		case 5:
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animation) {
					//text
					showTextDialog("");
				}
			});
			break;
		case 9:
			// The sticker command lets the previous helper leave, then switches helpers at once
			// without waiting for an animation.
			if (curPartHelper != null)
				curPartHelper.onLeave();
			curPartHelper = partStickerHelper;
			curPartHelper.showMenu(null);
			break;
		}
	}

	protected void onOperationClick(int pos) {
		IOperation operation = (IOperation) curOps.get(pos);
		curOpIndex = pos;
		// Case 1 stores the pick as the effect and case 2 as the frame, each saving its list
		// position in preferences.
		switch (curOpType) {
		case 1:
			curEffect = operation;
			CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", pos);
			break;
		case 2:
			curFrame = operation;
			CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", pos);
			break;
		case 3:
			updateSelectedOp(false);
			// A resolution entry only resizes the surface and returns before updateOperations. Any
			// other entry in this list is taken as an effect.
			if (operation instanceof IResolution) {
				float wHRatio = ((IResolution) operation).getWHRatio();
				HelperUtils.adjustResolution(activity, surfaceView, wHRatio);
				return;
			}
			curEffect = operation;
			CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", pos);
			break;
		}
		updateSelectedOp(false);
		updateOperations();
	}

	public void onOverlayMove(Overlay overlay) {
	}

	public void onOverlayRemoved(Overlay overlay) {
		if (inputFiles != null) {
			// Removes the input file whose path matches the overlay's image, using File equality.
			File key = new File(overlay.getImagePath());
			inputFiles.remove(key);
		}
	}

	public void onOverlaySelect(Overlay overlay) {
		if (overlay != null) {
			// The helper is chosen by overlay type and falls back to this editor. The overlay goes
			// to the helper that is current before any switch. Only when the helper changes does
			// the old one leave and the new one show its menu for this overlay.
			PartHelper helper = this;
			if (overlay instanceof TextOverlay)
				helper = partTextHelper;
			else if (overlay instanceof StickerOverlay) {
				helper = partStickerHelper;
			}
			helper.dismissViewModal();
			curPartHelper.setSelectedOverlay(overlay);
			if (curPartHelper != helper) {
				if (curPartHelper != null) {
					curPartHelper.onLeave();
				}
				curPartHelper = helper;
				curPartHelper.showMenu(overlay);
			}
		}
	}
	
	public void onPause() {
		surfaceView.onPause();
	}
	
	protected void onProgressChanged(float progress) {
		// Receives the value from the split-view seek bar opened by command 4.
		surfaceView.setSplitV(progress);
		surfaceView.requestRender();
	}

	public void onResume() {
		surfaceView.onResume();
	}

	public void onSurfaceChanged(int w, int h) {
	}

	public void onSurfaceCreated() {
		// The busy layer stays up until onImagesLoaded hides it.
		showBusyLayer();
		List list = loadMenus();
		// A fresh menu list of the same size shows the sticker entry has not been added yet, so a
		// recreated surface does not add it twice. The entry goes before the last one, only when
		// the surface allows more than 8 texts, and the list is redrawn on the UI thread.
		if (list.size() > 0 && surfaceView.getMaxNumOfText() > 8 && menus.size() == list.size()) {
			menus.add(list.size() - 1, new Menu(activity.getString(R.string.editor_common_sticker), "thumbs/menus/menu_effect.png", null, 9));
			curOps = menus;
			activity.runOnUiThread(new Runnable() {
				public void run() {
					showMenuList();
				}
			});
		}
		if (!isFilesPopulated) {
			surfaceView.addOverlays((File[]) inputFiles.toArray(new File[0]));
			isFilesPopulated = true;
		}
	}

	protected void onTextAdded(String newText) {
		surfaceView.addTextOverlay(newText);
	}

	public void onViewReady() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Posted to the UI thread, this starts the surface at a width-to-height ratio of
				// 1.
				HelperUtils.adjustResolution(activity, surfaceView, 1.0f);
			}
		});
	}
	
	public void randomOperations() {
		dismissViewModal();
		if (effects != null) {
			// Picks a value from 0 to 17. A roll at or above effects.size() leaves the current
			// effect unchanged, so with 10 effects a roll of 12 keeps it.
			int effectId = (int) (Math.random() * 18.0);
			if (effectId < effects.size()) {
				curEffect = (IOperation) effects.get(effectId);
				CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", effects.indexOf(curEffect));
			}
		}
		if (frames != null) {
			curFrame = getRandomOperation(new List[]{frames});
			CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", frames.indexOf(curFrame));
		}
		updateOperations();
	}
	
	protected void resetToHome() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When called off the UI thread, the reset is deferred, so curOpType changes only
				// once the posted task runs.
				curOpType = 0;
				dismissViewModal();
			}
		});
	}
	
	public void saveEdit(boolean noTip) {
		showBusyLayer();
		// The capture result arrives later in onImageReady, where noTip decides whether the
		// activity finishes.
		goingToFinish = noTip;
		surfaceView.requestToCapture();
	}

	public void showMenu(Overlay overlay) {
		selectedOverlay = null;
		curOps = menus;
		showMenuList();
	}

	public void trackballClicked() {
		surfaceView.trackballClicked();
	}
	
	protected void updateOperations() {
		// Effect first, then frame. This pair is what the surface renders.
		surfaceView.setOperation(new IOperation[] {curEffect, curFrame});
	}

	@Override
	protected int getMenuBgColor() {
		return R.color.Col_top;
	}
}
