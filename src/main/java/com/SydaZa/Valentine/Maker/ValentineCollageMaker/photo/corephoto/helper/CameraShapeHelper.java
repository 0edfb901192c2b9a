package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CameraGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.ShapeCameraGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Shape camera: the preview shows inside a shape mask, with a pattern blended outside it by the
 * transparency slider. The effect and the frame go to the surface along with them.
 */
public class CameraShapeHelper extends CameraBaseHelper {
	private static final int OP_TYPE_SHAPES = 101;
	private static final int OP_TYPE_BGPATTERN = 102;
	private static final int OP_TYPE_SPLITV = 103;
	protected List shapes;
	protected List patterns;
	protected IOperation curShape;
	protected IOperation curPattern;

	public CameraShapeHelper(CameraBaseActivity activity) {
		super(activity);
		shapes = new ArrayList();
		for (String folder : new String[] {"basic/", "hearts/", "flowers/", "cool/", "animals/"})
			shapes.addAll(HelperUtils.loadShapes(folder, folder, 10, ShapeCameraGLSV.SHAPE_TEXT_ID, false));
		// Unit 3: effects use 2, frames 1 and the shape SHAPE_TEXT_ID.
		patterns = HelperUtils.loadPatterns(3);
		curShape = (IOperation) shapes.get(0);
		curPattern = (IOperation) patterns.get(0);
		// The same key and default as the shape editor's transparency.
		mSurfaceView.setSplitV(CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_TRANSPARENT", 0.8f));
	}

	@Override
	protected CameraGLSV createSurfaceView() {
		return new ShapeCameraGLSV(activity, this);
	}

	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		menus.add(new Menu(activity.getString(R.string.editor_shape_name), "thumbs/menus/menu_effect.png", null, OP_TYPE_SHAPES));
		menus.add(new Menu(activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
		menus.add(new Menu(activity.getString(R.string.editor_shape_transparency), "thumbs/menus/menu_border.png", null, OP_TYPE_SPLITV));
		return menus;
	}

	@Override
	protected void onMenuClick(int position) {
		switch (((IMenu) menus.get(position)).getCmd()) {
		case OP_TYPE_SHAPES:
			showOperations(shapes, curShape, OP_TYPE_SHAPES);
			break;
		case OP_TYPE_BGPATTERN:
			showOperations(patterns, curPattern, OP_TYPE_BGPATTERN);
			break;
		case OP_TYPE_SPLITV:
			dismissViewModal();
			showOperationSb(OP_TYPE_SPLITV, R.array.adjustV, new float[] {mSurfaceView.getSplitV()});
			break;
		}
	}

	@Override
	protected void onOperationClick(int position) {
		if (curOpType == OP_TYPE_SHAPES)
			curShape = (IOperation) curOps.get(position);
		else if (curOpType == OP_TYPE_BGPATTERN)
			curPattern = (IOperation) curOps.get(position);
		super.onOperationClick(position);
	}

	@Override
	protected void onProgressChanged(float progress) {
		mSurfaceView.setSplitV(progress);
		CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_TRANSPARENT", progress);
	}

	/**
	 * The effect runs on the photo first; then the pattern and the shape, as in the shape editor;
	 * the frame is last.
	 */
	@Override
	public void updateOperations() {
		mSurfaceView.setOperation(new IOperation[] {curEffect, curPattern, curShape, curFrame});
	}
}
