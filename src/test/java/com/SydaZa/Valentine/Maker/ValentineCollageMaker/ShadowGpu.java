package com.SydaZa.Valentine.Maker.ValentineCollageMaker;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.Set;
import java.util.TreeSet;

/**
 * Plays the GPU's limits, which Robolectric's GLES20 leaves at 0: 16 texture units and 4096-pixel textures.
 * It also keeps the texture names as a driver does: a deleted name is handed out again.
 */
@Implements(GLES20.class)
public class ShadowGpu extends ShadowGLES20 {
    /** The texture names made and not yet deleted. */
    public static final Set<Integer> textures = new TreeSet<>();

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        params[offset] = pname == GLES20.GL_MAX_TEXTURE_IMAGE_UNITS ? 16 : 4096;
    }

    @Implementation
    protected static void glGenTextures(int n, int[] names, int offset) {
        for (int i = 0; i < n; i++) {
            int name = 1;
            while (textures.contains(name)) name++;
            textures.add(name);
            names[offset + i] = name;
        }
    }

    /** Like the real binding, an array shorter than n from offset throws. */
    @Implementation
    protected static void glDeleteTextures(int n, int[] names, int offset) {
        if (names.length - offset < n) throw new IllegalArgumentException("length - offset < n");
        for (int i = 0; i < n; i++) textures.remove(names[offset + i]);
    }
}
