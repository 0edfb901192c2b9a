/*
 * Wraps an asset font file name as an operation. Its only real output is a generated preview
 * thumbnail; the shader, texture and category methods return null, zero or an empty name.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.font;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class Font implements IFont {
	private String fontName;
	private Context context;
	public Font(String fontName,Context context) {
		this.fontName=fontName;
		this.context=context;
	}

	@Override
	public String getCategoryImageUrl() {
		return null;
	}

	@Override
	public String getCategoryName() {
		return null;
	}
	@Override
	public String getName() {
		return "";
	}
	@Override
	public String getFullPath() {
		return null;
	}

	@Override
	public String getFontName() {
		return fontName;
	}
	
	@Override
	public String getThumbPath() {
		return null;
	}
	
	@Override
	public int getStartTextId() {
		return 0;
	}
	
	@Override
	public String[] getTexturePaths() {
		return null;
	}
	
	@Override
	public String getShaderHeader() {
		return null;
	}
	
	@Override
	public String getShaderContent() {
		return null;
	}
	
	@Override
	public Bitmap getThumb() {
		// RGB_565 has no alpha channel, so the preview is fully opaque.
		Bitmap bm=Bitmap.createBitmap(120, 120, Bitmap.Config.RGB_565);
		Canvas canvas=new Canvas(bm);
		TextPaint paint=new TextPaint(Paint.ANTI_ALIAS_FLAG|Paint.LINEAR_TEXT_FLAG);
		// Loads fonts/<fontName> from the assets on every call, so a name changed through
		// setFontName shows on the next thumbnail.
		paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/"+fontName));
		paint.setTextSize(60);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		// drawPaint fills the whole 120x120 canvas white before the paint turns black for the
		// text.
		canvas.drawPaint(paint);
		paint.setColor(Color.BLACK);
		// Size 60 with the baseline at y=60 keeps the glyphs in the upper half, 20 pixels from the
		// left.
		canvas.drawText("Aa", 20,60, paint);
		return bm;
	}
	public void setFontName(String fontName) {
		this.fontName=fontName;
	}
}
