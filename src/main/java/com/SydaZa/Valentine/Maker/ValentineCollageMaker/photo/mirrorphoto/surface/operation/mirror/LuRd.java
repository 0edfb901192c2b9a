/*
 * Two-column layout whose second half is the first flipped on both axes.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

public class LuRd extends AbstractMirror{
        public LuRd() {
            super(1, 2);
            thumbFileName = "lurd";
        }

        /**
         * Off camera, both coordinates flip when s is above 0.5; for example, (0.8, 0.3) samples
         * (0.2, 0.7). The camera branch triggers on coordY above 0.5 instead. halfEffect applies
         * effect() only to that flipped half.
         */
        @Override
        public String getShaderContent() {
            return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(t>0.5){t=1.0-t; s=1.0-s;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if(coordY>0.5){texel=effect(texel);}\n" : "") : "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "if(s>0.5){s=1.0-s; t=1.0-t;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ? "if(textureCoordinate.s>0.5){texel=effect(texel);}\n" : "");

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
