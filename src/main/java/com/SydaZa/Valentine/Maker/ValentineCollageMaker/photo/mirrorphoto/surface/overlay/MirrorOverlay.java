/*
 * Sets up an OpenGL overlay for mirror effects by passing fixed values to the base constructor and
 * then turning off translate, rotate and scale.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.overlay;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;

public class MirrorOverlay extends OpenGLOverlay {
    public MirrorOverlay(String assetPath, int borderWidth, int flipId, int drawId) {
        super(assetPath, 0, borderWidth, flipId, drawId, 1);
        this.enableTranslate = false;
        this.enableRotate = false;
        this.enableScale = false;
    }
}
