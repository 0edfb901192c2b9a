package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper;

import android.graphics.Bitmap;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.TemplateGenerator;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CameraGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageCameraSGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Shaped collage camera: each shutter press fills the next part of the chosen curve layout, and
 * the press after the last part saves the whole collage. The layout, background and border width
 * are the collage camera preferences, which the filters editor reads too.
 */
public class CameraCollageSHelper extends CameraBaseHelper {
	private static final int OP_TYPE_LAYOUT = 101;
	private static final int OP_TYPE_BGPATTERN = 102;
	private static final int OP_TYPE_BGCOLOR = 103;
	private static final int OP_TYPE_BORDER_WIDTH = 104;
	protected List curves;
	protected List patterns;
	protected ICurve curCurve;

	public CameraCollageSHelper(CameraBaseActivity activity) {
		super(activity);
		// The same list, key and default as the filters editor.
		curves = TemplateGenerator.loadAllCurves(5);
		int gridId = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", 27);
		if (gridId >= curves.size())
			gridId = 0;
		curCurve = (ICurve) curves.get(gridId);
		// The same list as the surface's own, which the pattern codes index.
		patterns = HelperUtils.loadPatterns(0);
	}

	@Override
	protected CameraGLSV createSurfaceView() {
		return new CollageCameraSGLSV(activity, this);
	}

	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		menus.add(new Menu(activity.getString(R.string.editor_collage_layout), "thumbs/menus/menu_layout.png", null, OP_TYPE_LAYOUT));
		menus.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
		menus.add(new Menu(activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
		menus.add(new Menu(activity.getString(R.string.editor_common_width), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER_WIDTH));
		return menus;
	}

	@Override
	protected void onMenuClick(int position) {
		switch (((IMenu) menus.get(position)).getCmd()) {
		case OP_TYPE_LAYOUT:
			showOperations(curves, curCurve, OP_TYPE_LAYOUT);
			break;
		case OP_TYPE_BGPATTERN:
			showOperations(patterns, null, OP_TYPE_BGPATTERN);
			break;
		case OP_TYPE_BGCOLOR:
			dismissViewModal();
			showColorPickDialog(CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 5536256));
			break;
		case OP_TYPE_BORDER_WIDTH:
			dismissViewModal();
			// The slider shows ten times the width, as in the collage editors.
			showOperationSb(OP_TYPE_BORDER_WIDTH, R.array.collageBorderWidth,
					new float[] {((CollageCameraSGLSV) mSurfaceView).getBorderWidth() * 10});
			break;
		}
	}

	@Override
	protected void onOperationClick(int position) {
		CollageCameraSGLSV surface = (CollageCameraSGLSV) mSurfaceView;
		if (curOpType == OP_TYPE_LAYOUT) {
			curCurve = (ICurve) curOps.get(position);
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", position);
			// A new layout drops the stored parts, so shooting starts again at the first part.
			surface.setCollage(curCurve);
			surface.resetIndex();
		} else if (curOpType == OP_TYPE_BGPATTERN) {
			// Pattern codes are the index plus 0x1000000, above every plain colour.
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0x1000000 + position);
			surface.updateBackground(0x1000000 + position);
		}
		super.onOperationClick(position);
	}

	@Override
	protected void onColorChanged(int color) {
		// Dropping alpha keeps a colour below the pattern codes.
		color &= 0xFFFFFF;
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", color);
		((CollageCameraSGLSV) mSurfaceView).updateBackground(color);
	}

	@Override
	protected void onProgressChanged(float progress) {
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", progress / 10);
		((CollageCameraSGLSV) mSurfaceView).updateBorderWidth();
	}

	/**
	 * The background overlay exists only once the surface is created.
	 */
	@Override
	public void onSurfaceCreated() {
		super.onSurfaceCreated();
		((CollageCameraSGLSV) mSurfaceView).updateBackground(CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 5536256));
	}

	/**
	 * The layout mask is drawn at the surface's size, so it is set again on every size change.
	 */
	@Override
	public void onSurfaceChanged(int width, int height) {
		((CollageCameraSGLSV) mSurfaceView).setCollage(curCurve);
	}

	/**
	 * After the whole collage is captured, the next press starts again at the first part.
	 */
	@Override
	public void onImageReady(Bitmap bmp) {
		if (bmp != null)
			((CollageCameraSGLSV) mSurfaceView).resetIndex();
		super.onImageReady(bmp);
	}
}
