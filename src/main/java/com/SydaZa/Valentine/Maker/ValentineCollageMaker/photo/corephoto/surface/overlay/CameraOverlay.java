package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLESConstants;

/**
 * Draws the camera preview, the external OES texture on unit 0, cropped by sX, sY, fW and fH and
 * passed through the operations. Moving, rotating and scaling are switched off, so the frame
 * always fills the surface.
 */
public class CameraOverlay extends OpenGLOverlay {

    /**
     * Start of every camera template: the OES extension and the camera sampler.
     */
    static final String CAMERA_HEAD = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform samplerExternalOES inputImageTexture;\n";

    /**
     * Camera template: the part gives coordX and coordY, and texel is the preview there.
     */
    static final String SHADER_CAMERA_FRAG_TEMPLATE = CAMERA_HEAD +
            OpenGLESConstants.HEADERS +
            OpenGLESConstants.SHADER_HEAD_PLACER +
            "void main() {\n" +
            OpenGLESConstants.SHADER_PART_PLACER +
            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            " alpha = texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
            OpenGLESConstants.SHADER_BODY_PLACER +
            " gl_FragColor = vec4(texel, alpha);\n" +
            "}\n";

    public CameraOverlay() {
        // imgSrc -1 loads nothing; textureId 0 is the unit of the OES texture.
        super("", -1, 0, 0, 0, 1);
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }

    @Override
    protected String getFragmentShader() {
        return withCameraPart(SHADER_CAMERA_FRAG_TEMPLATE);
    }

    /**
     * Fills the part placer with the coordinates of the current camera: id 1 is the front camera,
     * any other id the back one. It runs while the shader is built, so a camera switch shows only
     * after initOpenGL or setOperations runs again.
     */
    static String withCameraPart(String template) {
        if (CfManager.getInstantce().getCameraId() == 1) {
            return template.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA);
        }
        return template.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA);
    }
}
