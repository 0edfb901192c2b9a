package com.SydaZa.Valentine.Maker.ValentineCollageMaker;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Plays the GPU's limits, which Robolectric's GLES20 leaves at 0: 16 texture units and 4096-pixel textures.
 */
@Implements(GLES20.class)
public class ShadowGpu extends ShadowGLES20 {
    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        params[offset] = pname == GLES20.GL_MAX_TEXTURE_IMAGE_UNITS ? 16 : 4096;
    }
}
