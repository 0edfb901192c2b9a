package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay;

import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLESConstants;

/**
 * Draws the camera preview (camera constructor) or the editor's FBO (editor constructor) through a
 * shape mask. The operations are a Pattern, which writes patternTexel from the pattern or from
 * patternColor when isColor is set, and a Shape, which keeps the photo inside its mask and blends
 * patternTexel over it outside by splitV. The quad always fills the surface.
 */
public class ShapeOverlay extends OpenGLOverlay {

    /**
     * imgSrc marker of the camera mode. getFragmentShader runs inside the super constructor, so
     * the mode must come from a field Overlay sets; OpenGLOverlay.load reads nothing for it.
     */
    private static final int SRC_CAMERA = 2;

    /**
     * Unit of ShapeEditorGLSV's FBO texture, the photo in editor mode.
     */
    private static final int FBO_TEXTURE_ID = 3;

    private static final String SHAPE_HEAD = " uniform float isColor;\n" +
            " uniform vec3 patternColor;\n" +
            " uniform float splitV;\n" +
            " vec3 patternTexel;\n";

    private float splitV;
    private float isColor;
    private float red;
    private float green;
    private float blue;

    /**
     * Camera mode: the preview on unit 0. shapeTextureUnit is not used; the shape op carries its unit.
     */
    public ShapeOverlay(int shapeTextureUnit) {
        super("", SRC_CAMERA, 0, 0, 0, 1);
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }

    /**
     * Editor mode: the FBO texture of a width x height surface. shapeTextureUnit is not used; the
     * shape op carries its unit.
     */
    public ShapeOverlay(int width, int height, int shapeTextureUnit) {
        super("", -1, width, height, FBO_TEXTURE_ID, 1);
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }

    @Override
    protected String getFragmentShader() {
        String shader = imgSrc == SRC_CAMERA ? CameraOverlay.withCameraPart(CameraOverlay.SHADER_CAMERA_FRAG_TEMPLATE)
                : OpenGLESConstants.SHADER_EDIT_FRAG_TEMPLATE;
        // Without a pattern op the photo is its own background, so splitV changes nothing.
        return shader.replace(OpenGLESConstants.SHADER_HEAD_PLACER, SHAPE_HEAD + OpenGLESConstants.SHADER_HEAD_PLACER)
                .replace(OpenGLESConstants.SHADER_BODY_PLACER, " patternTexel = texel;\n" + OpenGLESConstants.SHADER_BODY_PLACER);
    }

    /**
     * Share of the background outside the shape, 0..1.
     */
    public void setSplitV(float splitV) {
        this.splitV = splitV;
    }

    /**
     * True shows the colour of setColor outside the shape, false the pattern.
     */
    public void setIsColor(boolean isColor) {
        this.isColor = isColor ? 1 : 0;
    }

    /**
     * Background colour, each component 0..1.
     */
    public void setColor(float r, float g, float b) {
        red = r;
        green = g;
        blue = b;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "splitV"), splitV);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "isColor"), isColor);
        GLES20.glUniform3f(GLES20.glGetUniformLocation(mProgram, "patternColor"), red, green, blue);
    }
}
