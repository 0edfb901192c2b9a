/*
 * Camera blender that blurs the top and bottom bands and keeps the middle band sharp.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender;

public class BlenderHRect extends AbstractBlender {
    @Override
    public String getThumbPath() {
        return THUMB_PATH + "hrect.png";
    }

    @Override
    public String getShaderContent() {
        // absV is the distance from the vertical centre. With t=0.85, absV is 0.35 > 0.3 and the
        // pixel is blurred. Rows with t between 0.2 and 0.8 keep the sample, with effect() applied
        // when halfEffect is set.
        if (isCamera) {
            return "float absV= abs(textureCoordinate.t-0.5);\n" +
                    "texel = texture2D(inputImageTexture,vec2(coordX,coordY)).rgb;" +
                    "\nif(absV > 0.3){texel=blurPixel();}" +
                    "\nelse{" + (halfEffect ? "texel=effect(texel);" : "") + " }\n";
        }
        // Outside camera mode the blender contributes no code.
        return "";
    }

}
