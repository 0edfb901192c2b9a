/*
 * Blender whose shader body is an empty string in both modes, so it adds no blending code; its
 * thumbnail is thumbs/blenders/original.png.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender;

public class B1 extends AbstractBlender {

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "original.png";
    }

    @Override
    public String getShaderContent() {
        return "";
    }
}
