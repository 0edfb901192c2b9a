package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay;

import android.opengl.Matrix;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.controller.MultiTouchController;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.EditorBaseGLSV;

/**
 * A layer of the surface: an image quad with its position, scale and rotation. The quad spans the
 * whole display when scale and ratios are 1. Positions are pixels from the display centre with y
 * pointing down; the angle is in radians, positive clockwise on screen.
 */
public abstract class Overlay {

    protected String imagePath;
    /**
     * Where load reads the image: 0 a file, 1 an asset, anything else nothing.
     */
    protected int imgSrc;

    protected float displayWidth;
    protected float displayHeight;
    protected float imageWidth;
    protected float imageHeight;

    /**
     * Quad size as a fraction of the display size.
     */
    protected float widthRatio = 1;
    protected float heightRatio = 1;

    protected float scaleX = 1;
    protected float scaleY = 1;
    protected float angle;
    protected float centerX;
    protected float centerY;

    /**
     * When set, the next initPos puts the overlay back to the centre, unscaled and unrotated.
     */
    protected boolean firstLoad;

    protected boolean enableTranslate = true;
    protected boolean enableRotate = true;
    protected boolean enableScale = true;

    protected float[] mTRSMatrix = new float[16];
    protected float[] mRotationMatrix = new float[16];
    protected float[] mTempMatrix = new float[16];

    /**
     * Crop window of the image texture: the shaders sample sX + s * fW, sY + t * fH.
     */
    protected float sX = 0;
    protected float sY = 0;
    protected float fW = 1;
    protected float fH = 1;

    /**
     * @param displayWidth display width in pixels
     * @param displayHeight display height in pixels
     * @param lastId not used
     */
    public Overlay(String imagePath, int imgSrc, int displayWidth, int displayHeight, int lastId) {
        this.imagePath = imagePath;
        this.imgSrc = imgSrc;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
    }

    public abstract void draw();

    public abstract void load();

    public abstract void unload();

    /**
     * Sets the display size and recomputes the ratios for it.
     */
    public void updateWH(int w, int h) {
        displayWidth = w;
        displayHeight = h;
        computeRatio();
    }

    /**
     * Recomputes the ratios, once both the image and the display sizes are known.
     */
    public void computeRatio() {
        if (imageWidth <= 0 || imageHeight <= 0 || displayWidth <= 0 || displayHeight <= 0) {
            return;
        }
        computeOriginalRatio();
    }

    /**
     * Fits the image inside the display, keeping its aspect ratio.
     */
    protected void computeOriginalRatio() {
        if (imageWidth / imageHeight > displayWidth / displayHeight) {
            widthRatio = 1;
            heightRatio = (imageHeight / imageWidth) * (displayWidth / displayHeight);
        } else {
            heightRatio = 1;
            widthRatio = (imageWidth / imageHeight) * (displayHeight / displayWidth);
        }
    }

    /**
     * On a first load (firstLoad set) centres the overlay, unscaled and unrotated.
     */
    public void initPos() {
        if (firstLoad) {
            centerX = 0;
            centerY = 0;
            angle = 0;
            scaleX = 1;
            scaleY = 1;
            firstLoad = false;
        }
    }

    /**
     * Builds T * R * S into mTRSMatrix. The rotation is done in pixel space, so a rotated
     * overlay keeps its shape on a non-square display.
     */
    protected void updateMVMatrix() {
        Matrix.setIdentityM(mTRSMatrix, 0);

        if (enableTranslate) {
            // y points down on screen and up in GL.
            Matrix.translateM(mTRSMatrix, 0, centerX * 2 / displayWidth, -centerY * 2 / displayHeight, 0);
        }
        if (enableRotate) {
            Matrix.scaleM(mTRSMatrix, 0, 2 / displayWidth, 2 / displayHeight, 1);
            // About -z, so a positive angle turns clockwise on screen.
            Matrix.setRotateM(mRotationMatrix, 0, (float) (180 * angle / Math.PI), 0.0f, 0.0f, -1.0f);
            mTempMatrix = mTRSMatrix.clone();
            Matrix.multiplyMM(mTRSMatrix, 0, mTempMatrix, 0, mRotationMatrix, 0);
            Matrix.scaleM(mTRSMatrix, 0, displayWidth / 2, displayHeight / 2, 1);
        }
        if (enableScale) {
            Matrix.scaleM(mTRSMatrix, 0, scaleX * widthRatio, scaleY * heightRatio, 1);
        }
    }

    /**
     * Whether the point, in pixels from the display centre (y down), lies on the drawn quad.
     */
    public boolean containsPoint(float x, float y) {
        float dx = enableTranslate ? x - centerX : x;
        float dy = enableTranslate ? y - centerY : y;
        float lx = dx;
        float ly = dy;
        if (enableRotate) {
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            lx = (float) (dx * cos + dy * sin);
            ly = (float) (-dx * sin + dy * cos);
        }
        float halfW = displayWidth / 2;
        float halfH = displayHeight / 2;
        if (enableScale) {
            halfW *= widthRatio * scaleX;
            halfH *= heightRatio * scaleY;
        }
        return Math.abs(lx) <= halfW && Math.abs(ly) <= halfH;
    }

    /**
     * Takes the position from the touch controller, and with two or more fingers also the scale
     * (one or per axis, by uiMode) and, in rotate mode, the angle. Returns false and changes
     * nothing for a scale that is not positive and finite.
     */
    public boolean setPos(MultiTouchController.PositionAndScale ps, int uiMode, int numTouchPoints) {
        boolean aniso = (uiMode & EditorBaseGLSV.UI_MODE_ANISOTROPIC_SCALE) != 0;
        float newScaleX = aniso ? ps.getScaleX() : ps.getScale();
        float newScaleY = aniso ? ps.getScaleY() : ps.getScale();
        if (!(newScaleX > 0 && newScaleY > 0) || Float.isInfinite(newScaleX) || Float.isInfinite(newScaleY)) {
            return false;
        }
        if (enableTranslate) {
            centerX = ps.getXOff();
            centerY = ps.getYOff();
        }
        if (numTouchPoints >= 2) {
            if (enableScale) {
                scaleX = newScaleX;
                scaleY = newScaleY;
            }
            if (enableRotate && (uiMode & EditorBaseGLSV.UI_MODE_ROTATE) != 0) {
                angle = ps.getAngle();
            }
        }
        return true;
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setDisplayWidth(float displayWidth) {
        this.displayWidth = displayWidth;
    }

    public void setDisplayHeight(float displayHeight) {
        this.displayHeight = displayHeight;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSX(float sX) {
        this.sX = sX;
    }

    public void setSY(float sY) {
        this.sY = sY;
    }

    public void setFW(float fW) {
        this.fW = fW;
    }

    public void setFH(float fH) {
        this.fH = fH;
    }
}
