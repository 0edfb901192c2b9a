package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util;

/**
 * GLSL ES 1.00 (OpenGL ES 2.0) shader text shared by the overlays. Fragment templates carry placers that
 * OpenGLOverlay.setOperations replaces with the operations' headers and bodies.
 *
 * Names every fragment template gives its snippets: the varying textureCoordinate
 * (0..1 across the quad, t = 0 at the top), inputImageTexture (the overlay's own image),
 * and, through HEADERS, the uniforms sX, sY, fW, fH, the samplers
 * inputImageTexture1..7 (units 1..7) and the globals vec3 texel and float alpha.
 * The only main-scope locals of the templates here are coordX and coordY.
 */
public final class OpenGLESConstants {

    private OpenGLESConstants() {
    }

    /**
     * Placer for operation headers (declarations and functions), between HEADERS and main.
     * A comment line, so an unreplaced placer is harmless.
     */
    public static final String SHADER_HEAD_PLACER = "\n//HEAD_PLACER\n";

    /**
     * Placer for operation bodies inside main, after texel and alpha are set and
     * before gl_FragColor is written.
     */
    public static final String SHADER_BODY_PLACER = "\n//BODY_PLACER\n";

    /**
     * Placer at the top of a camera template's main; replaced by SHADER_PART_FOR_BACK_CAMERA
     * or SHADER_PART_FOR_FRONT_CAMERA.
     */
    public static final String SHADER_PART_PLACER = "\n//PART_PLACER\n";

    /**
     * Declarations every fragment template includes after its own inputImageTexture:
     * the crop uniforms sX, sY, fW, fH, the samplers inputImageTexture1 to
     * inputImageTexture7 (bound to units 1..7 by OpenGLOverlay.updateParams) and the
     * globals vec3 texel and float alpha that snippets read and write.
     */
    public static final String HEADERS = "" +
            " uniform float sX;\n" +
            " uniform float sY;\n" +
            " uniform float fW;\n" +
            " uniform float fH;\n" +
            " uniform sampler2D inputImageTexture1;\n" +
            " uniform sampler2D inputImageTexture2;\n" +
            " uniform sampler2D inputImageTexture3;\n" +
            " uniform sampler2D inputImageTexture4;\n" +
            " uniform sampler2D inputImageTexture5;\n" +
            " uniform sampler2D inputImageTexture6;\n" +
            " uniform sampler2D inputImageTexture7;\n" +
            " vec3 texel;\n" +
            " float alpha;\n";

    /**
     * Vertex shader of every overlay: attribute vPosition (the -1..1 quad), uniform
     * uMVPMatrix, and the varying textureCoordinate taken from the untransformed
     * position, s = (x + 1) / 2 and t = (1 - y) / 2, so t = 0 is the top row of a bitmap.
     */
    public static final String SHADER_EDIT_VERT = "" +
            "attribute vec4 vPosition;\n" +
            "uniform mat4 uMVPMatrix;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "  gl_Position = uMVPMatrix * vPosition;\n" +
            "  textureCoordinate = vec2((vPosition.x + 1.0) * 0.5, (1.0 - vPosition.y) * 0.5);\n" +
            "}\n";

    /**
     * Default fragment template: samples the 2D inputImageTexture at
     * coordX = sX + s * fW, coordY = sY + t * fH into texel/alpha,
     * then runs SHADER_BODY_PLACER; operation headers go at SHADER_HEAD_PLACER.
     */
    public static final String SHADER_EDIT_FRAG_TEMPLATE = "" +
            "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            HEADERS +
            SHADER_HEAD_PLACER +
            "void main() {\n" +
            " float coordX = sX + textureCoordinate.s * fW;\n" +
            " float coordY = sY + textureCoordinate.t * fH;\n" +
            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            " alpha = texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
            SHADER_BODY_PLACER +
            " gl_FragColor = vec4(texel, alpha);\n" +
            "}\n";

    /**
     * Fragment template of overlays drawn into an FBO (FBOOverlay): as
     * SHADER_EDIT_FRAG_TEMPLATE but with s mirrored, coordX = sX + (1 - s) * fW,
     * which with FBOOverlay's 180 degree turn shows the FBO upright when it is drawn on screen.
     */
    public static final String SHADER_FBO_FRAG_TEMPLATE = SHADER_EDIT_FRAG_TEMPLATE.replace(
            "sX + textureCoordinate.s * fW", "sX + (1.0 - textureCoordinate.s) * fW");

    /**
     * Declares float coordX, coordY, the OES coordinates of the back camera (sensor turned
     * 90 degrees) for screen point (u, v) = (sX + s * fW, sY + t * fH): coordX runs down the
     * screen and coordY from right to left.
     */
    public static final String SHADER_PART_FOR_BACK_CAMERA = "" +
            " float coordX = sY + textureCoordinate.t * fH;\n" +
            " float coordY = 1.0 - (sX + textureCoordinate.s * fW);\n";

    /**
     * Declares float coordX, coordY for the front camera (sensor turned 270 degrees),
     * shown mirrored like a selfie: coordX runs up the screen and coordY from right to left.
     */
    public static final String SHADER_PART_FOR_FRONT_CAMERA = "" +
            " float coordX = 1.0 - (sY + textureCoordinate.t * fH);\n" +
            " float coordY = 1.0 - (sX + textureCoordinate.s * fW);\n";

    /**
     * Defines vec3 doContrastSaturationBrightness(vec3 color, float brt, float sat, float con):
     * brightness multiplies, saturation mixes from the luminance, contrast mixes from mid grey.
     * Identity at (1, 1, 1).
     */
    public static final String SHADER_PART_METHOD_CSB = "" +
            "vec3 doContrastSaturationBrightness(vec3 color, float brt, float sat, float con) {\n" +
            "  vec3 brtColor = color * brt;\n" +
            "  vec3 intensity = vec3(dot(brtColor, vec3(0.2125, 0.7154, 0.0721)));\n" +
            "  vec3 satColor = mix(intensity, brtColor, sat);\n" +
            "  return mix(vec3(0.5), satColor, con);\n" +
            "}\n";

    /**
     * Defines vec3 doVignette(vec3 color, float v): darkens towards the corners by up to
     * v, measured from the quad centre on textureCoordinate. Identity at 0.
     */
    public static final String SHADER_PART_METHOD_VIGNETTE = "" +
            "vec3 doVignette(vec3 color, float v) {\n" +
            "  float d = distance(textureCoordinate, vec2(0.5, 0.5));\n" +
            "  return color * (1.0 - v * smoothstep(0.3, 0.75, d));\n" +
            "}\n";

    /**
     * Defines vec3 doColorBalance(vec3 color, float r, float g, float b): adds the shifts
     * to each channel, clamped to 0..1. Identity at (0, 0, 0).
     */
    public static final String SHADER_PART_METHOD_COLOR_BALANCE = "" +
            "vec3 doColorBalance(vec3 color, float r, float g, float b) {\n" +
            "  return clamp(color + vec3(r, g, b), 0.0, 1.0);\n" +
            "}\n";
}
