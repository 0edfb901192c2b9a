package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.grid;

/**
 * A grid of equal-width columns: column i is split into cells[i] equal parts. Parts are numbered
 * column by column, top to bottom. For example {1, 2} is a left half and two right quarters.
 */
public class GeneralFC extends AbstractGrid {

	public GeneralFC(int[] cells) {
		int count = 0;
		for (int c : cells)
			count += c;
		parts = new float[count][];
		int k = 0;
		for (int i = 0; i < cells.length; i++) {
			for (int j = 0; j < cells[i]; j++) {
				parts[k++] = new float[] { (float) i / cells.length, (float) j / cells[i], 1f / cells.length, 1f / cells[i] };
			}
		}
		updateParts();
	}
}
