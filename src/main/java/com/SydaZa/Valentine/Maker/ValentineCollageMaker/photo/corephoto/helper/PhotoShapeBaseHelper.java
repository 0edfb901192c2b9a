/*
 * Specialises the photo editor for shapes. A shape surface view replaces the default one, the main
 * menu offers shape, background and text entries, and the shape and background part helpers take
 * over the menu bar when picked. The background choice is a single preference integer holding
 * either a colour or a pattern index. randomOperations writes it, and updateOperations reads it to
 * send the pattern and shape to the surface.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper;

import android.graphics.Color;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartShapeBgHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.part.PartShapeHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.ShapeEditorGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoShapeBaseHelper extends PhotoEditorBaseHelper {
	private static final int OP_TYPE_BG = 102;
	private static final int OP_TYPE_SHAPES = 101;
	protected IOperation curPattern;
	protected IOperation curShape;
	protected PartShapeBgHelper shapeBgHelper;
	protected PartShapeHelper shapeHelper;
	
	/**
	 * Called from the parent constructor before this class's fields are set, so it can use only
	 * what the parent has already set up.
	 */
	protected void createSurfaceView(EditorBaseGLSV baseSV) {
		if (baseSV != null)
			surfaceView = baseSV;
		else
			surfaceView = new ShapeEditorGLSV(activity, this);
	}

	public PhotoShapeBaseHelper(EditorBaseActivityHolder activityholder) {
		super(activityholder);
		// The part helpers exist only after the parent constructor has run, which has already
		// shown the menus built by loadMenus below.
		shapeHelper = new PartShapeHelper(activityholder, surfaceView, this);
		shapeBgHelper = new PartShapeBgHelper(activityholder, (ShapeEditorGLSV) surfaceView, this);
		curShape = shapeHelper.getShape();
	}

	protected List loadMenus() {
		List menuItems = new ArrayList();
		menuItems.add(new Menu(activity.getString(R.string.editor_shape_name), "thumbs/menus/menu_effect.png", null, OP_TYPE_SHAPES));
		menuItems.add(new Menu(activity.getString(R.string.editor_common_bg), "thumbs/menus/menu_border.png", null, OP_TYPE_BG));
		menuItems.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));
		return menuItems;
	}

	protected void onMenuClick(int pos) {
		// Any open modal is closed first. Text and every other command apart from shapes and
		// background go to the parent.
		dismissViewModal();
		int cmd = ((IMenu) this.menus.get(pos)).getCmd();
		switch (cmd) {
		default:
			super.onMenuClick(pos);
			break;
		case OP_TYPE_SHAPES:
			curPartHelper = shapeHelper;
			curPartHelper.showMenu(null);
			break;
		case OP_TYPE_BG:
			curPartHelper = shapeBgHelper;
			curPartHelper.showMenu(null);
			break;
		}
	}

	public void onSurfaceChanged(int w, int h) {
		updateOperations();
	}

	public void randomOperations() {
		dismissViewModal();
		int prefBgColor;
		// A pattern background and a plain colour background are equally likely.
		int randomVal = (int) (Math.random() * 2);
		if (randomVal == 1) {
			int patternId = (int) (Math.random() * shapeBgHelper.getPatternSize());
			// A high byte of 1 marks a pattern, so pattern 3 is stored as 0x1000003.
			prefBgColor = 0x1000000 + patternId;
			setCurPattern(shapeBgHelper.getPattern(patternId));
		} else {
			Random random = new Random();
			prefBgColor = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
			// Dropping the alpha byte leaves a high byte of 0. A random colour such as 0xFFFF0000
			// becomes 0xFF0000 and is never read back as a pattern.
			prefBgColor &= 0xFFFFFF;
		}
		CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", prefBgColor);
		((ShapeEditorGLSV)surfaceView).updateShapeBg(prefBgColor);
		setCurShape(shapeHelper.getRandomShape());
		
		updateOperations();
		surfaceView.requestRender();
	}

	public void setCurPattern(IOperation curPattern) {
		this.curPattern = curPattern;
	}

	public void setCurShape(IOperation curShape) {
		this.curShape = curShape;
	}

	public void showMenu(Overlay overlay) {
		super.showMenu(overlay);
	}

	public void updateOperations() {
		// The default 0xFFFFFFFF has a high byte of 0xFF, so it counts as a colour and pattern 0
		// is used. For 0x1000003 the high byte is 1, so pattern 3 is chosen. curPattern is reset
		// from the preference on every call, which replaces any pattern set earlier through
		// setCurPattern.
		int prefBgColor = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", 0xFFFFFFFF);
		int patternId = 0;
		// a high byte of 1 marks a pattern index stored in the low bytes instead of a colour
		if (((prefBgColor >> 24) & 0xFF) == 1) {
			patternId = prefBgColor & 0xFFFFFF;
		} 
		curPattern = shapeBgHelper.getPattern(patternId);
		((ShapeEditorGLSV)surfaceView).updateShapeBg(prefBgColor);
		// Pattern first, then shape, in place of the effect and frame pair the parent sends.
		// onSurfaceChanged resends this pair on every size change.
		surfaceView.setOperation(new IOperation[]{curPattern, curShape});
	}
}
