/*
 * Blender that repeats the image in two strips. The camera fragment places strips side by side
 * along coordX. The other fragment splits along t at splitV with a soft seam.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender;

public class BlenderRepeatUD2 extends AbstractBlender {

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "ud2.png";
    }

    @Override
    public String getShaderContent() {

        // Below s=0.4 it samples 0.2 to the right, above s=0.6 it samples 0.2 to the left (with an
        // optional effect()), and in between it mixes linearly. At s=0.55, param=0.75.
        if (isCamera)
            return "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "if(s<0.4){texel = texture2D(inputImageTexture, vec2(s+0.2,t)).rgb;}\n" +
                    "else if(s>0.6){texel = texture2D(inputImageTexture, vec2(s-0.2,t)).rgb;" + (halfEffect ? " texel=effect(texel);" : "") + " }\n" +
                    "else{" +
                    "vec3 t1=texture2D(inputImageTexture, vec2(s+0.2,t)).rgb; " +
                    "vec3 t2=texture2D(inputImageTexture, vec2(s-0.2,t)).rgb;" +
                    (halfEffect ? "t2=effect(t2);" : "") +
                    "float param= (s-0.4)/0.2; " +
                    "texel= mix(t1,t2,param); " +
                    "}\n";
        // t, srcTexel, desTexel, splitV and blurV come from the enclosing shader. With splitV=0.5
        // and blurV=0.1, t=0.55 gives param=(0.55-0.5+0.1)/0.2=0.75. When blurV is 0, the middle
        // branch is skipped.
        return "if(t<(splitV-blurV)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(t< (splitV+blurV)){\n" +
                " \tfloat param= (t-splitV+blurV)/(2.0*blurV);\n" +
                " \ttexel= mix(srcTexel, desTexel, param);\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }
}
