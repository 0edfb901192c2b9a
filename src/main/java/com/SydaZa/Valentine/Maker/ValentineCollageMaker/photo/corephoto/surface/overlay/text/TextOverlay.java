package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.text.TextPaint;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.manager.SubOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLESConstants;

/**
 * A text drawn as a coverage mask (ALPHA_8) in the text atlas. The text and background colours
 * are uniforms, so changing them needs no reload; changing the text or font does.
 */
public class TextOverlay extends SubOverlay {

    /**
     * Mixes bgColor and textColor by the mask's alpha at the overlay's slot of the atlas.
     */
    private static final String SHADER_TEXT_FRAG_TEMPLATE = "" +
            "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform vec4 bgColor;\n" +
            " uniform vec4 textColor;\n" +
            OpenGLESConstants.HEADERS +
            OpenGLESConstants.SHADER_HEAD_PLACER +
            "void main() {\n" +
            " float coordX = sX + textureCoordinate.s * fW;\n" +
            " float coordY = sY + textureCoordinate.t * fH;\n" +
            " vec4 color = mix(bgColor, textColor, texture2D(inputImageTexture, vec2(coordX, coordY)).a);\n" +
            " texel = color.rgb;\n" +
            " alpha = color.a;\n" +
            OpenGLESConstants.SHADER_BODY_PLACER +
            " gl_FragColor = vec4(texel, alpha);\n" +
            "}\n";

    private final Context context;
    private volatile String text;
    private volatile String fontName;
    /**
     * Set by setText; TextManager.draw then rebuilds the bitmap on the GL thread.
     */
    private volatile boolean textChanged;

    private float textR;
    private float textG;
    private float textB;
    private float textA;

    /**
     * Starts with the last chosen text and background colours and font.
     */
    public TextOverlay(String text, int displayWidth, int displayHeight, int textureId, int textWidth, int textHeight, Context context) {
        super("", displayWidth, displayHeight, textureId, textWidth, textHeight);
        this.text = text;
        this.context = context;
        setTextColor(CfManager.getInstantce().getPrefValue("PREF_TEXT_COLOR", -1));
        setBgColor(CfManager.getInstantce().getPrefValue("PREF_TEXT_BG_COLOR", 0));
        try {
            String[] fonts = context.getAssets().list("fonts");
            int index = CfManager.getInstantce().getPrefValue("PREF_DEFAULT_FONT_INDEX", 0);
            if (fonts != null && index >= 0 && index < fonts.length) {
                fontName = fonts[index];
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected String getFragmentShader() {
        return SHADER_TEXT_FRAG_TEMPLATE;
    }

    /**
     * Draws the text, one row per line, into an ALPHA_8 bitmap with a padding around it for the
     * background, at a tenth of the display width or smaller so it fits the atlas width. Returns
     * its size, or null for no text.
     */
    @Override
    public Rect createBitmap() {
        String currentText = text;
        if (currentText == null || currentText.length() == 0) {
            return null;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(fontName == null ? Typeface.DEFAULT
                : Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(displayWidth / 10, 1));

        String[] lines = currentText.split("\n");
        float lineWidth = 1;
        for (String line : lines) {
            lineWidth = Math.max(lineWidth, paint.measureText(line));
        }
        float padding = paint.getTextSize() / 4;
        if (lineWidth + 2 * padding > textWidth) {
            float shrink = textWidth / (lineWidth + 2 * padding);
            paint.setTextSize(paint.getTextSize() * shrink);
            lineWidth *= shrink;
            padding *= shrink;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;

        int w = Math.max(1, (int) Math.ceil(lineWidth + 2 * padding));
        int h = Math.max(1, (int) Math.ceil(lineHeight * lines.length + 2 * padding));
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], padding, padding - fm.ascent + i * lineHeight, paint);
        }
        return new Rect(0, 0, w, h);
    }

    public String getText() {
        return text;
    }

    /**
     * Stores the text; the bitmap is rebuilt on the GL thread at the next draw.
     */
    public void setText(String text) {
        this.text = text;
        textChanged = true;
    }

    /**
     * Returns whether the text changed since the last call, and clears the mark.
     */
    boolean takeTextChanged() {
        boolean changed = textChanged;
        textChanged = false;
        return changed;
    }

    /**
     * Stores the font file name under assets/fonts; the caller reloads the overlay.
     */
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    /**
     * Unpacks an ARGB colour into the textColor uniform.
     */
    public void setTextColor(int color) {
        textA = ((color >> 24) & 0xFF) / 255f;
        textR = ((color >> 16) & 0xFF) / 255f;
        textG = ((color >> 8) & 0xFF) / 255f;
        textB = (color & 0xFF) / 255f;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        GLES20.glUniform4f(GLES20.glGetUniformLocation(mProgram, "textColor"), textR, textG, textB, textA);
    }
}
