package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.sticker;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.OriginalOperation;

/**
 * A sticker. The thumbnail is thumbs/stickers/small/<name>.png; the sticker itself is the same path
 * with "small" replaced by "big". It is drawn as a sticker overlay, not through a shader.
 */
public class Sticker extends OriginalOperation {

	public Sticker(String name) {
		super("thumbs/stickers/small/" + name + ".png", "K-" + name);
	}
}
