/*
 * Camera blender that blurs the left and right bands and keeps the middle column sharp.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender;

public class BlenderVRect extends AbstractBlender {
    @Override
    public String getThumbPath() {
        return THUMB_PATH + "vrect.png";
    }

    @Override
    public String getShaderContent() {
        // absV is the horizontal distance from the centre. At s=0.1, absV is 0.4 and the pixel is
        // blurred. Columns with s between 0.2 and 0.8 keep the sample, with effect() applied when
        // halfEffect is set.
        if (isCamera)
            return "float absV= abs(textureCoordinate.s-0.5);\ntexel = texture2D(inputImageTexture,vec2(coordX,coordY)).rgb;" +
                    "\nif(absV > 0.3){texel=blurPixel();}" +
                    "\nelse{" + (halfEffect ? "texel=effect(texel);" : "") + " }\n";
        // Outside camera mode the blender contributes no code.
        return "";
    }

}
