package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.grid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.OriginalOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.ILayout;

/**
 * A layout whose parts tile the unit square. A subclass fills parts with {x, y, w, h} fractions,
 * origin at the top-left. The thumbnail is drawn from the parts.
 */
public abstract class AbstractGrid extends OriginalOperation implements ILayout {
	protected float[][] parts = new float[0][];
	private float borderWidth;
	private RectF[] viewPorts = new RectF[0];

	protected AbstractGrid() {
		super(null);
	}

	@Override
	public RectF getViewPort(int index) {
		if (index < 0 || index >= viewPorts.length)
			return new RectF();
		return viewPorts[index];
	}

	@Override
	public int getIndex(float x, float y) {
		// Touch y points down, the viewports' y points up.
		for (int i = 0; i < viewPorts.length; i++) {
			RectF vp = viewPorts[i];
			if (x >= vp.left && x <= vp.left + vp.right && 1 - y >= vp.top && 1 - y <= vp.top + vp.bottom)
				return i;
		}
		return -1;
	}

	@Override
	public int getPartCount() {
		return parts.length;
	}

	@Override
	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
	}

	@Override
	public void updateParts() {
		// Outer edges move in by the whole border and shared edges by half, so every gap is
		// borderWidth wide.
		RectF[] vps = new RectF[parts.length];
		for (int i = 0; i < parts.length; i++) {
			float[] p = parts[i];
			float l = p[0] + inset(p[0]);
			float t = p[1] + inset(p[1]);
			float w = Math.max(0, p[2] - inset(p[0]) - inset(1 - p[0] - p[2]));
			float h = Math.max(0, p[3] - inset(p[1]) - inset(1 - p[1] - p[3]));
			vps[i] = new RectF(l, 1 - t - h, w, h);
		}
		viewPorts = vps;
	}

	private float inset(float edge) {
		return edge < 0.001f ? borderWidth : borderWidth / 2;
	}

	@Override
	public Bitmap getThumb() {
		Bitmap bm = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setColor(0xFFE91E63);
		for (float[] p : parts) {
			canvas.drawRect(120 * p[0] + 3, 120 * p[1] + 3, 120 * (p[0] + p[2]) - 3, 120 * (p[1] + p[3]) - 3, paint);
		}
		return bm;
	}

	@Override
	public String getName() {
		return "G-" + parts.length;
	}
}
