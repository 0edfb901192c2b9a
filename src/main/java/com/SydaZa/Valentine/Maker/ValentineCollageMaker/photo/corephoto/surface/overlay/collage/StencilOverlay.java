/*
 * Draws a caller-supplied bitmap through a shader that keeps only pixels whose alpha reaches a
 * threshold. updateBitmap stores the bitmap and load uploads it into a fresh texture, so load must
 * follow updateBitmap for a change to show. setIValue sets the threshold that updateParams sends
 * on each draw, and updateWH makes the image size equal to the display size.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLESConstants;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLUtils;

public class StencilOverlay extends OpenGLOverlay {

    private static final String TAG = "StencilOverlay";
    /**
     * A fragment is kept when iValue - alpha is below 0.00195: with iValue 0.5, alpha 0.499 is
     * drawn and alpha 0.49 is discarded. Sample coordinates are offset by sX and sY and stretched
     * by fW and fH.
     */
    public static String SHADER_EDIT_FRAG_TEMPLATE = "precision mediump float;\n varying vec2 textureCoordinate;\n uniform sampler2D inputImageTexture;\n uniform float iValue;\n"
            + OpenGLESConstants.HEADERS
            + OpenGLESConstants.SHADER_HEAD_PLACER
            + "void main() { \n\tfloat coordX= sX+ textureCoordinate.s*fW;\n" +
            "\tfloat coordY= sY+ textureCoordinate.t*fH;\n " +
            "texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n " +
            "alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
            + OpenGLESConstants.SHADER_BODY_PLACER
            + " if(iValue-alpha<0.00195){gl_FragColor= vec4(texel, alpha);}else{discard;} \n}\n";

    private Bitmap bitmap;
    private float iValue;

    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG_TEMPLATE;
    }

    public StencilOverlay(int textureId) {
        super("", 0, 0, textureId);
    }

    public void load() {
        // Without a bitmap the existing texture is left unchanged. The bitmap is not recycled
        // here, so the caller keeps ownership of it.
        if (this.bitmap != null) {
            GLES20.glDeleteTextures(1, new int[]{this.imageTexture}, 0);
            this.imageTexture = OpenGLUtils.loadTexture(this.textureId + GLES20.GL_TEXTURE0, bitmap);
        }
    }

    public void setIValue(float iValue) {
        this.iValue = iValue;
    }

    public void updateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    protected void updateParams() {
        super.updateParams();
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mProgram, "iValue"), iValue);
    }

    public void updateWH(int w, int h) {
        this.displayWidth = (float) w;
        this.displayHeight = (float) h;
        this.imageHeight = this.displayHeight;
        this.imageWidth = this.displayWidth;
    }
}
