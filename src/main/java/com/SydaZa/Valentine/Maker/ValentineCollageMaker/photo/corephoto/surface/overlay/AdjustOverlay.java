package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay;

import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLESConstants;

/**
 * A photo overlay whose colours follow seven live parameters. They are uniforms, so a change needs
 * only a new frame, not a new shader. The adjustment runs after the operations, in the filters'
 * order: contrast, saturation and brightness, then colour balance, then vignette.
 */
public class AdjustOverlay extends OpenGLOverlay {

    /**
     * The uniforms carry an adj prefix, because a filter header declares globals named brightness
     * and so on.
     */
    private static final String ADJUST_HEAD = " uniform float adjBrightness;\n" +
            " uniform float adjContrast;\n" +
            " uniform float adjSaturation;\n" +
            " uniform float adjVignette;\n" +
            " uniform float adjRedShift;\n" +
            " uniform float adjGreenShift;\n" +
            " uniform float adjBlueShift;\n" +
            OpenGLESConstants.SHADER_PART_METHOD_CSB +
            OpenGLESConstants.SHADER_PART_METHOD_COLOR_BALANCE +
            OpenGLESConstants.SHADER_PART_METHOD_VIGNETTE;

    private static final String ADJUST_BODY = " texel = doContrastSaturationBrightness(texel, adjBrightness, adjSaturation, adjContrast);\n" +
            " texel = doColorBalance(texel, adjRedShift, adjGreenShift, adjBlueShift);\n" +
            " texel = doVignette(texel, adjVignette);\n";

    // The reset values: no change to the photo.
    private float brightness = 1;
    private float contrast = 1;
    private float saturation = 1;
    private float vignette;
    private float redShift;
    private float greenShift;
    private float blueShift;

    public AdjustOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
        super(imagePath, displayWidth, displayHeight, textureId);
    }

    @Override
    protected String getFragmentShader() {
        return OpenGLESConstants.SHADER_EDIT_FRAG_TEMPLATE
                .replace(OpenGLESConstants.SHADER_HEAD_PLACER, ADJUST_HEAD + OpenGLESConstants.SHADER_HEAD_PLACER)
                .replace(OpenGLESConstants.SHADER_BODY_PLACER, OpenGLESConstants.SHADER_BODY_PLACER + ADJUST_BODY);
    }

    /**
     * Stores the values for the next frame; brightness, contrast and saturation 1 and the rest 0
     * leave the photo as it is.
     */
    public void setParams(float brightness, float contrast, float saturation, float vignette, float redShift, float greenShift, float blueShift) {
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.vignette = vignette;
        this.redShift = redShift;
        this.greenShift = greenShift;
        this.blueShift = blueShift;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "adjBrightness"), brightness);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "adjContrast"), contrast);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "adjSaturation"), saturation);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "adjVignette"), vignette);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "adjRedShift"), redShift);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "adjGreenShift"), greenShift);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "adjBlueShift"), blueShift);
    }
}
