/*
 * Single-cell layout with no reflection that always applies the effect to the whole image.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

public class M1 extends AbstractMirror {
        public M1() {
            super(1, 1);
            thumbFileName = "m1";
        }

        /**
         * Both branches sample the coordinates unfolded; the non-camera branch maps them into the
         * crop through sX+s*fW and sY+t*fH. Neither branch depends on halfEffect.
         */
        @Override
        public String getShaderContent() {
            return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n"+
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"+
                    "texel=effect(texel);\n" :
                    "float s=textureCoordinate.s;\n" +
                            "float t=textureCoordinate.t;\n" +
                            "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                            "texel=effect(texel);\n";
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
