package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

/**
 * One row, two columns: two straight copies side by side.
 */
public class RepeatLR2 extends AbstractMirror{
        public RepeatLR2() {
            super(1, 2);
            thumbFileName = "repeatlr2";
        }

        @Override
        public String getShaderContent() {
            // The right half shifts back by 0.5 with no flip. The camera branch shifts t instead.
            return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(t>0.5){t=t-0.5;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if(coordY>0.5){texel=effect(texel);}\n" : "")
                    : "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "if(s>0.5){s=s-0.5;}\n" +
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
