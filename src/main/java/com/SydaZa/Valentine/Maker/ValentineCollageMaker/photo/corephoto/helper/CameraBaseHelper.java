package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraBaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.CameraSettingsActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.GalleryActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.CameraBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.CameraGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera controller: puts its CameraGLSV into center_rl, opens the camera on resume and releases
 * it on pause, answers the screen's buttons, and saves each shot into the root folder. The mode
 * helpers swap the surface and put their own menus in menusLl.
 */
public class CameraBaseHelper extends UIHelper implements GLSVListener {
	protected CameraGLSV mSurfaceView;
	protected IOperation curEffect;
	protected IOperation curFrame;
	protected List effects;
	protected List frames;
	protected List menus;

	public CameraBaseHelper(final CameraBaseActivity activity) {
		super(activity);
		operationsLl = (ViewGroup) activity.findViewById(R.id.operations_ll);
		menusLl = (ViewGroup) activity.findViewById(R.id.menus_ll);
		// This runs before the subclass fields are set, so an override may use only activity.
		mSurfaceView = createSurfaceView();
		((RelativeLayout) activity.findViewById(R.id.center_rl)).addView(mSurfaceView, 0,
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		effects = HelperUtils.loadEffects(false);
		frames = HelperUtils.loadFrames(20);
		curEffect = (IOperation) effects.get(0);
		curFrame = (IOperation) frames.get(0);
		menus = loadMenus();
		curOps = menus;
		showMenuList();
		// The slider's range is the open camera's zoom range, set in onResume.
		activity.getZoomSb().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Without the permission no camera is open.
				if (activity.getCamera() == null)
					return;
				Camera.Parameters params = activity.getCamera().getParameters();
				params.setZoom(progress);
				activity.getCamera().setParameters(params);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	protected CameraGLSV createSurfaceView() {
		return new CameraGLSV(activity, this);
	}

	/**
	 * The mode helpers' own menus; the plain camera has none.
	 */
	protected List loadMenus() {
		return new ArrayList();
	}

	/**
	 * Opens the grid of ops, with current highlighted; effects (type 1) open as the list with the
	 * half-effect switch when enableHalfEffect is set.
	 */
	protected void showOperations(final List ops, final IOperation current, final int opType) {
		dismissViewModal(new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator animation) {
				curOps = ops;
				curOpIndex = ops.indexOf(current);
				if (enableHalfEffect && opType == 1)
					showOperationList(opType);
				else
					showOperationGrid(opType);
			}
		});
	}

	/**
	 * Answers the camera screen's buttons.
	 */
	public void onBtnClick(int viewId) {
		if (viewId == R.id.btn_shutter) {
			takePicture();
		} else if (viewId == R.id.btn_switch_camera && ((CameraBaseActivityHolder) activity).getCamera() != null) {
			// Pausing and resuming recreates the GL surface, so the overlay rebuilds its shader
			// for the new camera's orientation.
			onPause();
			CfManager.getInstantce().setCameraId((CfManager.getInstantce().getCameraId() + 1) % Camera.getNumberOfCameras());
			onResume();
		} else if (viewId == R.id.btn_effect) {
			showOperations(effects, curEffect, 1);
		} else if (viewId == R.id.btn_frame) {
			showOperations(frames, curFrame, 2);
		} else if (viewId == R.id.btn_gallery) {
			goGallery(null);
		} else if (viewId == R.id.btn_settings) {
			goCameraSettings();
		}
	}

	/**
	 * Asks the surface for the next frame, after the self-timer's seconds if one is set.
	 */
	protected void takePicture() {
		Runnable capture = new Runnable() {
			public void run() {
				mSurfaceView.requestToCapture();
			}
		};
		int seconds = CfManager.getInstantce().getCameraSelfTimer();
		if (seconds > 0)
			mSurfaceView.postDelayed(capture, seconds * 1000);
		else
			capture.run();
	}

	protected void goGallery(File file) {
		Intent intent = new Intent(activity, GalleryActivity.class);
		intent.putExtra("INTENT_FILE", file);
		activity.startActivity(intent);
	}

	protected void goCameraSettings() {
		Intent intent = new Intent(activity, CameraSettingsActivity.class);
		intent.putExtra("INTENT_CAMERA_SETTINGS", 1);
		activity.startActivity(intent);
	}

	/**
	 * Type 1 picks the effect and type 2 the frame; every pick then goes to the surface.
	 */
	protected void onOperationClick(int position) {
		curOpIndex = position;
		if (curOpType == 1)
			curEffect = (IOperation) curOps.get(position);
		else if (curOpType == 2)
			curFrame = (IOperation) curOps.get(position);
		updateSelectedOp(false);
		updateOperations();
	}

	/**
	 * The order is effect first, then frame.
	 */
	public void updateOperations() {
		mSurfaceView.setOperation(new IOperation[] {curEffect, curFrame});
	}

	/**
	 * Opens the camera of CfManager's id with its saved flash mode, hands it to the screen and the
	 * surface, and sizes the zoom slider to it.
	 */
	public void onResume() {
		CameraBaseActivityHolder holder = (CameraBaseActivityHolder) activity;
		Camera camera = Camera.open(CfManager.getInstantce().getCameraId());
		Camera.Parameters params = camera.getParameters();
		String flashMode = CfManager.getInstantce().getCameraFlashMode();
		// A front camera often has no flash, so only a mode this camera lists is set.
		if (params.getSupportedFlashModes() != null && params.getSupportedFlashModes().contains(flashMode)) {
			params.setFlashMode(flashMode);
			camera.setParameters(params);
		}
		holder.setCamera(camera);
		holder.getZoomSb().setMax(params.getMaxZoom());
		holder.getZoomSb().setProgress(0);
		mSurfaceView.setCamera(camera);
		mSurfaceView.onResume();
	}

	/**
	 * Stops the surface first, so the GL thread no longer uses the camera when it is released.
	 */
	public void onPause() {
		CameraBaseActivityHolder holder = (CameraBaseActivityHolder) activity;
		mSurfaceView.onPause();
		holder.getCamera().release();
		holder.setCamera(null);
	}

	public void onSurfaceCreated() {
		// The overlay exists only from here on, so the operations are pushed again.
		updateOperations();
	}

	public void onSurfaceChanged(int width, int height) {
	}

	public void onImagesLoaded() {
	}

	public void onOverlaySelect(Overlay overlay) {
	}

	public void onOverlayMove(Overlay overlay) {
	}

	public void onOverlayRemoved(Overlay overlay) {
	}

	public void onViewReady() {
	}

	/**
	 * Saves the shot as a new JPEG in the root folder. A screen started for a result (a home or a
	 * collage cell) gets the file back under INTENT_FILE and finishes; otherwise the gallery opens
	 * on it. A null image only means a collage part was stored.
	 */
	public void onImageReady(Bitmap bmp) {
		if (bmp == null)
			return;
		final File file = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
		try {
			AppUtils.getInstantce().copyImageToFile(bmp, file);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// This runs on the GL thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.getCallingActivity() != null) {
					Intent data = new Intent();
					data.putExtra("INTENT_FILE", file);
					activity.setResult(Activity.RESULT_OK, data);
					activity.finish();
				} else {
					goGallery(file);
				}
			}
		});
	}
}
