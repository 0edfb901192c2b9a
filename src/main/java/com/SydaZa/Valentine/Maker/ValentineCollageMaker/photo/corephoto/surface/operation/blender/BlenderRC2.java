/*
 * Blender built on circular regions. In camera mode it blurs the outside of a centre circle and
 * fills the inside with an enlarged copy. Otherwise it switches from srcTexel to desTexel inside a
 * circle placed by splitV.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender;

public class BlenderRC2 extends AbstractBlender {

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "rc2.png";
    }


    @Override
    public String getShaderContent() {
        // radius is the distance from the centre. Above 0.35 the pixel is blurred. Below 0.25 the
        // sample is scaled by 1.43 about the centre, which enlarges the image. In the ring
        // between, param fades from 1 to 0; at radius 0.3, param=1-(0.05/0.1)=0.5.
        if (isCamera)
            return " float radius=length(textureCoordinate-0.5);\n" +
                    " if(radius>0.35){texel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; texel=blurPixel();}\n" +
                    "else if(radius<0.25){texel = texture2D(inputImageTexture, vec2((coordX-0.5)*1.43+0.5, (coordY-0.5)*1.43+0.5)).rgb; " + (halfEffect ? "texel=effect(texel);" : "") + " }\n" +
                    "else {" +
                    "       vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; " +
                    "       vec3 desTexel=texture2D(inputImageTexture, vec2((coordX-0.5)*1.43+0.5, (coordY-0.5)*1.43+0.5)).rgb;" +
                    (halfEffect ? "desTexel=effect(desTexel);" : "") +
                    "       float param= 1.0 - (radius-0.25)/0.1; " +
                    "       texel= mix(srcTexel,desTexel,param); " +
                    "}\n";
        // Subtracting the scalar splitV from both components centres the circle at (splitV,
        // splitV). blurV shifts both radii outward by the same amount, so the fade ring stays 0.1
        // wide. For example, with blurV=0.05 the ring runs from 0.30 to 0.40.
        return " float radius=length(textureCoordinate-splitV);\n" +
                " if(radius>0.35+blurV){texel = srcTexel; }\n" +
                "else if(radius<0.25+blurV){texel = desTexel;  }\n" +
                "else {" +
                "       float param= 1.0 - (radius-0.25-blurV)/0.1;  " +
                "      texel= mix(srcTexel,desTexel,param); " +
                "}\n";
    }


}
