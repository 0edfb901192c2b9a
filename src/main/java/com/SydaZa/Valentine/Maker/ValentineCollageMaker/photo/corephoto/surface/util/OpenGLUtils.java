package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util;

import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

/**
 * Static GL helpers: textures, shaders and error logging. Every call needs a current GL context.
 */
public final class OpenGLUtils {
    private static final String TAG = "OpenGLUtils";

    private OpenGLUtils() {
    }

    /**
     * Logs every pending GL error; never throws.
     */
    public static void checkGlError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    /**
     * Uploads the bitmap into a new texture on the unit (GL_TEXTURE0 + n) and leaves it bound
     * there. The bitmap is not recycled. Returns the texture name, or -1 for a null or recycled
     * bitmap.
     */
    public static int loadTexture(int textureUnit, Bitmap bmp) {
        if (bmp == null || bmp.isRecycled()) {
            return -1;
        }
        int[] textures = new int[1];
        GLES20.glActiveTexture(textureUnit);
        GLES20.glGenTextures(1, textures, 0);
        bindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmp, 0);
        return textures[0];
    }

    /**
     * Compiles a shader. Returns its name, or 0 after logging the error and the source.
     */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader) + "\n" + source);
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Creates an empty width x height texture of the format on the active unit and leaves it
     * bound; used as a texture atlas or an FBO colour buffer.
     */
    public static int createTexture(int width, int height, int format) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        bindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, null);
        return textures[0];
    }

    /**
     * Creates one external (camera) texture on unit 0, the unit the camera overlays sample.
     */
    public static int[] createOESTextures() {
        int[] textures = new int[1];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glGenTextures(1, textures, 0);
        bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        return textures;
    }

    /**
     * Binds the texture with linear filtering and edge clamping (photos are not powers of two).
     */
    private static void bindTexture(int target, int texture) {
        GLES20.glBindTexture(target, texture);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
