package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

/**
 * One row, three columns: three straight copies side by side as vertical strips.
 */
public class RepeatV3 extends AbstractMirror{
        public RepeatV3() {
            super(1, 3);
            thumbFileName = "repeatv3";
        }

        @Override
        public String getShaderContent() {
            // Each strip wraps s into one cell (the grid scales fW by 3). The camera branch wraps t.
            // halfEffect hits the middle strip.
            return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "t=mod(t,1.0/3.0);\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if(mod(floor(coordY*3.0),2.0)>0.5){texel=effect(texel);}\n" : "")
                    : "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "s=mod(s,1.0/3.0);\n" +
                    "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ? "if(mod(floor(textureCoordinate.s*3.0),2.0)>0.5){texel=effect(texel);}\n" : "");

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
