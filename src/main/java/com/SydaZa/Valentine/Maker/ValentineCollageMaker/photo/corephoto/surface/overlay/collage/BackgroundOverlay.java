/*
 * Fills the overlay with either a solid colour or a tiled pattern texture, drawn by its own
 * fragment shader. setColor selects solid mode and setOperations selects pattern mode through the
 * shared isPatternF flag, so whichever of the two was called last decides. On each draw,
 * updateParams pushes the flag, the colour and sampler unit 0 to the program. Translation,
 * rotation and scaling are disabled, so it stays fixed.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage;

import android.graphics.Color;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;

public class BackgroundOverlay extends OpenGLOverlay {
    /**
     * In pattern mode fract(textureCoordinate*4.0) repeats the texture four times along each axis.
     * In solid mode alpha is forced to 1.0.
     */
    protected static String SHADER_EDIT_FRAG = "precision mediump float;\n varying vec2 textureCoordinate;\n uniform float isPatternF;\n uniform vec3 color;\n uniform sampler2D inputImageTexture;\n void main() { \n " +
            " if(isPatternF>0.5){gl_FragColor = texture2D(inputImageTexture, fract(textureCoordinate*4.0));}else{gl_FragColor =vec4(color, 1.0);}\n}\n";
    protected float blue;
    protected float green;
    protected float red;
    protected float isPatternF;

    public BackgroundOverlay() {
        super("", -1, 0, 0);
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
        setColor(Color.GRAY);
        isPatternF = 0.0F;
    }

    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG;
    }

    public void setColor(int color) {
        // Each channel is taken from the packed ARGB int and divided by 256, so Color.GRAY
        // (0x888888) gives 136/256 = 0.53125 per channel; the int's alpha is ignored.
        this.blue = (float) (color & 255);
        this.green = (float) (color >> 8 & 255);
        this.red = (float) (color >> 16 & 255);
        this.red /= 256.0F;
        this.green /= 256.0F;
        this.blue /= 256.0F;
        this.isPatternF = 0.0F;
    }

    public void setOperations(IOperation[] operations) {
        super.setOperations(operations);
        this.isPatternF = 1.0F;
    }

    protected void updateParams() {
        super.updateParams();
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "isPatternF"), this.isPatternF);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.mProgram, "inputImageTexture"), 0);
        GLES20.glUniform3f(GLES20.glGetUniformLocation(this.mProgram, "color"), this.red, this.green, this.blue);
    }

    public void load() {
    }

    public void unload() {
    }
}
