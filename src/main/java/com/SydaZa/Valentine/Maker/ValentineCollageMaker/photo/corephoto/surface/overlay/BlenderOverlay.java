package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLESConstants;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLUtils;

/**
 * Draws what the current IBlender operation makes of its inputs. In camera mode the input is the
 * preview, and the template gives the blenders blurPixel(), a box blur deltaH x deltaV wide around
 * the current camera coordinate. In editor mode the inputs are two photos, srcTexel and desTexel,
 * each cropped to fill the surface, with splitV and blurV placing the blend. The quad always fills
 * the surface.
 */
public class BlenderOverlay extends OpenGLOverlay {

    /**
     * imgSrc marker of the camera mode. getFragmentShader runs inside the super constructor, so
     * the mode must come from a field Overlay sets; OpenGLOverlay.load reads nothing for it.
     */
    private static final int SRC_CAMERA = 2;

    /**
     * Unit of the second photo in editor mode (sampled as inputImageTexture7); the first is on 0.
     */
    private static final int DES_TEXTURE_ID = 7;

    private static final String SHADER_CAMERA_FRAG_TEMPLATE = CameraOverlay.CAMERA_HEAD +
            " uniform float deltaH;\n" +
            " uniform float deltaV;\n" +
            OpenGLESConstants.HEADERS +
            " vec2 camCoord;\n" +
            OpenGLESConstants.SHADER_HEAD_PLACER +
            // On screen, coordY runs across and coordX down.
            "vec3 blurPixel() {\n" +
            "  vec3 sum = vec3(0.0);\n" +
            "  for (int i = -1; i <= 1; i++) {\n" +
            "    for (int j = -1; j <= 1; j++) {\n" +
            "      sum += texture2D(inputImageTexture, camCoord + vec2(float(i) * deltaV, float(j) * deltaH)).rgb;\n" +
            "    }\n" +
            "  }\n" +
            "  return sum / 9.0;\n" +
            "}\n" +
            "void main() {\n" +
            OpenGLESConstants.SHADER_PART_PLACER +
            " camCoord = vec2(coordX, coordY);\n" +
            " texel = texture2D(inputImageTexture, camCoord).rgb;\n" +
            " alpha = 1.0;\n" +
            OpenGLESConstants.SHADER_BODY_PLACER +
            " gl_FragColor = vec4(texel, alpha);\n" +
            "}\n";

    /**
     * s, t, srcTexel and desTexel are globals: some blenders use them undeclared, others declare
     * their own s and t in main.
     */
    private static final String SHADER_EDITOR_FRAG_TEMPLATE = "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform float splitV;\n" +
            " uniform float blurV;\n" +
            " uniform vec4 desCrop;\n" +
            OpenGLESConstants.HEADERS +
            " float s;\n" +
            " float t;\n" +
            " vec3 srcTexel;\n" +
            " vec3 desTexel;\n" +
            OpenGLESConstants.SHADER_HEAD_PLACER +
            "void main() {\n" +
            " s = textureCoordinate.s;\n" +
            " t = textureCoordinate.t;\n" +
            " float coordX = sX + s * fW;\n" +
            " float coordY = sY + t * fH;\n" +
            " srcTexel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            " desTexel = texture2D(inputImageTexture" + DES_TEXTURE_ID + ", desCrop.xy + textureCoordinate * desCrop.zw).rgb;\n" +
            " texel = srcTexel;\n" +
            " alpha = 1.0;\n" +
            OpenGLESConstants.SHADER_BODY_PLACER +
            " gl_FragColor = vec4(texel, alpha);\n" +
            "}\n";

    private float deltaH;
    private float deltaV;
    private float splitV;
    private float blurV;
    private String srcPath;
    private String desPath;
    /**
     * Crop window of the second photo: x, y, width, height in texture coordinates. The first
     * photo's window is sX, sY, fW, fH.
     */
    private float[] desCrop = {0, 0, 1, 1};
    private int[] photoTextures = new int[2];

    /**
     * Camera mode: the preview on unit 0.
     */
    public BlenderOverlay() {
        super("", SRC_CAMERA, 0, 0, 0, 1);
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }

    /**
     * Editor mode: two photos (setImagePaths) on a width x height surface.
     */
    public BlenderOverlay(int width, int height) {
        super("", -1, width, height, 0, 1);
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }

    @Override
    protected String getFragmentShader() {
        if (imgSrc == SRC_CAMERA) {
            return CameraOverlay.withCameraPart(SHADER_CAMERA_FRAG_TEMPLATE);
        }
        return SHADER_EDITOR_FRAG_TEMPLATE;
    }

    /**
     * Editor mode: replaces the two photos, the first on unit 0 and the second on unit 7, each
     * decoded at the display size and cropped to fill it.
     */
    @Override
    public void load() {
        // Name 0 is ignored by glDeleteTextures, so this is safe before the first load.
        GLES20.glDeleteTextures(2, photoTextures, 0);
        float[] srcCrop = loadPhoto(srcPath, textureId, 0);
        sX = srcCrop[0];
        sY = srcCrop[1];
        fW = srcCrop[2];
        fH = srcCrop[3];
        desCrop = loadPhoto(desPath, DES_TEXTURE_ID, 1);
    }

    /**
     * Uploads the photo to the unit and returns the centred window of it that has the display's
     * aspect ratio, or the whole texture when the photo cannot be read.
     */
    private float[] loadPhoto(String path, int unit, int index) {
        float[] crop = {0, 0, 1, 1};
        Bitmap bitmap = AppUtils.readFileBitmap(path, (int) displayWidth, (int) displayHeight);
        if (bitmap == null) {
            return crop;
        }
        photoTextures[index] = OpenGLUtils.loadTexture(unit + GLES20.GL_TEXTURE0, bitmap);
        // Photo aspect over display aspect: above 1 the photo is wider, so its sides are cut.
        float ratio = (bitmap.getWidth() * displayHeight) / (bitmap.getHeight() * displayWidth);
        bitmap.recycle();
        if (ratio > 1) {
            crop[2] = 1 / ratio;
            crop[0] = (1 - crop[2]) / 2;
        } else {
            crop[3] = ratio;
            crop[1] = (1 - ratio) / 2;
        }
        return crop;
    }

    public void setDeltaH(float deltaH) {
        this.deltaH = deltaH;
    }

    public void setDeltaV(float deltaV) {
        this.deltaV = deltaV;
    }

    public void setSplitV(float splitV) {
        this.splitV = splitV;
    }

    public void setBlurV(float blurV) {
        this.blurV = blurV;
    }

    /**
     * Stores the two photos; the next load() reads them.
     */
    public void setImagePaths(String srcPath, String desPath) {
        this.srcPath = srcPath;
        this.desPath = desPath;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "deltaH"), deltaH);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "deltaV"), deltaV);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "splitV"), splitV);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "blurV"), blurV);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(mProgram, "desCrop"), 1, desCrop, 0);
    }
}
