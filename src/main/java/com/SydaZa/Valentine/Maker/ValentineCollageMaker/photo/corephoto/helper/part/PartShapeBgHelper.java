/*
 * Offers the background menu of a shape editor (transparency, solid color and pattern). Each
 * choice is applied to the shape surface and saved through CfManager. Color and pattern share
 * PREF_SHAPE_BG_COLOR: a color keeps its low 24 bits, and a pattern is saved as 0x1000000 plus its
 * index. A chosen pattern is also passed to mainHelper, which then refreshes its operations. Each
 * menu choice opens its slider, color dialog or grid only after the menu's close animation ends.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.PhotoShapeBaseHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.ShapeEditorGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartShapeBgHelper extends PartHelper {

	protected final static int OP_TYPE_SPLITV = 501;
	protected final static int OP_TYPE_BGPATTERN = 502;
	protected final static int OP_TYPE_BGCOLOR = 503;
	protected List patterns;
	/**
	 * Holds the concrete shape surface so updateShapeBg and the split value calls can be reached.
	 */
	protected ShapeEditorGLSV surfaceView;
	protected PhotoShapeBaseHelper mainHelper;

	public PartShapeBgHelper(EditorBaseActivityHolder activity, 
							ShapeEditorGLSV surfaceView, PhotoShapeBaseHelper mainHelper) {

		super(activity, surfaceView);
		this.mainHelper = mainHelper;
		this.surfaceView = surfaceView;
		patterns = HelperUtils.loadPatterns(2);
	}
	
	/**
	 * An index at or past the end falls back to the last pattern. For example, index 12 with 10
	 * patterns returns pattern 9.
	 */
	public IOperation getPattern(int index) {
		if (index >= patterns.size())
			index = patterns.size() - 1;
		return (IOperation)patterns.get(index);
	}
	
	public double getPatternSize() {
		return patterns.size();
	}

	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		menus.add(new Menu(activity.getString(R.string.editor_shape_transparency), "thumbs/menus/menu_border.png", null, OP_TYPE_SPLITV));
		menus.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
		menus.add(new Menu(activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
		return menus;
	}

	@Override
	protected void onColorChanged(int color) {
		// Dropping the alpha byte keeps a color at or below 0xFFFFFF, outside the pattern range.
		// For example, 0xFF00FF00 becomes 0x00FF00.
		color = 0x000000 + (color & 0xFFFFFF);
		CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", color);
		surfaceView.updateShapeBg(color);
		surfaceView.requestRender();
	}

	@Override
	protected void onMenuClick(int menuIndex) {
		IMenu curMenu = (IMenu) menus.get(menuIndex);
		dismissViewModal();
		switch(curMenu.getCmd()) {
		case OP_TYPE_SPLITV:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The split value goes to the slider without scaling, and onProgressChanged
					// stores it the same way, so the slider and the surface share units.
					showOperationSb(OP_TYPE_SPLITV, 
					com.SydaZa.Valentine.Maker.ValentineCollageMaker.R.array.adjustV, new float[] {surfaceView.getSplitV()});
				}
			});
			break;
		case OP_TYPE_BGCOLOR:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Falls back to white when nothing is saved. A saved pattern value is passed
					// on as it is.
					int color = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", Color.WHITE);
					showColorPickDialog(color);
				}
			});
			break;
		case OP_TYPE_BGPATTERN:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					curOps = patterns;
					showOperationGrid(OP_TYPE_BGPATTERN);
				}
			});
			break;
		}
	}

	@Override
	protected void onOperationClick(int index) {
		curOpIndex = index;
		updateSelectedOp(false);
		
		switch (curOpType) {
		case OP_TYPE_BGPATTERN:
			// patterns are stored above the 24-bit color range
			int color = 0x1000000 + index;
			CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", color);
			surfaceView.updateShapeBg(color);
			// Grid positions match list positions, so the same index picks the IOperation handed
			// to mainHelper.
			mainHelper.setCurPattern((IOperation) patterns.get(index));
			mainHelper.updateOperations();
			break;
		}
	}

	@Override
	protected void onProgressChanged(float progress) {
		surfaceView.setSplitV(progress);
		// The split value is saved unscaled, the same number the slider was given.
		CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_TRANSPARENT", progress);
		surfaceView.requestRender();
	}
}
