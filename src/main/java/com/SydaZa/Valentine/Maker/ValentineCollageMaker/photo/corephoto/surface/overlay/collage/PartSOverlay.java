/*
 * A collage cell that loads its own photo into a GL texture and carries a cell index and
 * background colour. load picks an asset, a file or nothing based on imgSrc and the path, swaps in
 * the new texture, then recomputes the ratio and position from the new size. Rotation is disabled.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLUtils;

public class PartSOverlay extends OpenGLOverlay {
    private int curIndex;
    private int bgColor;

    public PartSOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
        super(imagePath, 0, displayWidth, displayHeight, textureId, 1);
        this.bgColor = Color.GRAY;
        this.enableRotate = false;
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public int getCurIndex() {
        return this.curIndex;
    }

    /**
     * Only null counts as no image; an empty path reads as attached even though load then decodes
     * nothing.
     */
    public boolean imageAttached() {
        return this.imagePath != null;
    }

    public void load() {
        Bitmap bitmap;
        int w, h;
        if (this.imagePath == null || "".equals(this.imagePath)) {
            bitmap = null;
        } else if (this.imgSrc != 0) {
            if (this.imgSrc == 1) {
                bitmap = AppUtils.getInstantce().readAssetBitmap(this.imagePath);
            } else {
                bitmap = null;
            }
        } else {
            w = (int) this.displayWidth;
            h = (int) this.displayHeight;
            bitmap = AppUtils.readFileBitmap(this.imagePath, w/2, h/2);
        }
        // With no bitmap, the previous texture and image size are kept, yet computeRatio and
        // initPos still run with them.
        if (bitmap != null) {
            this.imageWidth = (float) bitmap.getWidth();
            this.imageHeight = (float) bitmap.getHeight();
            // Deleting the old texture first keeps repeated loads from piling up GL textures; GL
            // ignores a name of 0. The bitmap is recycled right after upload and must not be
            // reused.
            GLES20.glDeleteTextures(1, new int[]{this.imageTexture}, 0);
            this.imageTexture = OpenGLUtils.loadTexture(this.textureId + GLES20.GL_TEXTURE0, bitmap);
            bitmap.recycle();
        }
        computeRatio();
        initPos();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }
}
