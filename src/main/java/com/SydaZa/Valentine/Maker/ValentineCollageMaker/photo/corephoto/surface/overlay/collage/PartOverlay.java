/*
 * Holds one collage cell's photo together with its cell index and background colour, and sizes the
 * photo to cover its cell. computeRatio overwrites imageWidth and imageHeight with the covering
 * size and sets the ratios to the display. resetPos raises firstLoad before rerunning the
 * inherited initPos. Rotation is disabled for these cells.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage;

import android.graphics.Color;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;

public class PartOverlay extends OpenGLOverlay {
    private int curIndex;
    private int bgColor;

    public PartOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
        super(imagePath, displayWidth, displayHeight, textureId);
        this.bgColor = Color.GRAY;
        this.enableRotate = false;
    }

    // Scales the image to cover the display with a 10px margin, keeping its aspect ratio.
    public void computeRatio() {
        boolean fitHeight;
        float newWidth;
        float newHeight;
        // For a 1000x500 display and an 800x600 image, 2 >= 1.333, so fitHeight is false. Width
        // becomes 1010 and height 600*1010/800 = 757.5, giving ratios 1.01 and 1.515.
        if (this.displayHeight >= this.displayWidth) {
            fitHeight = this.displayHeight / this.displayWidth >= this.imageHeight / this.imageWidth;
        } else {
            fitHeight = !(this.displayWidth / this.displayHeight >= this.imageWidth / this.imageHeight);
        }
        if (fitHeight) {
            newHeight = this.displayHeight + 10.0f;
            newWidth = this.imageWidth * newHeight / this.imageHeight;
        } else {
            newWidth = this.displayWidth + 10.0f;
            newHeight = this.imageHeight * newWidth / this.imageWidth;
        }
        this.widthRatio = newWidth / this.displayWidth;
        this.heightRatio = newHeight / this.displayHeight;
        this.imageWidth = newWidth;
        this.imageHeight = newHeight;
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public int getCurIndex() {
        return this.curIndex;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    /**
     * Only null counts as no image; an empty path is reported as attached.
     */
    public boolean imageAttached() {
        return this.imagePath != null;
    }

    public void resetPos() {
        this.firstLoad = true;
        super.initPos();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    /**
     * Only stores the path; no texture is reloaded here.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
