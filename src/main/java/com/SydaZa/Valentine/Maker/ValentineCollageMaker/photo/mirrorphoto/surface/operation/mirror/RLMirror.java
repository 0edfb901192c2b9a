/*
 * Two-column layout whose halves mirror outward from the centre line, so the centre shows the
 * image's s=0 edge.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

public class RLMirror extends AbstractMirror{
        public RLMirror() {
            super(1, 2);
            thumbFileName = "rlmirror";
        }

        /**
         * Off camera, s maps to its distance from 0.5, so 0.1 and 0.9 both sample 0.4, and fW then
         * scales that 0..0.5 range into the crop. The camera branch folds coordY the same way.
         * halfEffect applies effect() to the half whose coordinate is above 0.5.
         */
        @Override
        public String getShaderContent() {
            return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(t>0.5){t=t-0.5;}\n" +
                    "else{t=0.5-t;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if(coordY>0.5){texel=effect(texel);}\n" : "") :
                    "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "if(s>0.5){s=s-0.5;}\n" +
                    "else{s=0.5-s;}\n" +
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
