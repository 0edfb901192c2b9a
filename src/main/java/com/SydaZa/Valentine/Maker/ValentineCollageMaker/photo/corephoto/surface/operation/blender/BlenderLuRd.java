/*
 * Blender that splits the picture into bands along coordY and fills each band with a shifted copy
 * of the image, using the same code in both modes because isCamera is never read.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender;

public class BlenderLuRd extends AbstractBlender {
    @Override
    public String getThumbPath() {
        return THUMB_PATH + "lurd.png";
    }

    @Override
    public String getShaderContent() {
        // Below t=0.4 the pixel is sampled 0.2 lower. Above t=0.6 it is sampled mirrored
        // horizontally (1.0-s) and 0.2 higher, with an optional effect(). Between the two, the
        // samples mix linearly, so at t=0.5 param=(0.5-0.4)/0.2=0.5 and each sample counts half.
        return "float s=coordX;\n" +
                "float t=coordY;\n" +
                "if(t<0.4){texel = texture2D(inputImageTexture, vec2(s,t+0.2)).rgb;}\n" +
                "else if(t>0.6){texel = texture2D(inputImageTexture, vec2(1.0-s,t-0.2)).rgb;" + (halfEffect ? " texel=effect(texel);" : "") + " }\n" +
                "else{" +
                "vec3 t1=texture2D(inputImageTexture, vec2(s,t+0.2)).rgb; " +
                "vec3 t2=texture2D(inputImageTexture, vec2(1.0-s,t-0.2)).rgb;" +
                (halfEffect ? "t2=effect(t2);" : "") +
                "float param= (t-0.4)/0.2; " +
                "texel= mix(t1,t2,param); " +
                "}\n";
    }
}
