/*
 * Blender built on square regions, measured as the larger of the horizontal and vertical
 * distances. In camera mode it blurs the border and fills the centre square with a 2x enlarged
 * copy. Otherwise it switches from srcTexel to desTexel inside a square placed by splitV.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender;

public class BlenderRR2 extends AbstractBlender {
    @Override
    public String getThumbPath() {
        return THUMB_PATH + "rr2.png";
    }

    @Override
    public String getShaderContent() {
        // absV is 0.5 at the image edges and 0 at the centre. Above 0.35 the pixel is blurred.
        // Below 0.25 the sample is doubled in scale about the centre. In the band between, param
        // falls linearly; at absV=0.275, param=1-(0.025/0.1)=0.75.
        if (isCamera)
            return "float absV= max(abs(textureCoordinate.s-0.5),abs(textureCoordinate.t-0.5));\n" +
                    " if(absV>0.35){texel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; texel=blurPixel();}\n" +
                    " else if(absV<0.25){texel = texture2D(inputImageTexture, vec2((coordX-0.5)*2.0+0.5,(coordY-0.5)*2.0+0.5)).rgb; " + (halfEffect ? "texel=effect(texel);" : "") + " }\n" +
                    " else{" +
                    "       float param= 1.0 - (absV-0.25)/0.1; " +
                    "       vec3 srcTexel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb;" +
                    "       vec3 desTexel=  texture2D(inputImageTexture, vec2((coordX-0.5)*2.0+0.5,(coordY-0.5)*2.0+0.5)).rgb;" +
                    (halfEffect ? "desTexel=effect(desTexel);" : "") +
                    "       texel= mix(srcTexel,desTexel,param); " +
                    " }\n";

        // The square is centred at (splitV, splitV), and blurV moves both edges outward equally
        // while the 0.1 fade band keeps its width.
        return "float absV= max(abs(textureCoordinate.s-splitV),abs(textureCoordinate.t-splitV));\n" +
                "if(absV>0.35+blurV){texel=srcTexel;}\n" +
                "else if(absV<0.25+blurV){texel=desTexel; }\n" +
                "else{" +
                "    float param= 1.0 - (absV-0.25-blurV)/0.1; " +
                "    texel= mix(srcTexel,desTexel,param); " +
                "}\n";
    }
}
