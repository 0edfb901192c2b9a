package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

/**
 * Two rows, two columns: four straight copies.
 */
public class Repeat4 extends AbstractMirror{
        public Repeat4() {
            super(2, 2);
            thumbFileName = "repeat4";
        }

        @Override
        public String getShaderContent() {
            // The editor wraps s and t into one cell. The camera has no grid scaling, so it doubles after
            // wrapping, as R42 does. The effect hits the off-diagonal quadrants.
            return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "s=mod(s,0.5)*2.0; t=mod(t,0.5)*2.0;\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if((coordX-0.5)*(coordY-0.5)<0.0){texel=effect(texel);}\n" : "")
                    : "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "s=mod(s,0.5); t=mod(t,0.5);\n" +
                    "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ? "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n" : "");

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
