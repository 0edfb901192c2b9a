/*
 * Shows the live camera preview on an OpenGL ES 2 surface. onSurfaceCreated creates an external
 * OES texture, wraps it in a SurfaceTexture and attaches it to the camera given through setCamera.
 * Each new camera frame calls onFrameAvailable, which requests a render, and the inherited
 * onDrawFrame then calls drawFrame on the GL thread. onSurfaceChanged restarts the preview at a
 * size chosen for the surface and marks the crop as stale. The next drawFrame then recomputes the
 * centered crop values that the overlay uses to fill the surface without distortion.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CameraUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.CameraOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLUtils;

import java.io.IOException;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraGLSV extends CmGLSV implements SurfaceTexture.OnFrameAvailableListener {
    protected static final String TAG = "CameraGLSV";
    /**
     * Preview size as stored by onSurfaceChanged: the camera size's height goes into camWidth and
     * its width into camHeight. Both stay zero until then, which keeps computeFillRatio from
     * running.
     */
    protected float camHeight;
    protected float camWidth;
    /**
     * Fractions (0 to 1) of the camera image that stay visible across and down. sX and sY are the
     * matching offsets that center that window.
     */
    protected float fH;
    protected float fW;
    protected Camera mCamera;
    protected float sX;
    protected float sY;
    /**
     * Set by onSurfaceChanged and cleared once computeFillRatio has run, so the crop is computed
     * once per surface size rather than every frame.
     */
    protected boolean shouldUpdateBound;
    protected SurfaceTexture surface;
    protected int[] textures;
    protected List patterns;

    public CameraGLSV(Context context, GLSVListener glsvListener) {
        super(context, glsvListener);
        Utils.printLog(TAG, "CameraGLSurfaceView Start");
        this.patterns = HelperUtils.loadPatterns(0);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        setRenderer(this);
        // A frame is drawn only when onFrameAvailable or another caller requests a render.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * First scales the camera image to cover the surface, matching whichever side leaves the other
     * side overflowing, then turns that into the visible fraction per axis. Example: a 1080x1080
     * surface with camWidth 720 and camHeight 1280 fails the portrait test (1.0 < 1.78), so the
     * image scales to 1080x1920. That gives fW = 1.0, fH = 0.5625, sX = 0 and sY = 0.21875, so the
     * middle 56.25% of the image height is shown.
     */
    protected void computeFillRatio() {
        if (this.shouldUpdateBound && this.camHeight != 0.0f && this.camWidth != 0.0f) {
            float ratio1;
            float ratio2;
            if (this.surHeight < this.surWidth) {
                ratio1 = this.surWidth / this.surHeight;
                ratio2 = this.camWidth / this.camHeight;
                if (ratio1 > ratio2) {
                    this.fW = this.surWidth;
                    this.fH = (this.surWidth * this.camHeight) / this.camWidth;
                } else {
                    this.fH = this.surHeight;
                    this.fW = (this.surHeight * this.camWidth) / this.camHeight;
                }
            } else {
                ratio1 = this.surHeight / this.surWidth;
                ratio2 = this.camHeight / this.camWidth;
                if (ratio1 >= ratio2) {
                    this.fH = this.surHeight;
                    this.fW = (this.surHeight * this.camWidth) / this.camHeight;
                } else {
                    this.fW = this.surWidth;
                    this.fH = (this.surWidth * this.camHeight) / this.camWidth;
                }
            }
            // Turns the scaled size into the share of the image that lies inside the surface. This
            // is at most 1 because the scaled image covers the surface.
            this.fW = this.surWidth / this.fW;
            this.fH = this.surHeight / this.fH;
            this.sX = (1.0f - this.fW) / 2.0f;
            this.sY = (1.0f - this.fH) / 2.0f;
            this.shouldUpdateBound = false;
            Utils.printLog(TAG, "sX: " + this.sX + " sY:" + this.sY + " fW:" + this.fW + " fH:" + this.fH);
        }
    }

    protected void drawFrame() {
        float[] mSTMatrix = new float[16];
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Latches the newest camera frame into the OES texture. The surface exists here because
        // onSurfaceCreated runs before onSurfaceChanged, and frames draw only after the latter.
        this.surface.updateTexImage();
        this.surface.getTransformMatrix(mSTMatrix);
        computeFillRatio();
        this.curOverlay.setSX(this.sX);
        this.curOverlay.setSY(this.sY);
        this.curOverlay.setFH(this.fH);
        this.curOverlay.setFW(this.fW);
        this.curOverlay.draw();
    }

    /**
     * With when-dirty rendering, this callback is what drives the preview.
     */
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        requestRender();
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Utils.printLog(TAG, "onSurfaceChanged Start: width " + width + " height " + height);
        super.onSurfaceChanged(gl, width, height);
        // The preview is stopped before its size changes. A failure here is only printed, leaving
        // camWidth and camHeight at their earlier values.
        if (this.mCamera != null) {
            try {
                this.mCamera.stopPreview();
                Camera.Parameters param = this.mCamera.getParameters();
                // The surface height and width are passed in that order, and the chosen size is
                // stored with its sides swapped.
                Camera.Size size = CameraUtils.getPerfectPreviewSize(param.getSupportedPreviewSizes(), (int) this.surHeight, (int) this.surWidth);
                this.camWidth = (float) size.height;
                this.camHeight = (float) size.width;
                param.setPreviewSize(size.width, size.height);
                this.mCamera.setParameters(param);
                this.mCamera.startPreview();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Forces computeFillRatio to redo the crop on the next frame for the new surface size.
        this.shouldUpdateBound = true;
        this.listener.onSurfaceChanged(width, height);
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Utils.printLog(TAG, "onSurfaceChanged End");
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Utils.printLog(TAG, "onSurfaceCreated Start");
        super.onSurfaceCreated(gl, config);
        // A new GL context needs a new texture, so any earlier SurfaceTexture tied to an old
        // texture is released before it is replaced.
        this.textures = OpenGLUtils.createOESTextures();
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.textures[0]);
        if (this.surface != null) {
            this.surface.release();
        }
        this.surface = new SurfaceTexture(this.textures[0]);
        this.surface.setOnFrameAvailableListener(this);
        // The camera is attached only here, so setCamera must be called before the surface is
        // created for the preview to reach this texture.
        if (this.mCamera != null) {
            try {
                this.mCamera.setPreviewTexture(this.surface);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An overlay that is already set, for example by a subclass, is kept and only has
        // initOpenGL called on it.
        if (this.curOverlay == null) {
            this.curOverlay = new CameraOverlay();
        } else {
            this.curOverlay.initOpenGL();
        }
        this.listener.onSurfaceCreated();
        Utils.printLog(TAG, "onSurfaceCreated End");
    }

    public void setCamera(Camera camera) {
        this.mCamera = camera;
    }

    public void setOperation(final IOperation[] ops) {
        Utils.printLog(TAG, "setOperation: ");
        // Overlay changes run on the GL thread through queueEvent. If no overlay exists yet, the
        // operations are dropped.
        queueEvent(new Runnable() {
            public void run() {
                if (CameraGLSV.this.curOverlay != null) {
                    CameraGLSV.this.curOverlay.setOperations(ops);
                }
            }
        });
    }
}
