/*
 * Keeps sticker overlays in an RGBA atlas. addOverlay loads a sticker image, packs it into the
 * atlas, uploads it and adds it to the drawn list, repacking once when the atlas is full.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.sticker;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.manager.OverlayManager;

public class StickerManager extends OverlayManager {
    Context mContext;
    public StickerManager(int textureId, Context context) {
        super(textureId, context);
        mContext = context;
        // initText reads this when it creates the atlas texture.
        textureFormat = GLES20.GL_RGBA;
    }

    /**
     * Needs initText first: while the atlas size is still 0, computeBound fails for any non-empty
     * rect and nothing is added.
     */
    public void addOverlay(String path) {
        StickerOverlay overlay = new StickerOverlay(path, displayWidth, displayHeight, textureId, textWidth, textHeight);
        Rect overlayRect = overlay.createBitmap();
        if (overlayRect != null) {
            if (computeBound(overlayRect)) {
                overlay.load(textHandle, overlayRect.left, overlayRect.top);
                overlays.add(overlay);
            } else {
                // The atlas is full, so existing stickers are repacked from the origin and
                // placement is tried once more. If it still does not fit, the sticker is dropped
                // without being listed.
                reload();
                if (computeBound(overlayRect)) {
                    overlay.load(textHandle, overlayRect.left, overlayRect.top);
                    overlays.add(overlay);
                }
            }
        }
    }
}
