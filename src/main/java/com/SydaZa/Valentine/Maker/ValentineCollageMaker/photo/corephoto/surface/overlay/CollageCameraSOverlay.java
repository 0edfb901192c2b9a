/*
 * Draws camera frames from an external OES texture through the shared overlay program. A split
 * mode can swap in a second texture or wash out the colour. getFragmentShader fills the coordinate
 * placer from the current camera id. The base constructor's setOperations then fills the head and
 * body placers and links the program. The camera id is read only when the program is built, so
 * switching camera takes effect only on the next rebuild. splitMode and the split sampler's unit
 * are plain fields, uploaded as uniforms on every draw. The texture id passed up is 0, so the
 * camera sampler reads unit 0.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay;

import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLESConstants;

public class CollageCameraSOverlay extends OpenGLOverlay {

    /**
     * 模板化相机滤镜
     */
    public final static String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\n" +
            " precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform samplerExternalOES inputImageTexture;\n" +
            " uniform sampler2D inputImageTextureSplit;\n" +
            " uniform int splitMode;\n" +
            OpenGLESConstants.HEADERS +
            OpenGLESConstants.SHADER_HEAD_PLACER+
            "void main() { \n" +
            OpenGLESConstants.SHADER_PART_PLACER+
            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"+
            OpenGLESConstants.SHADER_BODY_PLACER+
            "if(splitMode<0){\n"+
            "\t\ttexel = texture2D(inputImageTextureSplit, textureCoordinate).rgb;\n" +
            "}else if(splitMode==0){\n" +
            "}else{\n"+
            "\t    texel=texel*0.4+ vec3(0.6,0.6,0.6);\n" +
            "}\n"+
            "  gl_FragColor= vec4(texel, alpha); \n" +
            "}\n";

    /**
     * Texture unit index handed to the inputImageTextureSplit sampler, not a texture name.
     */
    private int inputImageTextureSplit;
    private int splitMode;


    /**
     * Transform flags are cleared after super returns; by then the base constructor has already
     * built the program.
     */
    public CollageCameraSOverlay(){
        super("", 2, 0, 0);
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }

    @Override
    protected String getFragmentShader() {
        String shader = SHADER_CAMERA_FRAG_TEMPLATE;
        // Camera id 1 picks the front-camera coordinate snippet; any other id picks the
        // back-camera one.
        if(CfManager.getInstantce().getCameraId() == 1){
            shader = shader.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA);
        }else{
            shader = shader.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA);
        }
        return shader;
    }

    public int getInputImageTextureSplit() {
        return inputImageTextureSplit;
    }

    public int getSplitMode() {
        return splitMode;
    }


    public void setInputImageTextureSplit(int inputImageTextureSplit) {
        this.inputImageTextureSplit = inputImageTextureSplit;
    }

    public void setSplitMode(int splitMode) {
        this.splitMode = splitMode;
    }

    @Override
    protected void updateParams() {
        // The base pass binds operation textures and sets the shared uniforms first; both uniforms
        // below then target the program it left current.
        super.updateParams();
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTextureSplit"), inputImageTextureSplit);
        // In the shader, a negative mode samples the split texture, 0 leaves the colour, and a
        // positive mode blends toward grey: channel 0.5 becomes 0.5*0.4+0.6 = 0.8.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "splitMode"), splitMode);
    }
}
