/*
 * Renders a collage through an offscreen framebuffer. The nested surface view draws the background
 * to the screen, then redraws the background and every overlay into a framebuffer texture, and
 * finally draws curOverlay after output switches back to the default framebuffer. onSurfaceChanged
 * must run before drawFrame, because it builds the framebuffer, its texture and curOverlay, and
 * rebuilds them on each size change.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.collage;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.controller.MultiTouchController;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.PhotoEditorBaseHelper;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder.EditorBaseActivityHolder;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.FBOOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLUtils;

import java.io.File;
import java.nio.IntBuffer;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;


public class CollageEditorBaseHelper extends PhotoEditorBaseHelper {

	public CollageEditorBaseHelper(EditorBaseActivityHolder ac) {
		super(ac);
	}


	/**
	 * The surface passed in is ignored: an EditorGLSV with this helper as its listener is always
	 * built and handed to the base class.
	 */
	@Override
	protected void createSurfaceView(EditorBaseGLSV surface) {
		EditorGLSV surfaceView = new EditorGLSV(activity, this);
		super.createSurfaceView(surfaceView);
	}

	class EditorGLSV extends EditorBaseGLSV implements GLSurfaceView.Renderer, MultiTouchController.MultiTouchObjectCanvas {
		private static final String TAG = "EditorGLSV";

		public EditorGLSV(Context context, GLSVListener listener) {
			super(context, listener);
			textTextureId = 8;
		}

		@Override
		public void addOverlays(final File[] files) {
			// queueEvent runs the block on the GLSurfaceView rendering thread, so overlays are
			// built and added where the GL context is current rather than on the caller's thread.
			queueEvent(new Runnable() {
				@Override
				public void run() {
					if (files != null) {
						for (File file: files) {
							// Each overlay takes overlays.size() as its index before it is added,
							// so indices carry on from the list: with 2 overlays and 2 files the
							// new ones get 2 and 3.
							Overlay overlay = new FBOOverlay(file.getAbsolutePath(), 0, (int) surWidth, (int) surHeight, overlays.size(), 1);
							overlays.add(overlay);
						}
					}
				}
			});
		}

		@Override
		public void drawFrame() {
			GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			surfaceBgOverlay.draw();

			// Everything drawn after this bind goes into the texture attached in onSurfaceChanged,
			// so fboIds must already exist.
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			surfaceBgOverlay.draw();

			for (Overlay overlay: (List<Overlay>) overlays) {
				overlay.draw();
			}

			curOverlay.setSX(0);
			curOverlay.setSY(0);
			curOverlay.setFW(1);
			curOverlay.setFH(1);
			curOverlay.draw();
		}

		@Override
		public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
			// Text overlays are tested first, so a text lying over a sticker wins the touch;
			// stickers are tested only when a sticker manager exists.
			Overlay overlay = textManager.getDraggableObjectAtPoint(touchPoint);

			if (overlay == null) {
				if (stickerManager != null) {
					overlay = stickerManager.getDraggableObjectAtPoint(touchPoint);
				}
			}

			// remove this line if you don't want to clear current selection
			// when touch outside selectable overlays
			if (overlay == null) {
				overlay = (Overlay) overlays.get(0);
			}

			if (overlay != selectedOverlay) {
				selectedOverlay = overlay;
				listener.onOverlaySelect(selectedOverlay);
				requestRender();
			}

			return overlay;
		}


		/**
		 * Name of the single offscreen framebuffer and of the texture attached to it; both are
		 * unset until the first onSurfaceChanged and are replaced on every later size change.
		 */
		private IntBuffer fboIds;
		private int fboTexture;

		@Override
		public void onSurfaceChanged(GL10 unused, int width, int height) {
			super.onSurfaceChanged(unused, width, height);
			curOverlay = new OpenGLOverlay("", 0, (int) surWidth, (int) surHeight, 7, 1) {
				@Override
				protected void updateParams() {
					GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
					super.updateParams();
				}
			};

			// The old framebuffer object and its texture are released before new ones are made
			// for the new size.
			if (fboIds != null) {
				GLES20.glDeleteFramebuffers(1, fboIds);
				GLES20.glDeleteTextures(1, new int[]{fboTexture}, 0);
			}
			GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
			int curFBOTextureId = OpenGLUtils.createTexture(width, height, GLES20.GL_RGBA);
			fboTexture = curFBOTextureId;
			fboIds = IntBuffer.allocate(1);
			GLES20.glGenFramebuffers(1, fboIds);
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
			GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, curFBOTextureId, 0);

			// The completeness result is only written to the log; setup carries on either way.
			if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) == GLES20.GL_FRAMEBUFFER_COMPLETE) {
				Utils.printLog(TAG, "FBO setup successfully. ");
			} else {
				Utils.printLog(TAG, "Error to setup FBO. ");
			}
		}
	}
}
