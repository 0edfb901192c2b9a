/*
 * Two-row layout whose two halves along t reflect each other about the middle.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

public class DUMirror extends AbstractMirror{
        public DUMirror() {
            super(2, 1);
            thumbFileName = "dumirror";
        }

        /**
         * Off camera, t folds about 0.5 so both halves read 0..0.5; for example, t 0.75 and t 0.25
         * both sample 0.25, and sY+t*fH then maps that into the crop. The camera branch folds
         * coordX the same way. With halfEffect set, effect() is applied only to the half above
         * 0.5.
         */
        @Override
        public String getShaderContent() {
            return isCamera ? "float s=coordX;\n" +
                        "float t=coordY;\n" +
                        "if(s>0.5){s=s-0.5;}\n" +
                        "else{s=0.5-s;}\n" +
                        "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                        (halfEffect ? "if(coordX>0.5){texel=effect(texel);}\n" : "")
                    : "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "if(t>0.5){t=t-0.5;}\n" +
                    "else{t=0.5-t;} \n" +
                    "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ? "if(textureCoordinate.t>0.5){texel=effect(texel);}\n" : "");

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
