package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.BlenderEditorGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-photo blender editor on BlenderEditorGLSV: a blender grid, the split and blur sliders, and
 * the base effect, frame and text menus. It saves like the other editors.
 */
public class PhotoBlenderBaseHelper extends PhotoEditorBaseHelper {
	private static final int OP_TYPE_BLENDER = 101;
	private static final int OP_TYPE_BLUR = 102;
	protected List blenders;
	protected IOperation curBlender;

	public PhotoBlenderBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
		blenders = CameraBlenderHelper.loadBlenders(false);
		curBlender = (IOperation) blenders.get(0);
	}

	/**
	 * This runs inside the base constructor, before this class's fields are set.
	 */
	@Override
	protected void createSurfaceView(EditorBaseGLSV surface) {
		super.createSurfaceView(new BlenderEditorGLSV(activity, this));
	}

	/**
	 * Command 4 is the base split slider; 1, 2 and 5 are the base effect, frame and text.
	 */
	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		menus.add(new Menu("Blender", "thumbs/menus/menu_layout.png", null, OP_TYPE_BLENDER));
		menus.add(new Menu("Split", "thumbs/menus/menu_border.png", null, 4));
		menus.add(new Menu("Blur", "thumbs/menus/menu_border.png", null, OP_TYPE_BLUR));
		menus.add(new Menu(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", null, 1));
		menus.add(new Menu(activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null, 2));
		menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
		return menus;
	}

	@Override
	protected void onMenuClick(int pos) {
		switch (((IMenu) menus.get(pos)).getCmd()) {
		case OP_TYPE_BLENDER:
			dismissViewModal();
			curOps = blenders;
			curOpIndex = blenders.indexOf(curBlender);
			showOperationGrid(OP_TYPE_BLENDER);
			break;
		case OP_TYPE_BLUR:
			dismissViewModal();
			showOperationSb(OP_TYPE_BLUR, R.array.adjustV, new float[] {((BlenderEditorGLSV) surfaceView).getBlurV()});
			break;
		default:
			super.onMenuClick(pos);
		}
	}

	@Override
	protected void onOperationClick(int pos) {
		if (curOpType == OP_TYPE_BLENDER)
			curBlender = (IOperation) curOps.get(pos);
		super.onOperationClick(pos);
	}

	/**
	 * The blur slider sets blurV; the base split slider sets splitV.
	 */
	@Override
	protected void onProgressChanged(float progress) {
		if (curOpType != OP_TYPE_BLUR) {
			super.onProgressChanged(progress);
			return;
		}
		((BlenderEditorGLSV) surfaceView).setBlurV(progress);
		surfaceView.requestRender();
	}

	/**
	 * The blender is pushed once the surface and its overlay exist.
	 */
	@Override
	public void onSurfaceCreated() {
		super.onSurfaceCreated();
		updateOperations();
	}

	/**
	 * The blender mixes the two photos first; the effect and then the frame apply to the result.
	 */
	@Override
	protected void updateOperations() {
		surfaceView.setOperation(new IOperation[] {curBlender, curEffect, curFrame});
	}
}
