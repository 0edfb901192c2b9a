/*
 * Blender that repeats the image in two strips. The camera fragment stacks strips along coordY.
 * The other fragment splits along s at splitV with a soft seam.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender;

public class BlenderRepeatLR2 extends AbstractBlender {
    @Override
    public String getThumbPath() {
        return THUMB_PATH + "lr2.png";
    }

    @Override
    public String getShaderContent() {
        // Below t=0.4 it samples 0.2 lower, above t=0.6 it samples 0.2 higher (with an optional
        // effect()), and in between it mixes linearly. At t=0.45, param=0.25.
        if (isCamera)
            return "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(t<0.4){texel = texture2D(inputImageTexture, vec2(s,t+0.2)).rgb;}\n" +
                    "else if(t>0.6){texel = texture2D(inputImageTexture, vec2(s,t-0.2)).rgb;" + (halfEffect ? " texel=effect(texel);" : "") + " }\n" +
                    "else{" +
                    "vec3 t1=texture2D(inputImageTexture, vec2(s,t+0.2)).rgb; " +
                    "vec3 t2=texture2D(inputImageTexture, vec2(s,t-0.2)).rgb;" +
                    (halfEffect ? "t2=effect(t2);" : "") +
                    "float param= (t-0.4)/0.2; " +
                    "texel= mix(t1,t2,param); " +
                    "}\n";
        // s, srcTexel, desTexel, splitV and blurV come from the enclosing shader. With splitV=0.5
        // and blurV=0.1, s=0.45 gives param=(0.45-0.5+0.1)/0.2=0.25. When blurV is 0, the middle
        // branch cannot be reached, so its division never runs.
        return "if(s<(splitV-blurV)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(s<(splitV+blurV)){\n" +
                " \tfloat param= (s-splitV+blurV)/(2.0*blurV);\n" +
                "     texel= mix(srcTexel, desTexel, param);\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}\n";
    }
}
