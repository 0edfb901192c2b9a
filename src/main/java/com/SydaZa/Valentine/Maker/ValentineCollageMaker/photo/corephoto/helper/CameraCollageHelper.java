package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper;

import android.graphics.Bitmap;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.TemplateGenerator;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CameraGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageCameraGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid collage camera: each shutter press fills the next part of the chosen grid, and the press on
 * the last part saves the whole collage. Background (colour or pattern), border width and corner
 * radius are the collage camera preferences that the surface reads. CameraCollageSHelper reuses
 * all but the layouts and the surface calls.
 */
public class CameraCollageHelper extends CameraBaseHelper {
	protected static final int OP_TYPE_LAYOUT = 101;
	private static final int OP_TYPE_BGPATTERN = 102;
	private static final int OP_TYPE_BGCOLOR = 103;
	private static final int OP_TYPE_BORDER_WIDTH = 104;
	private static final int OP_TYPE_BORDER_RADIUS = 105;
	protected List layouts;
	protected List patterns;
	protected IOperation curLayout;

	public CameraCollageHelper(CameraBaseActivity activity) {
		super(activity);
		layouts = new ArrayList();
		// The surface keeps at most 6 captured parts on a device with 8 texture units.
		for (int n = 2; n <= 6; n++)
			layouts.addAll(TemplateGenerator.loadGrids(n));
		curLayout = (IOperation) layouts.get(0);
		// The same list as the surface's own, which the pattern codes index.
		patterns = HelperUtils.loadPatterns(0);
	}

	@Override
	protected CameraGLSV createSurfaceView() {
		return new CollageCameraGLSV(activity, this);
	}

	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		menus.add(new Menu(activity.getString(R.string.editor_collage_layout), "thumbs/menus/menu_layout.png", null, OP_TYPE_LAYOUT));
		menus.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
		menus.add(new Menu(activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
		menus.add(new Menu(activity.getString(R.string.editor_common_width), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER_WIDTH));
		menus.add(new Menu(activity.getString(R.string.editor_common_radius), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER_RADIUS));
		return menus;
	}

	@Override
	protected void onMenuClick(int position) {
		switch (((IMenu) menus.get(position)).getCmd()) {
		case OP_TYPE_LAYOUT:
			showOperations(layouts, curLayout, OP_TYPE_LAYOUT);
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
					new float[] {CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02f) * 10});
			break;
		case OP_TYPE_BORDER_RADIUS:
			dismissViewModal();
			// The slider's 0..1 maps to a radius of 0..0.2.
			showOperationSb(OP_TYPE_BORDER_RADIUS, R.array.collageBorderRadius, new float[] {((CollageCameraGLSV) mSurfaceView).getBorderRadius() / 0.2f});
			break;
		}
	}

	@Override
	protected void onOperationClick(int position) {
		if (curOpType == OP_TYPE_LAYOUT) {
			curLayout = (IOperation) curOps.get(position);
		} else if (curOpType == OP_TYPE_BGPATTERN) {
			// Pattern codes are the index plus 0x1000000, above every plain colour.
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0x1000000 + position);
			updateBackground(0x1000000 + position);
		}
		super.onOperationClick(position);
	}

	@Override
	protected void onColorChanged(int color) {
		// Dropping alpha keeps a colour below the pattern codes.
		color &= 0xFFFFFF;
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", color);
		updateBackground(color);
	}

	@Override
	protected void onProgressChanged(float progress) {
		if (curOpType == OP_TYPE_BORDER_WIDTH) {
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", progress / 10);
			updateBorderWidth();
		} else {
			((CollageCameraGLSV) mSurfaceView).setBorderRadius(progress * 0.2f);
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS", progress * 0.2f);
		}
	}

	/**
	 * The background overlay exists only once the surface is created. The default colour is the
	 * one the filters editor takes for the same key.
	 */
	@Override
	public void onSurfaceCreated() {
		super.onSurfaceCreated();
		updateBackground(CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 5536256));
	}

	/**
	 * The settings screen may have changed the border while it covered the camera, so the surface
	 * reads it again whenever it is sized. The shaped camera reads it in its own setCollage.
	 */
	@Override
	public void onSurfaceChanged(int width, int height) {
		updateBorderWidth();
		((CollageCameraGLSV) mSurfaceView).setBorderRadius(CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS", 0.02f));
	}

	/**
	 * The surface reads the layout from the second operation; the frame is last.
	 */
	@Override
	public void updateOperations() {
		mSurfaceView.setOperation(new IOperation[] {curEffect, curLayout, curFrame});
	}

	/**
	 * After the whole collage is captured, the next press starts again at the first part.
	 */
	@Override
	public void onImageReady(Bitmap bmp) {
		if (bmp != null)
			resetIndex();
		super.onImageReady(bmp);
	}

	/**
	 * Shows a colour, or a pattern code, as the surface's background.
	 */
	protected void updateBackground(int color) {
		((CollageCameraGLSV) mSurfaceView).updateBackground(color);
	}

	/**
	 * Has the surface take the border width preference.
	 */
	protected void updateBorderWidth() {
		((CollageCameraGLSV) mSurfaceView).updateBorderWidth();
	}

	/**
	 * Has the surface start again at the first part.
	 */
	protected void resetIndex() {
		((CollageCameraGLSV) mSurfaceView).resetIndex();
	}
}
