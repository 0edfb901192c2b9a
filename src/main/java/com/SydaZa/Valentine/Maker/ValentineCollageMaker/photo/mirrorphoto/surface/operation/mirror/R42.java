/*
 * Four-quadrant layout where each axis folds about its midpoint, so the centre lines sample the
 * image's 0 edge and the outer edges sample its 1 edge.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

public class R42 extends AbstractMirror{
        public R42() {
            super(1, 1);
            thumbFileName = "r42";
        }

        /**
         * Both branches map x above 0.5 to x-0.5 and any other x to 0.5-x, then double the result;
         * for example, s 0.3 gives 0.2 and then 0.4, and s 0.7 also gives 0.4. halfEffect applies
         * effect() in the two quadrants where (s-0.5)(t-0.5) is negative.
         */
        @Override
        public String getShaderContent() {
            return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(t>0.5){t=t-0.5;}else{t=0.5-t;}\n" +
                    "if(s>0.5){s=s-0.5;}else{s=0.5-s;}\n" +
                    " s=s*2.0; t=t*2.0;\n"+
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if((coordX-0.5)*(coordY-0.5)<0.0){texel=effect(texel);}\n" : "") :
                    "float s=textureCoordinate.s;\n"+
                    "float t=textureCoordinate.t;\n" +
                    "if(t>0.5){t=t-0.5;}else{t=0.5-t;}\n" +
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
