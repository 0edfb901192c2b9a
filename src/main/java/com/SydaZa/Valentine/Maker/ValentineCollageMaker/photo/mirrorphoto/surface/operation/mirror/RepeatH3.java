package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

/**
 * Three rows, one column: three straight copies stacked as horizontal strips.
 */
public class RepeatH3 extends AbstractMirror{
        public RepeatH3() {
            super(3, 1);
            thumbFileName = "repeath3";
        }

        @Override
        public String getShaderContent() {
            // Each strip wraps t into one cell (the grid scales fH by 3). The camera branch wraps s.
            // halfEffect hits the middle strip.
            return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "s=mod(s,1.0/3.0);\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if(mod(floor(coordX*3.0),2.0)>0.5){texel=effect(texel);}\n" : "")
                    : "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "t=mod(t,1.0/3.0);\n" +
                    "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ? "if(mod(floor(textureCoordinate.t*3.0),2.0)>0.5){texel=effect(texel);}\n" : "");

    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }
}
