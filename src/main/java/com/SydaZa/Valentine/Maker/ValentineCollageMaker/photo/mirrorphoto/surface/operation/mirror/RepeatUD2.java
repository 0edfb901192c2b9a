/*
 * Builds the GLSL body for two unflipped copies stacked one above the other: getShaderContent
 * picks the camera or editor snippet by the inherited isCamera flag and, when halfEffect is set,
 * appends an effect call on the second copy.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

/**
 * Two rows, one column: two straight copies stacked.
 */
public class RepeatUD2 extends AbstractMirror{
        public RepeatUD2() {
            super(2, 1);
            thumbFileName = "repeatud2";
        }

        /**
         * Editor example: t=0.8 becomes 0.3, so the bottom half repeats the top, and t=0.5 itself
         * stays in the top copy. The effect test reads the unshifted textureCoordinate.t, so it
         * still tells the halves apart after t has been moved.
         */
        @Override
        public String getShaderContent() {
            // The bottom half shifts back by 0.5 with no flip. The camera branch shifts s instead.
            return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(s>0.5){s=s-0.5;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if(coordX>0.5){texel=effect(texel);}\n" : "")
                    : "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "if(t>0.5){t=t-0.5;}\n" +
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
