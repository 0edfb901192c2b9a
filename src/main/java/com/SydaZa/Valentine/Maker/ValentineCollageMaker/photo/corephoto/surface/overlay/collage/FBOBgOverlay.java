/*
 * Does the same red-frame drawing as the border overlay, but on the framebuffer-backed overlay
 * base. getFragmentShader returns the border overlay's shader, setBorderThickness turns a pixel
 * thickness into texture-coordinate fractions, and updateParams uploads them as w and h.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage;

import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.FBOOverlay;

public class FBOBgOverlay extends FBOOverlay {
    protected static String SHADER_EDIT_FRAG = "precision mediump float;\n varying vec2 textureCoordinate;\n uniform float w;\n uniform float h;\n void main() { \n " +
            " float ds=abs(textureCoordinate.s-0.5);\n  float dt=abs(textureCoordinate.t-0.5);\n  if(ds>(0.5-w) || dt>(0.5-h)){gl_FragColor=vec4(1.0, 0.0, 0.0, 1.0); }else{discard;}}\n";
    private float height;
    private float width;

    protected String getFragmentShader() {
        return BorderOverlay.SHADER_EDIT_FRAG;
    }

    public FBOBgOverlay() {
        super("", -1, 0, 0, 0, 0);
    }

    /**
     * The result depends on imageWidth, imageHeight and the scales at call time. Later size or
     * scale changes have no effect until this is called again.
     */
    public void setBorderThickness(float value) {
        this.width = value / (this.imageWidth * this.scaleX);
        this.height = value / (this.imageHeight * this.scaleY);
    }

    protected void updateParams() {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "w"), this.width);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "h"), this.height);
    }

    public void load() {
    }

    public void unload() {
    }
}
