/*
 * Packs overlay bitmaps into one shared OpenGL texture atlas and keeps the list of overlays that
 * draw from it. initText must run first, because it sizes and creates the atlas texture and resets
 * the packing cursor. After that, computeBound hands out rectangles left to right in rows, and
 * each overlay uploads its bitmap into its own rectangle. When the atlas fills, reload moves the
 * cursor back to the origin and repacks every listed overlay, and drawing and hit-testing walk the
 * same list.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.manager;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.controller.MultiTouchController;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.text.TextOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OverlayManager {
    protected static final String TAG = "StickerManager";

    /**
     * Offset from GL_TEXTURE0 that selects the texture unit used for the atlas; it is also passed
     * to each overlay.
     */
    protected int textureId;
    protected int textureFormat;
    protected List overlays;
    /**
     * Atlas size in pixels, set by initText and 0 until then.
     */
    protected int textWidth;
    protected int textHeight;
    /**
     * GL name of the atlas texture, 0 until initText first creates one.
     */
    protected int textHandle;
    /**
     * Packing cursor: the next free x in the current row, the top y of that row, and the tallest
     * item placed in it, which sets how far below the next row starts.
     */
    protected int curXOffset;
    protected int curYOffset;
    protected int curMaxRowHeight;
    /**
     * Screen size; touch points are shifted by half of it so that hit tests use coordinates
     * centered on the screen.
     */
    protected int displayWidth;
    protected int displayHeight;
    protected Context context;
    public OverlayManager(int textureId, Context context) {
        this.textureId = textureId;
        this.context = context;
        overlays = new ArrayList();
    }

    // Places the rect into the shared texture atlas, row by row; returns false when it does not fit
    protected boolean computeBound(Rect iconBound) {
        int curWidth = iconBound.width();
        int curHeight = iconBound.height();
        boolean placed = false;

        // Fits in the current row, so it is placed at the cursor. If it fits across but not down,
        // the method fails here, because a new row would sit even lower.
        if (textWidth - curXOffset >= curWidth) {
            if (textHeight - curYOffset >= curHeight) {
                iconBound.left = curXOffset;
                iconBound.top = curYOffset;

                curXOffset += curWidth;

                // A row takes the height of its tallest item so that the next row clears all of
                // them.
                if (curHeight > curMaxRowHeight) {
                    curMaxRowHeight = curHeight;
                }


                placed = true;
            }
        }
        else if (textWidth >= curWidth) {
            if (textHeight - curYOffset - curMaxRowHeight >= curHeight) {
                iconBound.left = 0;
                iconBound.top = curYOffset + curMaxRowHeight;

                curXOffset = curWidth;
                curYOffset += curMaxRowHeight;

                curMaxRowHeight = curHeight;

                placed = true;
            }
        }


        // On false the rect is left unchanged, so callers can try it again after a repack.
        return placed;
    }

    /**
     * Draws in list order, so later overlays paint over earlier ones.
     */
    public void draw() {
        Iterator it = overlays.iterator();

        while (it.hasNext()) {
            Overlay overlay = (Overlay) it.next();
            overlay.draw();
        }
    }

    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        if (overlays == null) return null;

        int n = overlays.size();
        Overlay overlay;
        // Walks backwards so that the topmost overlay, the one drawn last, wins when several
        // contain the point; returns null when none do.
        for (int i = n - 1; i >= 0; i--) {
            overlay = (Overlay) overlays.get(i);
            if (overlay.containsPoint(touchPoint.getX() - displayWidth / 2, touchPoint.getY() - displayHeight / 2)) {
                return overlay;
            }
        }

        return null;
    }

    public void initOpenGL() {
        Iterator it = overlays.iterator();

        while (it.hasNext()) {
            // Casts every entry to OpenGLOverlay, so the list must hold only such overlays.
            OpenGLOverlay overlay = (OpenGLOverlay) it.next();
            overlay.initOpenGL();
        }
    }

    public void initText(int screenWidth, int screenHeight, int textureSize) {
        // Uses half the maximum texture size unless that is smaller than the screen in either
        // direction. Example: 4096 with a 1080x1920 screen gives a 2048 square; 2048 gives 1024 <
        // 1080, so the full 2048 is used.
        textWidth = textureSize / 2;
        textHeight = textWidth;

        if (textWidth < screenWidth || textHeight < screenHeight) {
            textHeight = textWidth = textureSize;
        }

        displayWidth = screenWidth;
        displayHeight = screenHeight;

        // Deletes the previous atlas before creating a new one, so repeated calls do not leave old
        // textures behind.
        if (textHandle != 0) {
            GLES20.glDeleteTextures(1, new int[]{textHandle}, 0);
        }

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureId);
        textHandle = OpenGLUtils.createTexture(textWidth, textHeight, textureFormat);

        // A fresh texture is empty, so packing restarts at the origin.
        curXOffset = 0;
        curYOffset = 0;
        curMaxRowHeight = 0;
    }

    /**
     * Repacks from the origin: each overlay rebuilds its bitmap and is placed again in list order.
     * An overlay that no longer fits stays in the list but is not uploaded.
     */
    public void reload() {
        curXOffset = 0;
        curYOffset = 0;
        curMaxRowHeight = 0;

        Iterator it = overlays.iterator();

        while (it.hasNext()) {
            Overlay subOverlay = (Overlay) it.next();
            // Every entry is treated as a SubOverlay here, since that type supplies createBitmap
            // and the positioned load.
            Rect overlayRect = ((SubOverlay) subOverlay).createBitmap();
            if (overlayRect != null) {
                subOverlay.setDisplayHeight(displayHeight);
                subOverlay.setDisplayWidth(displayWidth);
                if (computeBound(overlayRect)) {
                    ((SubOverlay) subOverlay).load(textHandle, overlayRect.left, overlayRect.top);
                }
            }
        }
    }

    /**
     * Places a text overlay after its bitmap is rebuilt; when the atlas is full, it repacks the
     * listed overlays instead of loading this one directly.
     */
    public void reload(TextOverlay textOverlay) {
        Rect overlayRect = textOverlay.createBitmap();
        if (overlayRect != null) {
            if (computeBound(overlayRect)) {
                textOverlay.load(textHandle, overlayRect.left, overlayRect.top);
            } else {
                reload();
            }
        }
    }

    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }
}
