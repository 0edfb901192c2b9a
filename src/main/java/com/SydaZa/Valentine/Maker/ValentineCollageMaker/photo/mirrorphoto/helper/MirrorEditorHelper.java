/*
 * Applies mirror patterns to a photo in the editor. It builds the same 22 mirror operations as the
 * camera helper and restores the chosen mirror and the half-effect flag from the shared preference
 * keys. loadMenus puts a mirror menu first, ahead of effect, frame, resolution and text.
 * onMenuClick opens effects as a list and mirrors as a grid after the modal closes, and passes
 * other commands to the base class. A grid pick records the mirror and its position.
 * updateOperations sets the effect, mirror and frame chain on the surface once the surface is
 * created and each time the half-effect flag changes.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.IMenu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.menu.Menu;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.support.Constants;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.MirrorGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.AbstractMirror;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.DUMirror;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.IMirror;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.LRMirror;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.LuRd;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.M1;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.R41;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.R42;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.R43;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.R44;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.RLMirror;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.Repeat16;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.Repeat4;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.Repeat61;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.Repeat62;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.Repeat9;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.RepeatH3;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.RepeatH4;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.RepeatLR2;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.RepeatUD2;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.RepeatV3;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.RepeatV4;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.UDMirror;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror.UlDr;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.helper.PhotoEditorBaseHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MirrorEditorHelper extends PhotoEditorBaseHelper {
	
	private IOperation curMirror;
	private List mirrors;
	/**
	 * Used as the mirror menu's command value and as the grid type, so onMenuClick and
	 * onOperationClick both recognise it.
	 */
	private final static int OP_TYPE_MIRROR = 101;
	
	public MirrorEditorHelper(EditorBaseActivityHolder activity) {
		super(activity);
		
		enableHalfEffect = true;
		
		mirrors = loadMirrors();
		// The stored position is used without a range check, so it must lie in 0 to 21. Positions
		// written by either helper come from a grid pick in a list of that size.
		int mirrorIndex = CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID", Constants.DEFAULT_MIRROR_ID);
		curMirror = (IOperation) mirrors.get(mirrorIndex);
		
		halfEffect = CfManager.getInstantce().getPrefValue("PREF_EFFECT_HALF", true);
	}
	
	/**
	 * This list must keep the same order as MirrorCameraHelper.loadMirrors, since both read and
	 * write PREF_MIRROR_ID positions. Unlike the camera list, it does not call setIsCamera.
	 */
	private List loadMirrors() {
		ArrayList mirrors = new ArrayList();
		mirrors.add(new M1());
		mirrors.add(new LRMirror());
		mirrors.add(new RLMirror());
		mirrors.add(new RepeatV3());
		mirrors.add(new RepeatH3());
		mirrors.add(new RepeatV4());
		mirrors.add(new RepeatH4());
		mirrors.add(new UDMirror());
		mirrors.add(new DUMirror());
		mirrors.add(new R41());
		mirrors.add(new R42());
		mirrors.add(new R43());
		mirrors.add(new R44());
		mirrors.add(new LuRd());
		mirrors.add(new UlDr());
		mirrors.add(new RepeatLR2());
		mirrors.add(new RepeatUD2());
		mirrors.add(new Repeat4());
		mirrors.add(new Repeat61());
		mirrors.add(new Repeat62());
		mirrors.add(new Repeat9());
		mirrors.add(new Repeat16());
		int i = 0;
		for(Iterator itr = mirrors.iterator(); itr.hasNext();) {
			IMirror mirror = (IMirror)itr.next();
			// Each index equals the mirror's list position, for example UDMirror gets 7.
			mirror.setIndex(i++);
		}
		return mirrors;
	}
	
	/**
	 * The surface passed in is ignored. The base class instead receives a new MirrorGLSV bound to
	 * this helper.
	 */
	@Override
	protected void createSurfaceView(EditorBaseGLSV surface) {
		super.createSurfaceView(new MirrorGLSV(activity, this));
	}
	
	@Override
	protected List loadMenus() {
		ArrayList menus = new ArrayList();
        // The last argument is the command that onMenuClick switches on. Here 101 and 1 are
        // handled in this class, while 2, 3 and 5 fall through to the base class.
        menus.add(new Menu(activity.getString(R.string.editor_mirror_name), "thumbs/menus/mirror.jpg", null, OP_TYPE_MIRROR));
        menus.add(new Menu(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png", null, 1));
        menus.add(new Menu(activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null, 2));
        menus.add(new Menu(activity.getString(R.string.editor_common_reso), "thumbs/menus/menu_reso.png", null, 3));
        menus.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, 5));

        return menus;
        
	}
	
	@Override
	protected void onHalfEffectChange(boolean enabled) {
		halfEffect = enabled;
		CfManager.getInstantce().setPrefValue("PREF_EFFECT_HALF", enabled);
		
		updateOperations();
	}

	@Override
	protected void onMenuClick(int position) {
		// Dispatch goes by the menu's command, not by its position, so reordering loadMenus does
		// not change what each menu does.
		IMenu menu = (IMenu) menus.get(position);
		
		switch (menu.getCmd()) {
		case 1:
			
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// curOps must point at effects before the list opens, because onOperationClick
					// reads from curOps. If curEffect is not in effects, indexOf gives -1.
					curOps = effects;
					curOpIndex = effects.indexOf(curEffect);
					showOperationList(1);
				}
			});
			
			break;
		case OP_TYPE_MIRROR:
			
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The grid is filled from mirrors, so a grid position equals the mirror's
					// index and is saved as is in onOperationClick.
					curOps = mirrors;
					curOpIndex = mirrors.indexOf(curMirror);
					showOperationGrid(OP_TYPE_MIRROR);
				}
			});

			break;
		default:
			super.onMenuClick(position);
			break;
		}
	}
	
	@Override
	protected void onOperationClick(int position) {
		IOperation iop = (IOperation) curOps.get(position);
		if(curOpType == OP_TYPE_MIRROR) {
			curMirror = iop;
			// Only mirror picks are remembered here; effect and other picks go to the base class
			// alone.
			CfManager.getInstantce().setPrefValue("PREF_MIRROR_ID", position);
		}

		super.onOperationClick(position);
	}
	
	@Override
	public void onSurfaceCreated() {
		// The base setup runs first, and then the saved mirror and half-effect choice are applied
		// to the new surface.
		super.onSurfaceCreated();
		
		updateOperations();
	}

	/**
	 * With halfEffect true the array is effect, mirror, frame; otherwise mirror comes before
	 * effect. The frame is last in both cases, and the mirror's half-effect flag is set before the
	 * array reaches surfaceView.
	 */
	public void updateOperations() {
		((AbstractMirror) curMirror).setHalfEffect(halfEffect);
		if(halfEffect) {
			surfaceView.setOperation(new IOperation[] { curEffect, curMirror, curFrame});
		} else {
			surfaceView.setOperation(new IOperation[] { curMirror, curEffect, curFrame});
		}
	}
}
