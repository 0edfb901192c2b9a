package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.TemplateGenerator;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CameraGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageCameraSGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.curve.ICurve;

import java.util.List;

/**
 * Shaped collage camera: each shutter press fills the next part of the chosen curve layout, and
 * the press after the last part saves the whole collage. It has the grid camera's menus but the
 * corner radius; the layout is the collage camera preference that the filters editor reads too.
 */
public class CameraCollageSHelper extends CameraCollageHelper {

	public CameraCollageSHelper(CameraBaseActivity activity) {
		super(activity);
		// The same list, key and default as the filters editor.
		layouts = TemplateGenerator.loadAllCurves(5);
		int gridId = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", 27);
		if (gridId >= layouts.size())
			gridId = 0;
		curLayout = (IOperation) layouts.get(gridId);
	}

	@Override
	protected CameraGLSV createSurfaceView() {
		return new CollageCameraSGLSV(activity, this);
	}

	/**
	 * The grid camera's menus without the last one, the corner radius.
	 */
	@Override
	protected List loadMenus() {
		List menus = super.loadMenus();
		menus.remove(menus.size() - 1);
		return menus;
	}

	@Override
	protected void onOperationClick(int position) {
		if (curOpType == OP_TYPE_LAYOUT) {
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", position);
			// A new layout drops the stored parts, so shooting starts again at the first part.
			((CollageCameraSGLSV) mSurfaceView).setCollage((ICurve) curOps.get(position));
			resetIndex();
		}
		super.onOperationClick(position);
	}

	/**
	 * The layout mask is drawn at the surface's size, so it is set again on every size change.
	 */
	@Override
	public void onSurfaceChanged(int width, int height) {
		((CollageCameraSGLSV) mSurfaceView).setCollage((ICurve) curLayout);
	}

	/**
	 * The surface takes the layout through setCollage, so only the effect and frame go here.
	 */
	@Override
	public void updateOperations() {
		mSurfaceView.setOperation(new IOperation[] {curEffect, curFrame});
	}

	@Override
	protected void updateBackground(int color) {
		((CollageCameraSGLSV) mSurfaceView).updateBackground(color);
	}

	@Override
	protected void updateBorderWidth() {
		((CollageCameraSGLSV) mSurfaceView).updateBorderWidth();
	}

	@Override
	protected void resetIndex() {
		((CollageCameraSGLSV) mSurfaceView).resetIndex();
	}
}
