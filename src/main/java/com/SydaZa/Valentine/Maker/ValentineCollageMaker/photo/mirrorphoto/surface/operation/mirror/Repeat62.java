package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

/**
 * Three rows, two columns: six straight copies.
 */
public class Repeat62 extends AbstractMirror{
        public Repeat62() {
            super(3, 2);
            thumbFileName = "repeat62";
        }

        @Override
        public String getShaderContent() {
            // The editor wraps s and t into one cell. The camera wraps s (screen rows) and t (screen
            // columns), then scales both by 2.0 so a tile keeps its shape. The effect hits every other
            // tile.
            return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "s=mod(s,1.0/3.0)*2.0; t=mod(t,0.5)*2.0;\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if(mod(floor(coordX*3.0)+floor(coordY*2.0),2.0)>0.5){texel=effect(texel);}\n" : "")
                    : "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "s=mod(s,0.5); t=mod(t,1.0/3.0);\n" +
                    "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ? "if(mod(floor(textureCoordinate.s*2.0)+floor(textureCoordinate.t*3.0),2.0)>0.5){texel=effect(texel);}\n" : "");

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
