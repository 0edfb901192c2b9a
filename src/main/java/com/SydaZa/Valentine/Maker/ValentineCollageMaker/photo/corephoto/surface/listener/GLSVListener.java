/*
 * Callback contract for a rendering surface: it reports surface creation and resizing, image
 * loading, overlay selection, movement and removal, view readiness, and a finished Bitmap.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener;

import android.graphics.Bitmap;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;

public interface GLSVListener {

    void onSurfaceCreated();

    /**
     * Receives the new surface size in pixels.
     */
    void onSurfaceChanged(int width, int height);

    void onImagesLoaded();

    void onOverlaySelect(Overlay overlay);

    void onOverlayMove(Overlay overlay);

    void onOverlayRemoved(Overlay overlay);

    void onViewReady();

    void onImageReady(Bitmap bmp);
}
