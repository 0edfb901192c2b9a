package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

/**
 * Three rows, three columns: nine straight copies.
 */
public class Repeat9 extends AbstractMirror{
        public Repeat9() {
            super(3, 3);
            thumbFileName = "repeat9";
        }

        @Override
        public String getShaderContent() {
            // The editor wraps s and t into one cell. The camera wraps s (screen rows) and t (screen
            // columns), then scales both by 3.0 so a tile keeps its shape. The effect hits every other
            // tile.
            return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "s=mod(s,1.0/3.0)*3.0; t=mod(t,1.0/3.0)*3.0;\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if(mod(floor(coordX*3.0)+floor(coordY*3.0),2.0)>0.5){texel=effect(texel);}\n" : "")
                    : "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "s=mod(s,1.0/3.0); t=mod(t,1.0/3.0);\n" +
                    "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ? "if(mod(floor(textureCoordinate.s*3.0)+floor(textureCoordinate.t*3.0),2.0)>0.5){texel=effect(texel);}\n" : "");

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
