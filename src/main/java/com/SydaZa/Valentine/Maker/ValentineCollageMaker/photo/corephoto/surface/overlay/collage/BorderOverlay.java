/*
 * Draws an opaque red frame around the overlay's quad and discards every fragment inside it.
 * setBorderThickness takes the frame thickness in pixels, and updateParams sends it as the w and h
 * uniforms.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage;

import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;

public class BorderOverlay extends OpenGLOverlay {
    protected static String SHADER_EDIT_FRAG = "precision mediump float;\n varying vec2 textureCoordinate;\n uniform float w;\n uniform float h;\n void main() { \n " +
            " float ds=abs(textureCoordinate.s-0.5);\n  float dt=abs(textureCoordinate.t-0.5);\n  if(ds>(0.5-w) || dt>(0.5-h)){gl_FragColor=vec4(1.0, 0.0, 0.0, 1.0); }else{discard;}}\n";
    private float height;
    private float width;

    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG;
    }

    public BorderOverlay() {
        super("", -1, 0, 0);
    }

    /**
     * Converts pixels to texture-coordinate fractions using the current image size and scale, so
     * call it after those are set. For example, value 10 with imageWidth 500 and scaleX 1 gives
     * 0.02, which colours s below 0.02 or above 0.98.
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
