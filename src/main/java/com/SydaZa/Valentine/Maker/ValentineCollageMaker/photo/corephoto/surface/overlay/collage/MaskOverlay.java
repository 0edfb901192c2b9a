/*
 * Draws only the corner pieces that lie outside rounded corners and fills them with the background
 * colour or a pattern. It inherits the solid/pattern switch from the background overlay and adds
 * the corner size. setWH and setRadius store values that updateParams sends after the inherited
 * uniforms.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage;

import android.opengl.GLES20;

public class MaskOverlay extends BackgroundOverlay {
    /**
     * A fragment is kept only inside a corner box of radius*w by radius*h and outside the
     * quarter-ellipse centred at the box's inner corner. With w=h=0.1 and radius 0.5 the box is
     * 0.05 wide; (0,0) lies at normalised distance 0.707 and is drawn, while (0.04,0.04) lies at
     * 0.141 and is discarded. Patterns repeat twice per axis here.
     */
    private static final String SHADER_EDIT_FRAG = "precision mediump float;\n varying vec2 textureCoordinate;\n uniform sampler2D inputImageTexture;\n uniform vec3 color;\n uniform float isPatternF;\n uniform float w;\n uniform float h;\n uniform float radius;\n void main() { \n " +
            "float s=textureCoordinate.s; \n float t=textureCoordinate.t; \n float alpha=0.0;" +
            "   if(abs(s-0.5)>(0.5-radius*w) && abs(t-0.5)>(0.5-radius*h)){\n" +
            "   float cx, cy;\n" +
            "   if(s<0.5){cx=radius*w;}else{cx=1.0-radius*w;}\n" +
            "   if(t<0.5){cy=radius*h;}else{cy=1.0-radius*h;}\n" +
            "   if(length(vec2((s-cx)/w, (t-cy)/h))>radius){alpha=1.0;}\n" +
            " }\n " +
            "vec3 texel=color;\n" +
            " if(isPatternF>0.5){texel=texture2D(inputImageTexture, fract(textureCoordinate*2.0)).rgb;}\n" +
            "  if(alpha==1.0){gl_FragColor = vec4(texel, alpha);}else{discard;}\n}\n";
    private float h;
    private float radius;
    private float w;

    public void setRadius(float value) {
        this.radius = value;
    }

    public void setWH(float w, float h) {
        this.w = w;
        this.h = h;
    }

    protected void updateParams() {
        super.updateParams();
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "w"), this.w);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "h"), this.h);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "radius"), this.radius);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.mProgram, "inputImageTexture"), 0);
    }

    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG;
    }
}
