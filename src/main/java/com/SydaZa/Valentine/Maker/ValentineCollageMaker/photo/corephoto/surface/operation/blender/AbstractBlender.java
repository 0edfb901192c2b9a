/*
 * Base for the blenders: it keeps two mode flags that subclasses read in getShaderContent to
 * choose the GLSL fragment they return. Every other getter returns an empty default.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender;

import android.graphics.Bitmap;

public class AbstractBlender implements IBlender {
    /**
     * Set through setCamera. Subclasses use it to choose between a self-contained fragment that
     * samples inputImageTexture and one that mixes srcTexel and desTexel.
     */
    protected boolean isCamera;
    /**
     * Set through setHalfEffect. When true, subclasses add effect() calls to one region of the
     * fragment.
     */
    protected boolean halfEffect;

    @Override
    public void setCamera(boolean camera) {
        isCamera = camera;
    }

    @Override
    public void setHalfEffect(boolean halfEffect) {
        this.halfEffect = halfEffect;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String[] getTexturePaths() {
        // An empty array rather than null, so callers can loop over it without a null check.
        return new String[0];
    }

    @Override
    public String getShaderContent() {
        return null;
    }

    @Override
    public int getStartTextId() {
        return 0;
    }

    @Override
    public Bitmap getThumb() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getThumbPath() {
        // THUMB_PATH resolves to IBlender's "thumbs/blenders/", so this gives
        // "thumbs/blenders/0.jpg".
        return THUMB_PATH + "0.jpg";
    }

    @Override
    public String getShaderHeader() {
        return null;
    }
}
