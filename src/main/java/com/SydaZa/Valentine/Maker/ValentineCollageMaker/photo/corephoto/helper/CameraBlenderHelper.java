/*
 * Runs the camera preview through a blender: CameraBaseHelper's constructor makes the
 * BlenderCameraGLSV and the single Blender menu, and this constructor then turns on the
 * half-effect switch and loads the blenders, the first one current. Picking in the blender grid
 * (type 101) sets curBlender, and the base pick then pushes effect, blender and frame to the
 * surface. The half-effect switch only changes where the effect sits in that chain.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.BlenderCameraGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CameraGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender.B1;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender.BlenderHRect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender.BlenderLuRd;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender.BlenderMerge;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender.BlenderRC2;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender.BlenderRR2;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender.BlenderRepeatLR2;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender.BlenderRepeatUD2;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender.BlenderUlDr;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender.BlenderVRect;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender.IBlender;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * Blender camera: a grid of blenders on BlenderCameraGLSV, with the half-effect switch in the
 * effect list.
 */
public class CameraBlenderHelper extends CameraBaseHelper {
	/**
	 * Kept apart from the effect (1) and frame (2) types, so the base onOperationClick changes
	 * neither curEffect nor curFrame when a blender is picked.
	 */
	private static final int OP_TYPE_BLENDER = 101;
	protected List blenders;
	protected IBlender curBlender;

	public CameraBlenderHelper(CameraBaseActivity activity) {
		super(activity);
		// The switch shows in the effect list, and it starts on, so the first push puts the effect
		// before the blender.
		enableHalfEffect = true;
		halfEffect = true;
		blenders = loadBlenders(true);
		curBlender = (IBlender) blenders.get(0);
	}

	/**
	 * Builds a new list on each call, every blender set for the camera or the two-photo editor.
	 * In the camera, Merge and B1 both leave the preview plain.
	 */
	public static List loadBlenders(boolean isCamera) {
		List blenders = new ArrayList();
		blenders.add(new BlenderMerge());
		blenders.add(new B1());
		blenders.add(new BlenderHRect());
		blenders.add(new BlenderVRect());
		blenders.add(new BlenderLuRd());
		blenders.add(new BlenderUlDr());
		blenders.add(new BlenderRC2());
		blenders.add(new BlenderRR2());
		blenders.add(new BlenderRepeatLR2());
		blenders.add(new BlenderRepeatUD2());
		// Every blender of one call gets the same mode; each call builds new instances, so two
		// lists never hold the same blender object.
		for (Object blender : blenders)
			((IBlender) blender).setCamera(isCamera);
		return blenders;
	}

	@Override
	protected CameraGLSV createSurfaceView() {
		return new BlenderCameraGLSV(activity, this);
	}

	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		menus.add(new Menu("Blender", "thumbs/menus/menu_layout.png", null, OP_TYPE_BLENDER));
		return menus;
	}

	@Override
	protected void onMenuClick(int position) {
		// With one menu, any position opens the blender grid, with curBlender highlighted.
		showOperations(blenders, curBlender, OP_TYPE_BLENDER);
	}

	@Override
	protected void onOperationClick(int position) {
		// Set before the base call, which records the index, marks the pick and pushes the chain
		// with the new blender.
		if (curOpType == OP_TYPE_BLENDER)
			curBlender = (IBlender) curOps.get(position);
		super.onOperationClick(position);
	}

	@Override
	protected void onHalfEffectChange(boolean enabled) {
		halfEffect = enabled;
		updateOperations();
	}

	/**
	 * With half effect the effect runs first and the blender applies it to its own parts;
	 * otherwise the effect runs over the blended frame. The frame is always last.
	 */
	@Override
	public void updateOperations() {
		// Set on every push, so a switch change or a newly picked blender always gets the current
		// mode.
		curBlender.setHalfEffect(halfEffect);
		if (halfEffect)
			mSurfaceView.setOperation(new IOperation[] {curEffect, curBlender, curFrame});
		else
			mSurfaceView.setOperation(new IOperation[] {curBlender, curEffect, curFrame});
	}
}
