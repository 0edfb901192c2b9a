/*
 * Applies mirror patterns to the camera preview. The constructor builds the list of 22 mirror
 * operations and restores the last chosen mirror and the half-effect flag from preferences. The
 * camera_r1_btn click opens these mirrors in a grid, and a pick there stores the new mirror and
 * its list position. updateOperations hands effect, mirror and frame to the surface view, putting
 * the mirror before or after the effect by the half-effect flag. MirrorEditorHelper reads and
 * writes the same PREF_MIRROR_ID and PREF_EFFECT_HALF keys, so a choice made on one screen carries
 * over to the other.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.CameraBaseHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.support.Constants;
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
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.CameraSettingsActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.GalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MirrorCameraHelper extends CameraBaseHelper {

	/**
	 * The selected mirror, always one of the objects in mirrors, so indexOf can find its position
	 * when the grid opens.
	 */
	private IOperation curMirror;
	/**
	 * Mirror operations from loadMirrors. The position of each entry is what PREF_MIRROR_ID
	 * stores.
	 */
	protected List mirrors;
	/**
	 * Passed to showOperationGrid and compared with curOpType in onOperationClick, to tell a
	 * mirror pick from other grid picks.
	 */
	private final static int OP_TYPE_MIRROR = 101;
	
	public MirrorCameraHelper(CameraBaseActivity activity) {
		super(activity);
		
		enableHalfEffect = true;
		
		mirrors = loadMirrors();
		int mirrorIndex = CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID", Constants.DEFAULT_MIRROR_ID);
		// A stored position past the end falls back to DEFAULT_MIRROR_ID (1), the LRMirror entry.
		if(mirrorIndex >= mirrors.size()) {
			mirrorIndex = Constants.DEFAULT_MIRROR_ID;
		}
		// Each entry is cast to IOperation here and to IMirror in loadMirrors, so every mirror
		// class must implement both.
		curMirror = (IOperation) mirrors.get(mirrorIndex);
		
		// When the preference was never written, half effect starts enabled.
		halfEffect = CfManager.getInstantce().getPrefValue("PREF_EFFECT_HALF", true);
		
	}
	
	/**
	 * The list order is what stored PREF_MIRROR_ID positions refer to. Inserting or reordering
	 * entries makes saved choices point at other mirrors, and the editor helper's list must keep
	 * the same order. Each call builds fresh instances.
	 */
	public static List loadMirrors() {
		ArrayList mirrors = new ArrayList();
		mirrors.add(new M1());//0
		mirrors.add(new LRMirror());//1
		mirrors.add(new RLMirror());//2
		mirrors.add(new RepeatV3());//3
		mirrors.add(new RepeatH3());//4
		mirrors.add(new RepeatV4());//5
		mirrors.add(new RepeatH4());//6
		mirrors.add(new UDMirror());//7
		mirrors.add(new DUMirror());//8
		mirrors.add(new R41());//9
		mirrors.add(new R42());//10
		mirrors.add(new R43());//11
		mirrors.add(new R44());//12
		mirrors.add(new LuRd());//13
		mirrors.add(new UlDr());//14
		mirrors.add(new RepeatLR2());//15
		mirrors.add(new RepeatUD2());//16
		mirrors.add(new Repeat4());//17
		mirrors.add(new Repeat61());//18
		mirrors.add(new Repeat62());//19
		mirrors.add(new Repeat9());//20
		mirrors.add(new Repeat16());//21
		int i = 0;
		for(Iterator itr = mirrors.iterator(); itr.hasNext();) {
			IMirror mirror = (IMirror)itr.next();
			// Each mirror's index equals its list position, for example LRMirror gets 1 and
			// Repeat16 gets 21. Only this camera list marks its mirrors with setIsCamera(true).
			mirror.setIndex(i++);
			mirror.setIsCamera(true);
		}
		return mirrors;
	}
	
	@Override
	public void onBtnClick(int id) {
		
		if(id == R.id.camera_r1_btn) {
			
			// The grid state is set only once the modal's dismiss animation ends, so the grid
			// opens after the modal has gone. For example, if curMirror is R41, curOpIndex becomes
			// 9.
			dismissViewModal(new AnimatorListenerAdapter() {
				public void onAnimationEnd(Animator animation) {
					curOpIndex = mirrors.indexOf(curMirror);
					curOps = mirrors;
					showOperationGrid(OP_TYPE_MIRROR);
				}
			});
			
			// Returning here keeps the base class from also handling this button.
			return;
		}
		super.onBtnClick(id);
	}
	
	@Override
	protected void onHalfEffectChange(boolean enabled) {
		halfEffect = enabled;
		// The flag is saved before the operation chain is rebuilt, so the editor screen sees the
		// same setting.
		CfManager.getInstantce().setPrefValue("PREF_EFFECT_HALF", enabled);
		
		updateOperations();
	}
	
	@Override
	protected void onOperationClick(int position) {
		// For the mirror grid, curOps is mirrors, so the position is also the mirror's index and
		// can be stored directly as PREF_MIRROR_ID.
		IOperation iop = (IOperation) curOps.get(position);
		if(curOpType == OP_TYPE_MIRROR) {
			curMirror = iop;
			CfManager.getInstantce().setPrefValue("PREF_MIRROR_ID", position);
		}
		
		
		super.onOperationClick(position);
	}
	
	/**
	 * The cast needs every mirror to extend AbstractMirror. The mirror's own half-effect flag is
	 * set before the array is built. With halfEffect true the array is effect, mirror, frame;
	 * otherwise it is mirror, effect, frame. The frame is last either way.
	 */
	public void updateOperations() {
		((AbstractMirror) curMirror).setHalfEffect(halfEffect);
		if(halfEffect) {
			mSurfaceView.setOperation(new IOperation[] { curEffect, curMirror, curFrame});
		} else {
			mSurfaceView.setOperation(new IOperation[] { curMirror, curEffect, curFrame});
		}
		
	}

	@Override
	protected void goCameraSettings() {
		Intent i = new Intent(activity, CameraSettingsActivity.class);
		i.putExtra("INTENT_CAMERA_SETTINGS", 1);
		activity.startActivity(i);
	}
	
	@Override
	protected void goGallery(File output) {
		Intent i = new Intent(activity, GalleryActivity.class);
		// The output File goes into the intent as a Serializable extra under INTENT_FILE.
		i.putExtra("INTENT_FILE", output);
		activity.startActivity(i);
	}
}
