/*
 * Draws a photo collage on an OpenGL surface. Each part overlay is drawn into the viewport that
 * the current layout gives for its list position, with a colored background beneath it and a
 * rounded mask above it. An outline is added around the selected part unless a capture is
 * requested. Adding, loading, swapping and replacing images, and pattern backgrounds, are queued
 * to the GL thread with queueEvent; selection and plain color changes run on the caller's thread.
 * curIndex is shared by touch selection, drawFrame and updateCurrentOverlay. onSurfaceCreated must
 * run before drawing, because it creates maskOverlay and photoBgOverlay.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.controller.MultiTouchController;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.ILayout;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.grid.AbstractGrid;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.grid.GeneralFC;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.BorderOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.MaskOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.PartOverlay;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageEditorGLSV extends EditorBaseGLSV {

	/**
	 * Viewports from this layout are fractions of the surface and are multiplied by surWidth and
	 * surHeight wherever they are used.
	 */
	protected ILayout curLayout;
	protected float borderWidth;
	protected float borderRadius;
	/**
	 * Index of the selected part in overlays, or -1 when no part is selected.
	 */
	protected int curIndex;
	protected BackgroundOverlay photoBgOverlay;
	protected MaskOverlay maskOverlay;

	public CollageEditorGLSV(Context context) {
		this(context, null);
	}

	public CollageEditorGLSV(Context context, GLSVListener listener) {
		super(context, listener);
		borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", 0.02f);
		borderRadius = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_BORDER_RADIUS", 0.02f);
		// Starts with a GeneralFC built from {1} until setLayout replaces it.
		curLayout = new GeneralFC(new int[] { 1 });
		patterns = HelperUtils.loadPatterns(0);
		curIndex = -1;
	}

	@Override
	public void addOverlays(final File[] files) {
		queueEvent(new Runnable() {

			@Override
			public void run() {
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						File imageFile = files[i];
						// A null file gives an overlay with a null path, which
						// getNumOfEmptyOverlays counts as empty and fillImageForEmptyOverlays can
						// fill later.
						String srcPath = null;
						if (imageFile != null) {
							srcPath = files[i].getAbsolutePath();
						}
						// Part i uses texture unit startTextureId + i, which onSurfaceCreated sets
						// to 2 or 3.
						int textureId = startTextureId + i;
						RectF vp = curLayout.getViewPort(i);
						// Pixel size comes from the viewport fractions, so with surWidth 1000 and
						// vp.right 0.5 the overlay is 500 pixels wide.
						PartOverlay overlay = new PartOverlay(srcPath, (int) (surWidth * vp.right), (int) (surHeight * vp.bottom), textureId);
						overlays.add(overlay);
						// Reassigned on every pass, so curOverlay ends up as the first overlay in
						// the list.
						curOverlay = (OpenGLOverlay) overlays.get(0);
					}
				}
			}
		});
	}

	@Override
	public void drawFrame() {
		// A full-surface viewport lets the background cover the gaps between parts.
		GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		surfaceBgOverlay.draw();
		for (int i = 0; i < overlays.size(); i++) {
			PartOverlay overlay = (PartOverlay) overlays.get(i);
			RectF vp = curLayout.getViewPort(i);
			float width = vp.right * surWidth;
			float height = vp.bottom * surHeight;
			// Parts with a zero-size viewport are skipped entirely.
			if (width > 0 && height > 0) {
				GLES20.glViewport((int) (vp.left * surWidth), (int) (vp.top * surHeight), (int) width, (int) height);
				photoBgOverlay.setColor(overlay.getBgColor());
				photoBgOverlay.draw();
				overlay.draw();
				// The mask's shorter side is scaled to the aspect ratio, so a 400 by 200 part
				// gives setWH(0.5, 1).
				if (width > height) {
					maskOverlay.setWH(height / width, 1);
				}
				else {
					maskOverlay.setWH(1, width / height);
				}
				// The radius is rescaled to the part's own width: borderRadius 0.02, surWidth 1000
				// and width 500 give 0.04.
				maskOverlay.setRadius(borderRadius * surWidth / width);
				maskOverlay.draw();
			}
		}

		// The outline is left out while capturing, so it does not appear in the saved image.
		if (!requestToCapture && curIndex >= 0) {
			RectF bgVp = curLayout.getViewPort(curIndex);
			float width = bgVp.right * surWidth;
			float height = bgVp.bottom * surHeight;

			if (width > 0 && height > 0) {
				// The viewport grows by 10 pixels on each side, so the outline falls around the
				// part rather than over it.
				GLES20.glViewport((int) (bgVp.left * surWidth) - 10, (int) (bgVp.top * surHeight) - 10,
						(int) width + 20, (int) height + 20);
				borderOverlay.setDisplayHeight(surHeight);
				borderOverlay.setDisplayWidth(surWidth);
				borderOverlay.setImageWidth(width);
				borderOverlay.setImageHeight(height);
				borderOverlay.setCenterX(0);
				borderOverlay.setCenterY(0);
				borderOverlay.setScaleX(1.0f);
				borderOverlay.setScaleY(1.0f);
				borderOverlay.setAngle(0);
				borderOverlay.setWidthRatio(1);
				borderOverlay.setHeightRatio(1);
				((BorderOverlay) borderOverlay).setBorderThickness(9);
				borderOverlay.draw();
			}
		}
	}

	public void fillImageForEmptyOverlays(final String[] imagePaths) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				for (Overlay overlay : (List<Overlay>) overlays) {
					// Paths fill empty overlays in list order; extra paths are ignored, and empty
					// overlays past the last path stay empty.
					if (overlay.getImagePath() == null && count < imagePaths.length) {
						overlay.setImagePath(imagePaths[count]);
						overlay.load();
						count++;
					}
				}
			}
		});
	}

	public float getBorderRadius() {
		return borderRadius;
	}

	public float getBorderWidth() {
		return borderWidth;
	}

	@Override
	public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
		// Reset first, so a hit on text or a sticker leaves no part selected.
		curIndex = -1;
		Overlay overlay = textManager.getDraggableObjectAtPoint(touchPoint);
		if (overlay == null && stickerManager != null) {
			overlay = stickerManager.getDraggableObjectAtPoint(touchPoint);
		}
		if (overlay == null) {
			// Touch coordinates are normalized because the layout works in fractions of the
			// surface.
			float x = touchPoint.getX() / surWidth;
			float y = touchPoint.getY() / surHeight;
			curIndex = curLayout.getIndex(x, y);
			if (curIndex >= 0) {
				overlay = (Overlay) overlays.get(curIndex);
			}
		}
		// The listener is notified and a render is requested only when the selection changes.
		if (overlay != selectedOverlay) {
			selectedOverlay = overlay;
			if (overlay instanceof PartOverlay) {
				((PartOverlay) overlay).setCurIndex(curIndex);
			}
			listener.onOverlaySelect(selectedOverlay);
			requestRender();
		}
		return overlay;
	}

	public int getNumOfEmptyOverlays() {
		int count = 0;
		for (Overlay overlay : (List<Overlay>) overlays) {
			if (overlay.getImagePath() == null) {
				count++;
			}
		}
		return count;
	}

	public boolean isScreenEmpty() {
		// This is also true when there are no overlays, since 0 equals 0.
		return getNumOfEmptyOverlays() == overlays.size();
	}

	@Override
	public void loadOverlays() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				int i = 0;
				for (Overlay overlay : (List<Overlay>) overlays) {
					RectF vp = curLayout.getViewPort(i);
					// The size is recomputed from the viewport at the overlay's current position,
					// so overlays moved by swapOverlays take the size of their new slot.
					overlay.updateWH((int) (surWidth * vp.right), (int) (surHeight * vp.bottom));
					overlay.load();
					i++;
				}
				// Runs on the GL thread after every overlay has loaded.
				listener.onImagesLoaded();
			}
		});
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		int[] temp = new int[1];
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, temp, 0);
		maxNumOfText = temp[0];
		textTextureId = 1;
		// A sticker texture unit is reserved only when more than 8 units exist; otherwise photos
		// start at unit 2.
		if (maxNumOfText > 8) {
			stickerTextureId = 2;
			startTextureId = 3;
		}
		else {
			startTextureId = 2;
		}
		maskOverlay = new MaskOverlay();
		photoBgOverlay = new BackgroundOverlay();
		// The superclass setup runs after the mask and background overlays exist.
		super.onSurfaceCreated(gl, config);
	}

	public void resetPos() {
		if (overlays != null) {
			for (Overlay overlay : (List<Overlay>) overlays) {
				((PartOverlay) overlay).resetPos();
			}
		}
	}

	@Override
	public void selectObject(Object object, MultiTouchController.PointInfo info) {
		selectObject((Overlay) object, info);
	}

	/**
	 * Does nothing; part selection is made in getDraggableObjectAtPoint instead.
	 */
	@Override
	public void selectObject(Overlay overlay, MultiTouchController.PointInfo info) {
	}

	public void setBorderRadius(float borderRadius) {
		this.borderRadius = borderRadius;
	}

	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
		// Overlay pixel sizes do not change here; they follow only when updateOverlays or
		// loadOverlays runs.
		curLayout.setBorderWidth(borderWidth);
		curLayout.updateParts();
	}

	public void setCurIndex(int curIndex) {
		this.curIndex = curIndex;
	}

	public void setLayout(IOperation op) {
		curLayout = (AbstractGrid) op;
		curLayout.setBorderWidth(borderWidth);
		curLayout.updateParts();
	}

	@Override
	public void swapOverlays(int oldPos, int newPos) {
		// Reloading after the swap resizes each image to the part it now occupies.
		Collections.swap(overlays, oldPos, newPos);
		loadOverlays();
	}

	// The high byte selects a plain color (0) or a pattern whose index is in the low 24 bits (1).
	@Override
	public void updateBackground(final int background) {
		// For example, 0x01000003 gives type 1 and pattern index 3.
		int type = background >> 24 & 0xFF;
		if (type == 0) {
			surfaceBgOverlay.setColor(background);
			maskOverlay.setColor(background);
			requestRender();
		}
		else if (type == 1) {
			queueEvent(new Runnable() {

				@Override
				public void run() {
					try {
						// The same pattern is applied to the surface background and to the mask,
						// so the part corners blend into the background.
						surfaceBgOverlay.setOperations(new IOperation[] { (IOperation) patterns.get(background & 0x00ffffff) });
						maskOverlay.setOperations(new IOperation[] { (IOperation) patterns.get(background & 0x00ffffff) });
						requestRender();
					}
					catch (Exception ex) {

					}

				}
			});

		}

	}

	public void updateCurrentOverlay(final File file) {
		// The range check keeps the queued lookup within the list as it was when the update was
		// requested.
		if (curIndex >= 0 && curIndex < overlays.size()) {
			// The part asked for now, whatever is tapped before the GL thread runs this.
			final int index = curIndex;
			queueEvent(new Runnable() {

				@Override
				public void run() {
					Overlay oldOverlay = (Overlay) overlays.get(index);
					if (oldOverlay != null) {
						oldOverlay.setImagePath(file.getAbsolutePath());
						oldOverlay.load();
					}
				}
			});
		}
	}

	public void updateOverlays() {
		if (overlays != null) {
			// Sizes are updated only when the overlay count matches the part count; otherwise
			// nothing changes.
			if (overlays.size() == curLayout.getPartCount()) {
				for (int i = 0; i < curLayout.getPartCount(); i++) {
					RectF vp = curLayout.getViewPort(i);
					((Overlay) overlays.get(i)).updateWH((int) (surWidth * vp.right), (int) (surHeight * vp.bottom));
				}
			}
		}
	}
}
