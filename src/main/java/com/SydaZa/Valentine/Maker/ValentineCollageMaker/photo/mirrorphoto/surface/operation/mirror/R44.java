/*
 * Four-quadrant layout that swaps R43's folds: t becomes 1-t above 0.5, and s folds about its
 * midpoint.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

public class R44 extends AbstractMirror{
        public R44() {
            super(1, 1);
            thumbFileName = "r44";
        }

        /**
         * Both branches fold and then double; for example, (0.8, 0.9) gives (0.3, 0.1) and then
         * (0.6, 0.2), and the non-camera branch then offsets into the crop with sX and sY.
         * halfEffect applies effect() where (s-0.5)(t-0.5) is negative.
         */
        @Override
        public String getShaderContent() {
            return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(t>0.5){t=1.0-t;}\n" +
                    "if(s>0.5){s=s-0.5;}else{s=0.5-s;}\n" +
                    " s=s*2.0; t=t*2.0;\n"+
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if((coordX-0.5)*(coordY-0.5)<0.0){texel=effect(texel);}\n" : "") :
                    "float s=textureCoordinate.s;\n"+
                    "float t=textureCoordinate.t;\n" +
                    "if(t>0.5){t=1.0-t;}\n" +
                    "if(s>0.5){s=s-0.5;}else{s=0.5-s;}\n" +
                    " s=s*2.0; t=t*2.0;\n"+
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
