/*
 * Loads one photo into a GL texture and gives it a scattered starting layout. load decodes the
 * image, replaces the texture, then runs computeRatio and initPos. computeOriginalRatio sizes the
 * photo to a third of the display width with a random tilt and offset. The isComputed flag makes
 * that random layout happen once per instance, so later calls keep the placement.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.FBOOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLUtils;

public class PartFOverlay extends FBOOverlay {

    private boolean isComputed;

    public PartFOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
        super(imagePath, 0, displayWidth, displayHeight, textureId, 2);
    }

    protected void computeOriginalRatio() {
        if (!this.isComputed) {
            this.widthRatio = this.imageWidth / this.displayWidth;
            this.heightRatio = this.imageHeight / this.displayHeight;
            // The scale is uniform: display width 900 and image width 600 give 900/3/600 = 0.5 for
            // both axes.
            this.scaleY = this.displayWidth / 3.0f;
            this.scaleY /= this.imageWidth;
            this.scaleX = this.scaleY;
            // Math.random() lies in [0,1), so the angle falls in [-0.125, 0.125) and each centre
            // offset falls in [-0.4, 0.4) of the matching display size.
            this.angle = (float) (((Math.random() * 2.0) * 0.125d) - 0.125d);
            this.centerX = (float) (((((Math.random() * 2.0) * 0.8d) - 0.8d) * ((double) this.displayWidth)) / 2.0d);
            this.centerY = (float) (((((Math.random() * 2.0) * 0.8d) - 0.8d) * ((double) this.displayHeight)) / 2.0d);
            this.isComputed = true;
        }
    }

    public void load() {
        Bitmap bitmap;
        int w, h;
        // A null or empty path leaves bitmap null. imgSrc 1 reads an asset, 0 reads a file at half
        // the display size, and any other value yields null. A null bitmap keeps the old texture
        // and size, but the ratio and position are still recomputed.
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
        if (bitmap != null) {
            this.imageWidth = (float) bitmap.getWidth();
            this.imageHeight = (float) bitmap.getHeight();
            // Adding GL_TEXTURE0 turns the texture id into its texture unit. The bitmap is
            // recycled right after upload and must not be used again.
            GLES20.glDeleteTextures(1, new int[]{this.imageTexture}, 0);
            this.imageTexture = OpenGLUtils.loadTexture(this.textureId + GLES20.GL_TEXTURE0, bitmap);
            bitmap.recycle();
        }
        this.computeRatio();
        this.initPos();
    }
}
