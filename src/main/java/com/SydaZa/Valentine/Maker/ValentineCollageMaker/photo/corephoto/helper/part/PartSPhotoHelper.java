/*
 * Drives the menu for each collage cell built on PartSOverlay. showMenu either finishes a pending
 * swap or rebuilds the menu for the tapped cell. onMenuClick launches the gallery picker, camera,
 * photo editor or background color dialog for that cell. selectedOverlay and curIndex are set in
 * showMenu, and every later action on a cell reads them. The color and swap choices wait for the
 * menu's close animation before showing the dialog or the swap hint; swap mode lasts until the
 * next tap on another cell or until onLeave.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.provider.MediaStore;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.PhotoCollageSBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.PartSOverlay;

import java.io.File;

public class PartSPhotoHelper extends PartHelper {
	private final static int OP_TYPE_SWAP = 201;
	private final static int OP_TYPE_ADD = 202;
	private final static int OP_TYPE_CHANGE = 203;
	private final static int OP_TYPE_EDIT = 204;
	private final static int OP_TYPE_CAMERA = 205;
	private final static int OP_TYPE_BG_COLOR = 206;
	/**
	 * Index of the cell chosen outside swap mode. It is the first cell of a swap and also names
	 * the editor's output file.
	 */
	private int curIndex;
	private boolean isSwap;
	private Class cameraActivity;
	private Class editorActivity;

	public PartSPhotoHelper(PhotoCollageSBaseActivity activity, EditorBaseGLSV surfaceView, 
		Class cameraActivity, Class editorActivity) {

		super(activity, surfaceView);
		this.cameraActivity = cameraActivity;
		this.editorActivity = editorActivity;
		textSize = 20;
		paddingSize = 10;
	}

	private void pickPhoto() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// Request code 1002 marks a gallery result for the activity, apart from 1001 for the
		// camera and 2001 for the editor.
		activity.startActivityForResult(Intent.createChooser(intent, "Select Photo"), 
				1002);
	}
	
	protected void editPhoto() {
		Intent i = new Intent(activity, editorActivity);
		i.putExtra("INTENT_FILES", new File[] {new File(selectedOverlay.getImagePath())});
		// Written to the external cache as the cell index plus .jpg, so cell 2 gives 2.jpg and
		// repeated edits of one cell share a file.
		i.putExtra("INTENT_FILE", new File(activity.getExternalCacheDir(), curIndex + ".jpg"));
		i.putExtra("INTENT_DONE_TO_FINISH", true);
		activity.startActivityForResult(i, 2001);
	}
	
	protected void goCamera() {
		Intent intent = new Intent(activity, cameraActivity);
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.startActivityForResult(intent, 1001);
	}
	
	@Override
	protected void onColorChanged(int color) {
		((PartSOverlay)selectedOverlay).setBgColor(color);
		surfaceView.requestRender();
	}

	@Override
	public boolean onLeave() {
		isSwap = false;
		return super.onLeave();
	}

	@Override
	protected void onMenuClick(int menuIndex) {
		switch(((IMenu)menus.get(menuIndex)).getCmd()) {
		case OP_TYPE_ADD:
		case OP_TYPE_CHANGE:
			pickPhoto();
			break;
		case OP_TYPE_EDIT:
			editPhoto();
			break;
		case OP_TYPE_CAMERA:
			goCamera();
			break;
		case OP_TYPE_BG_COLOR:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The color is read when the animation ends, so the dialog starts from the
					// cell's background color at that moment.
					int color = ((PartSOverlay) selectedOverlay).getBgColor();
					showColorPickDialog(color);
				}
			});
			break;
		case OP_TYPE_SWAP:
			// The flag is raised before the animation starts, so a tap that arrives during it
			// already counts as the second cell of the swap.
			isSwap = true;
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					showText(activity.getString(R.string.str_select_to_swap));
				}
			});
			break;
		}
	}
	
	@Override
	public void showMenu(Overlay overlay) {
		((PhotoCollageSBaseActivity)activity).dismissViewModal();
		
		// A repeat tap on the selected cell returns early, leaving the swap flag raised and never
		// pairing a cell with itself.
		if (selectedOverlay == overlay)
			return;
		int index = ((PartSOverlay)overlay).getCurIndex();
		if (isSwap) {
			// Swap mode does not touch curIndex, so it still names the first cell. For example,
			// swap on cell 1 and then tapping cell 3 exchanges 1 and 3.
			surfaceView.swapOverlays(curIndex, index);
			surfaceView.requestRender();
			dismissViewModal();
			isSwap = false;
		} else {
			curIndex = index;
			selectedOverlay = overlay;
			menus.clear();
			boolean imageAttached = ((PartSOverlay)selectedOverlay).imageAttached();
			// Swap and edit appear only for a cell that holds an image. An empty cell gets gallery
			// and camera instead.
			if (imageAttached) {
				menus.add(new Menu(activity.getString(R.string.editor_collage_bgcolor), "thumbs/menus/text_color.png", null, OP_TYPE_BG_COLOR));
				menus.add(new Menu(activity.getString(R.string.editor_collage_change), "thumbs/menus/part_gallery.png", null, OP_TYPE_CHANGE));
				menus.add(new Menu(activity.getString(R.string.editor_collage_swap), "thumbs/menus/menu_swap.png", null, OP_TYPE_SWAP));
				menus.add(new Menu(activity.getString(R.string.editor_collage_edit), "thumbs/menus/menu_edit.png", null, OP_TYPE_EDIT));
			} else {
				menus.add(new Menu(activity.getString(R.string.editor_collage_bgcolor), "thumbs/menus/text_color.png", null, OP_TYPE_BG_COLOR));
				menus.add(new Menu(activity.getString(R.string.editor_collage_gallery), "thumbs/menus/part_gallery.png", null, OP_TYPE_ADD));
				menus.add(new Menu(activity.getString(R.string.editor_collage_camera), "thumbs/menus/part_camera.png", null, OP_TYPE_CAMERA));
			}
			curOps = menus;
			showMenuList();
		}
	}
}
