package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

/**
 * One row, four columns: four straight copies side by side as vertical strips.
 */
public class RepeatV4 extends AbstractMirror{
        public RepeatV4() {
            super(1, 4);
            thumbFileName = "repeatv4";
        }

        @Override
        public String getShaderContent() {
            // Each strip wraps s into one cell (the grid scales fW by 4). The camera branch wraps t.
            // halfEffect hits the second and fourth strips.
            return isCamera ? "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "t=mod(t,0.25);\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if(mod(floor(coordY*4.0),2.0)>0.5){texel=effect(texel);}\n" : "")
                    : "float s=textureCoordinate.s;\n" +
                    "float t=textureCoordinate.t;\n" +
                    "s=mod(s,0.25);\n" +
                    "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                    (halfEffect ? "if(mod(floor(textureCoordinate.s*4.0),2.0)>0.5){texel=effect(texel);}\n" : "");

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
