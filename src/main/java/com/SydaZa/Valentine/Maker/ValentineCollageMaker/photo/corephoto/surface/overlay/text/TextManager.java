package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.text;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.manager.OverlayManager;

/**
 * The text layer: text overlays packed into one alpha atlas on its own texture unit.
 */
public class TextManager extends OverlayManager {

    public TextManager(int textureId, Context context) {
        super(textureId, context);
        // Text bitmaps are ALPHA_8 coverage masks; the colours come from uniforms.
        textureFormat = GLES20.GL_ALPHA;
    }

    /**
     * Adds a text overlay at the centre. When the atlas is full, the existing overlays are
     * repacked and placement is tried once more; a text that still does not fit is not added.
     */
    public void addTextOverlay(String text) {
        TextOverlay overlay = new TextOverlay(text, displayWidth, displayHeight, textureId, textWidth, textHeight, context);
        Rect overlayRect = overlay.createBitmap();
        if (overlayRect != null) {
            if (computeBound(overlayRect)) {
                overlay.load(textHandle, overlayRect.left, overlayRect.top);
                overlays.add(overlay);
            } else {
                reload();
                if (computeBound(overlayRect)) {
                    overlay.load(textHandle, overlayRect.left, overlayRect.top);
                    overlays.add(overlay);
                }
            }
        }
    }

    /**
     * Rebuilds the bitmap of every text changed through setText, then draws all texts.
     */
    @Override
    public void draw() {
        for (Object overlay : overlays) {
            if (((TextOverlay) overlay).takeTextChanged()) {
                reload((TextOverlay) overlay);
            }
        }
        super.draw();
    }
}
