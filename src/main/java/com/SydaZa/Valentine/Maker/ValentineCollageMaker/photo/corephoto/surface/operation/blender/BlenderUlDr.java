/*
 * Blender that splits the picture along coordX into a left copy and a vertically flipped right
 * copy, using the same code in both modes because isCamera is never read.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender;

public class BlenderUlDr extends AbstractBlender {
    @Override
    public String getThumbPath() {
        return THUMB_PATH + "uldr.png";
    }

    @Override
    public String getShaderContent() {
        // Below s=0.4 it samples 0.2 to the right. Above s=0.6 it samples 0.2 to the left with t
        // flipped to 1.0-t, and applies effect() when halfEffect is set. Between the two, the
        // samples mix linearly, so at s=0.5 param=0.5.
        return "float s=coordX;\n" +
                "float t=coordY;\n" +
                "if(s<0.4){texel = texture2D(inputImageTexture, vec2(s+0.2,t)).rgb;}\n" +
                "else if(s>0.6){texel = texture2D(inputImageTexture, vec2(s-0.2,1.0-t)).rgb;" + (halfEffect ? " texel=effect(texel);" : "") + " }\n" +
                "else{" +
                "vec3 t1=texture2D(inputImageTexture, vec2(s+0.2,t)).rgb; " +
                "vec3 t2=texture2D(inputImageTexture, vec2(s-0.2,1.0-t)).rgb;" +
                (halfEffect ? "t2=effect(t2);" : "") +
                "float param= (s-0.4)/0.2; " +
                "texel= mix(t1,t2,param); " +
                "}\n";
    }
}
