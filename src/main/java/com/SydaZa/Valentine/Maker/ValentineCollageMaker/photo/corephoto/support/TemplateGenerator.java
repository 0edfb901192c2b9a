package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.curve.GeneralCurve;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.grid.GeneralFC;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the collage templates. Every call makes new instances, since surfaces change their
 * borders, and the order for a given photo count never changes, since indices are stored.
 */
public class TemplateGenerator {
	private static final float[] HEARTS = { GeneralCurve.HEART };
	private static final float[] OVALS = { GeneralCurve.OVAL };
	private static final float[] MIXED = { GeneralCurve.HEART, GeneralCurve.OVAL };

	/**
	 * Grids of numOfPhotos parts: every split into up to 3 columns of at most 4 cells, or else a
	 * near-square grid. Never empty.
	 */
	public static List loadGrids(int numOfPhotos) {
		List grids = new ArrayList();
		for (int a = 1; a <= 4; a++) {
			if (a == numOfPhotos)
				grids.add(new GeneralFC(new int[] { a }));
			for (int b = 1; b <= 4; b++) {
				if (a + b == numOfPhotos)
					grids.add(new GeneralFC(new int[] { a, b }));
				for (int c = 1; c <= 4; c++) {
					if (a + b + c == numOfPhotos)
						grids.add(new GeneralFC(new int[] { a, b, c }));
				}
			}
		}
		if (grids.isEmpty()) {
			int cols = (int) Math.ceil(Math.sqrt(numOfPhotos));
			int[] cells = new int[cols];
			for (int i = 0; i < cols; i++)
				cells[i] = numOfPhotos / cols + (i < numOfPhotos % cols ? 1 : 0);
			grids.add(new GeneralFC(cells));
		}
		return grids;
	}

	/**
	 * Shaped layouts of numOfPhotos parts: hearts, circles, both, hearts or circles over a
	 * background photo, and strips around a centre circle or heart. 2 layouts for 1 photo, 5 for 2,
	 * 7 from 3 on. Never empty.
	 */
	public static List loadCurves(int numOfPhotos) {
		int n = numOfPhotos;
		List curves = new ArrayList();
		curves.add(new GeneralCurve(spread(n, HEARTS, 0, 0, 1)));
		if (n >= 1)
			curves.add(new GeneralCurve(spread(n, OVALS, 0, 0, 1)));
		if (n >= 2) {
			curves.add(new GeneralCurve(spread(n, MIXED, 0, 0, 1)));
			curves.add(new GeneralCurve(spread(n, HEARTS, 1, 0.15f, 0.7f)));
			curves.add(new GeneralCurve(spread(n, OVALS, 1, 0.15f, 0.7f)));
		}
		if (n >= 3) {
			curves.add(new GeneralCurve(strips(n, true, GeneralCurve.OVAL)));
			curves.add(new GeneralCurve(strips(n, false, GeneralCurve.HEART)));
		}
		return curves;
	}

	/**
	 * The layouts for 1 to max photos, one list after the other.
	 */
	public static List loadAllCurves(int max) {
		List curves = new ArrayList();
		for (int i = 1; i <= max; i++)
			curves.addAll(loadCurves(i));
		return curves;
	}

	/**
	 * n parts: bg full-surface rectangles first, then shapes of the given types (in turn) on a
	 * near-square grid inside the square box at (pos, pos) of side size, short rows centred.
	 */
	private static float[][] spread(int n, float[] types, int bg, float pos, float size) {
		float[][] parts = new float[n][];
		int count = n - bg;
		int cols = (int) Math.ceil(Math.sqrt(count));
		int rows = cols == 0 ? 0 : (count + cols - 1) / cols;
		for (int k = 0; k < n; k++) {
			if (k < bg) {
				parts[k] = new float[] { GeneralCurve.RECT, 0, 0, 1, 1 };
				continue;
			}
			int i = k - bg;
			int r = i / cols;
			int inRow = Math.min(cols, count - r * cols);
			float cw = size / cols, ch = size / rows;
			float x = pos + (i % cols + (cols - inRow) / 2f) * cw;
			float y = pos + r * ch;
			parts[k] = new float[] { types[i % types.length], x + cw * 0.05f, y + ch * 0.05f, cw * 0.9f, ch * 0.9f };
		}
		return parts;
	}

	/**
	 * n-1 columns (or rows) covering the surface, then one shape over their middle.
	 */
	private static float[][] strips(int n, boolean columns, float type) {
		float[][] parts = new float[n][];
		float stripSize = 1f / (n - 1);
		for (int i = 0; i < n - 1; i++)
			parts[i] = columns ? new float[] { GeneralCurve.RECT, i * stripSize, 0, stripSize, 1 } : new float[] { GeneralCurve.RECT, 0, i * stripSize, 1, stripSize };
		parts[n - 1] = new float[] { type, 0.3f, 0.3f, 0.4f, 0.4f };
		return parts;
	}
}
