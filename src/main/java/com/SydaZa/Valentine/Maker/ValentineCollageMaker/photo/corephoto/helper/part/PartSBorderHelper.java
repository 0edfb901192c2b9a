/*
 * Offers the collage background menu of border width, solid color and pattern. Each choice is
 * written both to CfManager preferences and straight to the collage surface. Solid colors and
 * patterns share one PREF_COLLAGE_BG_COLOR int: a color keeps only its low 24 bits, while a
 * pattern is stored as 0x1000000 plus its index, so the value tells the two apart. Each menu
 * choice first closes the menu, then opens its slider, color dialog or pattern grid only when the
 * close animation ends.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CollageEditorSGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartSBorderHelper extends PartHelper {

	protected final static int OP_TYPE_BORDERWIDTH = 501;
	protected final static int OP_TYPE_BGPATTERN = 502;
	protected final static int OP_TYPE_BGCOLOR = 503;
	protected List patterns;
	/**
	 * Holds the concrete collage surface type so updateBackground and the border width calls can
	 * be reached.
	 */
	protected CollageEditorSGLSV surfaceView;

	public PartSBorderHelper(EditorBaseActivityHolder activity, 
											CollageEditorSGLSV surfaceView) {
		super(activity, surfaceView);
		this.surfaceView = surfaceView;
		patterns = HelperUtils.loadPatterns(0);
	}
	
	public int getPatternSize() {
		return patterns.size();
	}

	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		menus.add(new Menu(activity.getString(R.string.editor_common_width), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDERWIDTH));
		menus.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
		menus.add(new Menu(activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
		return menus;
	}

	@Override
	protected void onColorChanged(int color) {
		// Dropping the alpha byte keeps solid colors at or below 0xFFFFFF, so they never collide
		// with pattern values. For example, 0x80FF0000 becomes 0xFF0000.
		color = 0x000000 + (color & 0xFFFFFF);
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", color);
		surfaceView.updateBackground(color);
	}

	@Override
	protected void onMenuClick(int menuIndex) {
		IMenu curMenu = (IMenu) menus.get(menuIndex);
		dismissViewModal();
		switch(curMenu.getCmd()) {
		case OP_TYPE_BORDERWIDTH:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The slider works in tenths: a width of 0.5 shows as 5, and onProgressChanged
					// divides by 10 to store 0.5 again.
					showOperationSb(OP_TYPE_BORDERWIDTH, 
					com.SydaZa.Valentine.Maker.ValentineCollageMaker.R.array.collageBorderWidth, new float[] {surfaceView.getBorderWidth() * 10});
				}
			});
			break;
		case OP_TYPE_BGCOLOR:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The fallback lies above 0xFFFFFF, so under the pattern encoding below it
					// stands for pattern 16 (0x1000000 + 16), not a color.
					int color = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", 0x1000010);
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
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", color);
			surfaceView.updateBackground(color);
			break;
		}
	}

	@Override
	protected void onProgressChanged(float progress) {
		progress = progress / 10;
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", progress);
		surfaceView.updateBorderWidth(progress);
	}
}
