/*
 * Draws the same background and overlay stack into an offscreen framebuffer whose colour
 * attachment is a texture, then draws that texture to the screen through fboToScreenOverlay.
 * setOperation applies operations to that final pass, so they act on the whole composed image
 * rather than on curOverlay. onSurfaceCreated creates the screen overlay, and each accepted
 * onSurfaceChanged rebuilds the framebuffer and texture at the new size. drawFrame needs both to
 * have run.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.FBOOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLUtils;

import java.io.File;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FBOEditorBaseGLSV extends EditorBaseGLSV {
    private static final String TAG = "FBOEditorBaseGLSV";
    /**
     * A one-element buffer holding the framebuffer name. It is null until the first accepted
     * onSurfaceChanged.
     */
    protected IntBuffer fboIds;
    private int fboTexture;
    /**
     * The texture unit, counted from GL_TEXTURE0, on which the framebuffer texture is created.
     */
    protected int fboTextureId = 7;
    protected OpenGLOverlay fboToScreenOverlay;

    public FBOEditorBaseGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }

    /**
     * Unlike the base version, this builds FBOOverlay instances and leaves curOverlay as it was.
     */
    @Override
    public void addOverlays(final File[] files) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files != null) {
                    for (File file : files) {
                        FBOOverlay overlay = new FBOOverlay(file.getAbsolutePath(), 0, (int) surWidth,
                                (int) surHeight, overlays.size(), 1);
                        overlays.add(overlay);
                    }
                }
            }
        });
    }

    @Override
    protected void drawFrame() {
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        // First pass: the background and overlays render into the offscreen texture instead of the
        // screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        surfaceBgOverlay.draw();

        for (Object overlay : this.overlays) {
            ((Overlay) overlay).draw();
        }

        // Second pass: back on the default framebuffer 0, the texture is drawn to the screen. The
        // default framebuffer stays bound after this method returns.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        fboToScreenOverlay.draw();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Repeats the base check so the framebuffer is not rebuilt for a size the base class
        // rejected.
        if (isSquare() && width != height) {
            return;
        }

        super.onSurfaceChanged(gl, width, height);

        // Frees the previous framebuffer and texture before making new ones at the new size.
        if (fboIds != null) {
            GLES20.glDeleteFramebuffers(1, fboIds);
            GLES20.glDeleteTextures(1, new int[]{fboTexture}, 0);
        }
        // Selects texture unit fboTextureId, so any binding made by createTexture happens on that
        // unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + fboTextureId);
        int textureId = OpenGLUtils.createTexture(width, height, GLES20.GL_RGBA);
        fboTexture = textureId;

        fboIds = IntBuffer.allocate(1);
        GLES20.glGenFramebuffers(1, fboIds);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);

        int fboStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        // An incomplete framebuffer is only logged, and rendering goes on regardless.
        if (fboStatus == GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Utils.printLog(TAG, "\tFBO setup successfully. ");
        } else {
            Utils.printLog(TAG, "\tError to setup FBO. ");
        }

        // Resizes the screen pass to match the new framebuffer texture.
        fboToScreenOverlay.setImageHeight(height);
        fboToScreenOverlay.setImageWidth(width);
        fboToScreenOverlay.updateWH(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // Created after super.onSurfaceCreated, on the GL thread. It is given fboTextureId, the
        // unit on which the framebuffer texture is created.
        fboToScreenOverlay = new OpenGLOverlay("", 0, 0, fboTextureId);
    }

    @Override
    public void setOperation(final IOperation[] ops) {
        Utils.printLog(TAG, "setOperation: ");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (fboToScreenOverlay != null) {
                    fboToScreenOverlay.setOperations(ops);
                    requestRender();
                }
            }
        });
    }
}
