/*
 * Blender that cross-fades two prepared texels by a single weight, and only outside camera mode.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender;

public class BlenderMerge extends AbstractBlender {

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "merge.png";
    }

    @Override
    public String getShaderContent() {
        // Camera mode adds no code.
        if (isCamera)
            return "";
        // srcTexel, desTexel and splitV must already be declared by the surrounding shader.
        // splitV=0 yields srcTexel and splitV=1 yields desTexel.
        return "texel= mix(srcTexel, desTexel, splitV);\n";
    }

}
