/*
 * Builds the GLSL body for two rows whose second copy is the first turned a half turn:
 * getShaderContent picks the camera or editor snippet by the inherited isCamera flag and, with
 * halfEffect, appends an effect call on the turned half.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

/**
 * Two rows, one column: the bottom half is the top half turned 180 degrees.
 */
public class UlDr extends AbstractMirror{
        public UlDr() {
            super(2, 1);
            thumbFileName = "uldr";
        }

        /**
         * Flipping both coordinates turns the copy 180 degrees rather than mirroring it; flipping
         * only t would match UDMirror. The halfEffect test reads the original coordinate because s
         * and t are already rewritten by then.
         */
        @Override
        public String getShaderContent() {
            // LuRd on the other axis. Both axes flip together, so editor (0.1, 0.8) samples (0.9, 0.2).
            return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(s>0.5){s=1.0-s; t=1.0-t;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if(coordX>0.5){texel=effect(texel);}\n" : "")
                    : "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "if(t>0.5){t=1.0-t; s=1.0-s;}\n" +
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
