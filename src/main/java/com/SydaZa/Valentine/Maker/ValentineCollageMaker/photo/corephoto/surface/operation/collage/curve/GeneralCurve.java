package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.curve;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.OriginalOperation;

/**
 * A curve layout built from shapes. Each part is {type, x, y, w, h}: a rectangle, an oval or a
 * heart in a box given as fractions of the canvas, origin at the top-left. A later part covers an
 * earlier one where they overlap.
 */
public class GeneralCurve extends OriginalOperation implements ICurve {
	public static final float RECT = 0;
	public static final float OVAL = 1;
	public static final float HEART = 2;

	private float[][] parts;
	private float borderWidth;
	private int width;
	private Path[] paths = new Path[0];

	public GeneralCurve(float[][] parts) {
		super(null, "C-" + parts.length);
		this.parts = parts;
	}

	@Override
	public void initPaths(int width, int height) {
		this.width = width;
		paths = buildPaths(width, height);
	}

	private Path[] buildPaths(float w, float h) {
		Path[] res = new Path[parts.length];
		for (int i = 0; i < parts.length; i++) {
			float[] p = parts[i];
			float x = p[1] * w, y = p[2] * h, pw = p[3] * w, ph = p[4] * h;
			Path path = new Path();
			if (p[0] == RECT) {
				path.addRect(x, y, x + pw, y + ph, Path.Direction.CW);
			} else if (p[0] == OVAL) {
				path.addOval(new RectF(x, y, x + pw, y + ph), Path.Direction.CW);
			} else {
				// Two lobes meeting at a dip a quarter down, and a point at the bottom.
				path.moveTo(x + pw / 2, y + ph / 4);
				path.cubicTo(x + pw / 2, y, x, y, x, y + ph * 0.3f);
				path.cubicTo(x, y + ph * 0.6f, x + pw / 2, y + ph * 0.8f, x + pw / 2, y + ph);
				path.cubicTo(x + pw / 2, y + ph * 0.8f, x + pw, y + ph * 0.6f, x + pw, y + ph * 0.3f);
				path.cubicTo(x + pw, y, x + pw / 2, y, x + pw / 2, y + ph / 4);
				path.close();
			}
			res[i] = path;
		}
		return res;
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
	public void drawPaths(Canvas canvas) {
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
		// No anti-aliasing and SRC mode, so every pixel of part k gets exactly alpha k.
		Paint paint = new Paint();
		paint.setAntiAlias(false);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		for (int i = 0; i < paths.length; i++) {
			paint.setColor((i + 1) << 24);
			canvas.drawPath(paths[i], paint);
		}
		if (borderWidth > 0) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(borderWidth * width);
			for (Path path : paths)
				canvas.drawPath(path, paint);
		}
	}

	@Override
	public Bitmap getThumb() {
		Bitmap bm = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		canvas.drawColor(Color.WHITE);
		Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
		line.setColor(Color.WHITE);
		line.setStyle(Paint.Style.STROKE);
		line.setStrokeWidth(3);
		Path[] thumbPaths = buildPaths(120, 120);
		for (int i = 0; i < thumbPaths.length; i++) {
			fill.setColor(i % 2 == 0 ? 0xFFE91E63 : 0xFF9C27B0);
			canvas.drawPath(thumbPaths[i], fill);
			canvas.drawPath(thumbPaths[i], line);
		}
		return bm;
	}
}
