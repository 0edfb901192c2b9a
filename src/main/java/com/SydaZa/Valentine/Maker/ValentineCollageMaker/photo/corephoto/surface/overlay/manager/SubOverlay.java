/*
 * Describes an overlay that draws from a region of a shared atlas texture rather than from its own
 * texture. A subclass builds a bitmap in createBitmap and reports its size, and the manager picks
 * a position for it. load then copies the bitmap to that position and records the offset.
 * updateParams passes the region to the shader as fractions of the atlas, along with a background
 * color set by setBgColor.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.manager;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;

public class SubOverlay extends OpenGLOverlay {
    private static final String TAG = "SubOverlay";

    /**
     * Pixel offset of this overlay's region inside the atlas, set by load.
     */
    protected float startX;
    protected float startY;

    /**
     * Atlas size in pixels, used to turn the region into texture coordinates.
     */
    protected int textWidth;
    protected int textHeight;
    protected Bitmap bitmap;

    /**
     * Background color as floats from 0 to 1; all zero until setBgColor runs.
     */
    protected float bgR;
    protected float bgG;
    protected float bgB;
    protected float bgA;

    public SubOverlay(String overlayPath, int displayWidth, int displayHeight, int textureId, int textWidth, int textHeight) {
        super(overlayPath, displayWidth, displayHeight, textureId);
        this.textWidth = textWidth;
        this.textHeight = textHeight;
    }

    /**
     * Returning null makes the managers skip this overlay; subclasses return a rect the size of
     * the bitmap.
     */
    public Rect createBitmap() {
        return null;
    }

    /**
     * No-op, since uploads happen only through load(int, int, int).
     */
    @Override
    public void load() {
    }

    @Override
    public void unload() {
    }

    /**
     * Does nothing when no bitmap is pending. Otherwise it binds the atlas on this overlay's
     * texture unit and replaces only the bitmap-sized region at startX, startY, leaving the rest
     * of the atlas as it was.
     */
    public void load(int textureHandle, int startX, int startY) {
        Utils.printLog(TAG, "startX:" + startX + "  startY:" + startY);
        if (bitmap != null) {

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureId);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

            // This is necessary for non-power-of-two textures
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();

            if (bitmap.getConfig() == Bitmap.Config.ALPHA_8) {
                // ALPHA_8 rows are one byte per pixel and may not be 4-byte aligned, so unpack
                // alignment drops to 1 and is then set back to the GL default of 4.
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, startX, startY, bitmap);
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 4);
            } else {
                GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, startX, startY, bitmap);
            }

            // A GL error is only logged with a stack trace; the method carries on and still
            // records the position.
            int error = GLES20.glGetError();
            if (error != GLES20.GL_NO_ERROR) {
                Log.e(TAG, "load: texSubImage2D() " + error);

                new Throwable().printStackTrace();
            }


            this.startX = startX;
            this.startY = startY;

            widthRatio = imageWidth / displayWidth;
            heightRatio = imageHeight / displayHeight;

            // The bitmap is recycled after upload, so a further load needs a fresh createBitmap
            // call first.
            bitmap.recycle();
            initPos();
        }
    }

    public void setBgColor(int bgColor) {
        // Unpacks an ARGB int. Dividing by 255 maps 0xFF to 1.0.
        bgB = (bgColor) & 0xFF;
        bgG = (bgColor >> 8) & 0xFF;
        bgR = (bgColor >> 16) & 0xFF;
        // The mask after the shift matters for alpha: >> sign-extends, so 0x80FF0000 >> 24 is
        // negative, and & 0xFF turns it into 128, which becomes about 0.5.
        bgA = (bgColor >> 24) & 0xFF;

        bgB /= 255;
        bgG /= 255;
        bgR /= 255;
        bgA /= 255;
    }

    @Override
    protected void updateParams() {
        super.updateParams();

        // Region offsets as fractions of the atlas: with a 1024 atlas, a startX of 256 gives sX
        // 0.25.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "sX"), startX / textWidth);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "sY"), startY / textHeight);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "fW"), imageWidth / textWidth);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "fH"), imageHeight / textHeight);
        GLES20.glUniform4f(GLES20.glGetUniformLocation(mProgram, "bgColor"), bgR, bgG, bgB, bgA);
    }
}
