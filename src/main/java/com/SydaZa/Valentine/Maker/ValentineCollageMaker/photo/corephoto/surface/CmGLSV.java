/*
 * Base GLSurfaceView that is its own renderer and sequences each frame. The first onDrawFrame only
 * reports onViewReady to the listener, and later frames draw only after onSurfaceChanged has
 * recorded the surface size. A frame runs the drawFrame, drawStickers and drawTexts hooks, which
 * are empty here and overridden by subclasses, then captureImage. requestToCapture sets a flag
 * that the next frame honours by reading the framebuffer into a Bitmap and handing it to the
 * listener.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLUtils;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CmGLSV extends GLSurfaceView implements GLSurfaceView.Renderer {
    private static final String TAG = "CmGLSV";
    protected OpenGLOverlay curOverlay;
    /**
     * isInit becomes true after the first frame and isSurfaceChanged after the first
     * onSurfaceChanged. Neither is cleared again.
     */
    protected boolean isInit;
    protected boolean isSurfaceChanged;
    /**
     * GL limits read in onSurfaceCreated: the number of texture image units and the maximum
     * texture size.
     */
    protected int maxNumOfText;
    protected int maxTextSize;
    protected boolean requestToCapture;
    protected float splitV;
    protected float surHeight;
    protected float surWidth;
    protected GLSVListener listener;
    protected String className;

    public CmGLSV(Context context, GLSVListener glsvListener) {
        super(context);
        this.listener = glsvListener;
        this.className = getClass().getName();
    }

    /**
     * Runs on the GL thread at the end of a frame, so the pixels read are the ones just drawn. The
     * flag is cleared before the listener call, and the bitmap can be null if reading failed.
     */
    protected void captureImage() {
        if (this.requestToCapture) {
            Bitmap output = createBitmapFromGLSurface(0, 0, (int) this.surWidth, (int) this.surHeight);
            this.requestToCapture = false;
            this.listener.onImageReady(output);
        }
    }

    /**
     * glReadPixels fills rows bottom-up with bytes R, G, B, A; read into ints on a little-endian
     * device, these appear as 0xAABBGGRR. Two w*h int arrays are allocated, so large sizes can
     * throw the declared OutOfMemoryError, which is not caught here. A GLException yields null.
     */
    protected Bitmap createBitmapFromGLSurface(int x, int y, int w, int h) throws OutOfMemoryError {
        int[] bitmapBuffer = new int[(w * h)];
        int[] bitmapSource = new int[(w * h)];
        IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
        intBuffer.position(0);
        try {
            GLES20.glReadPixels(x, y, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, intBuffer);
            // Flip rows vertically and swap the red and blue channels
            for (int i = 0; i < h; i++) {
                int offset1 = i * w;
                int offset2 = ((h - i) - 1) * w;
                for (int j = 0; j < w; j++) {
                    int texturePixel = bitmapBuffer[offset1 + j];
                    // Keeps alpha and green, moves the low byte into the red slot and moves the
                    // red-slot byte down. Example: 0xFF0000FF becomes 0xFFFF0000, opaque red in
                    // ARGB. The masks make the sign of the right shift irrelevant.
                    bitmapSource[offset2 + j] = (texturePixel & ~0xff00ff) | ((texturePixel << 16) & 0xff0000) | ((texturePixel >> 16) & 0xff);
                }
            }
            Bitmap bmp = Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_8888);
            return bmp;
        } catch (GLException e) {
            return null;
        }
    }

    public int getMaxNumOfText() {
        return this.maxNumOfText;
    }

    public float getSplitV() {
        return this.splitV;
    }

    public boolean isSquare() {
        return true;
    }

    /**
     * Exceptions from any drawing step are logged and swallowed, so one failing frame does not
     * stop rendering. A failed step also skips the steps after it, including the capture.
     */
    public void onDrawFrame(GL10 gl) {
        if (!this.isInit) {
            this.listener.onViewReady();
            this.isInit = true;
        } else if (this.isSurfaceChanged) {
            try {
                OpenGLUtils.checkGlError(this.className + " onDrawFrame Starts.");
                drawFrame();
                drawStickers();
                drawTexts();
                captureImage();
            } catch (Exception e) {
                Utils.printLogException(e);
            }
        }
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.surWidth = (float) width;
        this.surHeight = (float) height;
        this.isSurfaceChanged = true;
        GLES20.glViewport(0, 0, width, height);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] maxTextureUnit = new int[1];
        // The one-element array is reused for both queries.
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, maxTextureUnit, 0);
        this.maxNumOfText = maxTextureUnit[0];
        CfManager.getInstantce().setPrefValue("PREF_MAX_NUM_OF_TEXTURE", this.maxNumOfText);
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureUnit, 0);
        this.maxTextSize = maxTextureUnit[0];
    }

    /**
     * Sets the flag and asks for one more frame; the capture itself happens in that frame's
     * captureImage.
     */
    public void requestToCapture() {
        this.requestToCapture = true;
        requestRender();
    }

    public void setSplitV(float splitV) {
        this.splitV = splitV;
    }

    protected void drawFrame() {
    }

    protected void drawStickers() {
    }

    protected void drawTexts() {
    }
}
