/*
 * Four-quadrant layout in which each quadrant reflects the one where s and t are at most 0.5
 * across the midlines.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

public class R41 extends AbstractMirror{
        public R41() {
            super(1, 1);
            thumbFileName = "r41";
        }

    /**
     * Any coordinate above 0.5 becomes 1-x, and the non-camera branch then doubles it back to
     * 0..1; for example, s 0.7 gives 0.3 and then 0.6. The camera branch samples the folded values
     * without doubling. halfEffect applies effect() to the two quadrants where (s-0.5)(t-0.5) is
     * negative.
     */
    @Override
    public String getShaderContent() {
        return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(t>0.5){t=1.0-t;}\n" +
                    "if(s>0.5){s=1.0-s;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if((coordX-0.5)*(coordY-0.5)<0.0){texel=effect(texel);}\n" : "")
                : "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "if(t>0.5){t=1.0-t;}\n" +
                "if(s>0.5){s=1.0-s;}\n" +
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
