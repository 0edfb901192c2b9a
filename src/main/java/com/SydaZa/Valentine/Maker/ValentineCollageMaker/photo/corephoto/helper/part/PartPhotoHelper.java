/*
 * Drives the menu for each collage cell. Tapping a cell calls showMenu, which either completes a
 * pending swap or rebuilds the menu entries for that cell. onMenuClick turns the chosen entry into
 * a gallery picker, camera, photo editor or color picker request. The tapped overlay and its index
 * are kept in selectedOverlay and curIndex, and editPhoto and onColorChanged act on that cell.
 * Swapping takes two steps: the swap entry only raises isSwap, and the next tap on a different
 * cell exchanges the two cells; onLeave clears the flag.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part;

import android.content.Intent;
import android.provider.MediaStore;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.PhotoCollageBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.PartOverlay;

import java.io.File;

public class PartPhotoHelper extends PartHelper {

	/**
	 * Command ids carried by each Menu and matched in onMenuClick.
	 */
	private final static int OP_TYPE_SWAP = 201;
	private final static int OP_TYPE_ADD = 202;
	private final static int OP_TYPE_CHANGE = 203;
	private final static int OP_TYPE_EDIT = 204;
	private final static int OP_TYPE_CAMERA = 205;
	private final static int OP_TYPE_BG_COLOR = 206;
	/**
	 * Index of the cell last chosen outside swap mode. It is the first cell of a swap and also
	 * names the editor's output file.
	 */
	private int curIndex;
	private boolean isSwap;
	private Class cameraActivity;
	private Class editorActivity;

	public PartPhotoHelper(PhotoCollageBaseActivity activity, 
		EditorBaseGLSV surfaceView, Class cameraActivity, Class editorActivity) {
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
		// The result returns to the activity tagged with request code 1002, which sets it apart
		// from 1001 for the camera and 2001 for the editor.
		activity.startActivityForResult(Intent.createChooser(intent, "Select Photo"), 
				1002);
	}
	
	protected void editPhoto() {
		Intent i = new Intent(activity, editorActivity);
		i.putExtra("INTENT_FILES", new File[] {new File(selectedOverlay.getImagePath())});
		// Output goes to the external cache under the cell index, so editing cell 3 writes 3.jpg,
		// and a later edit of that cell reuses the name.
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
		PartOverlay overlay = (PartOverlay) selectedOverlay;
		overlay.setBgColor(color);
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
			// The picker opens on the cell's current background color.
			super.showColorPickDialog(((PartOverlay) selectedOverlay).getBgColor());
			break;
		case OP_TYPE_SWAP:
			isSwap = true;
			showText(activity.getString(R.string.str_select_to_swap));
			break;
		}
	}	
	
	@Override
	public void showMenu(Overlay overlay) {
		((PhotoCollageBaseActivity)activity).dismissViewModal();
		
		// Tapping the already selected cell returns early, so a pending swap can never pair a cell
		// with itself.
		if (selectedOverlay == overlay)
			return;
		int index = ((PartOverlay)overlay).getCurIndex();
		if (isSwap) {
			// Swap mode leaves selectedOverlay and curIndex unchanged, so curIndex still holds the
			// first cell. For example, choosing swap on cell 0 and then tapping cell 2 swaps 0 and
			// 2.
			surfaceView.swapOverlays(curIndex, index);
			surfaceView.requestRender();
			dismissViewModal();
			isSwap = false;
		} else {
			curIndex = index;
			selectedOverlay = overlay;
			menus.clear();
			boolean imageAttached = ((PartOverlay)selectedOverlay).imageAttached();
			// Swap and edit are offered only when the cell holds an image. An empty cell gets
			// gallery and camera instead.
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
