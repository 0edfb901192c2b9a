/*
 * One-row, two-column layout in which the half with s above 0.5 reflects the other half.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

public class LRMirror extends AbstractMirror{
        public LRMirror() {
            super(1, 2);
            thumbFileName = "lrmirror";
        }

        /**
         * Off camera, an s above 0.5 becomes 1-s, so 0.75 samples 0.25 and s spans 0..0.5 before
         * fW scaling. The camera branch folds coordY instead of coordX. halfEffect applies
         * effect() only to the reflected half.
         */
        @Override
        public String getShaderContent() {
            return isCamera ? "float s=coordX;\n" +
                        "float t=coordY;\n" +
                        "if(t>0.5){t=1.0-t;}\n" +
                        "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                        (halfEffect ? "if(coordY>0.5){texel=effect(texel);}\n" : "")
                    : "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "if(s>0.5){s=1.0-s;}\n" +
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
