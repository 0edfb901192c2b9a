/*
 * Base for the mirror layouts: holds the grid size given to the constructor, the thumbnail name
 * each subclass sets, and the flags and index that subclasses read when building shader snippets.
 * The name and thumbnail path are derived from index and thumbFileName.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

import android.graphics.Bitmap;

public abstract class AbstractMirror implements IMirror {
    protected int rows, cols;
    protected String thumbFileName;
    protected boolean halfEffect;
    protected int index;
    protected boolean isCamera;

    public AbstractMirror(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }

    @Override
    public int getCols() {
        return cols;
    }

    @Override
    public String getName() {
        return "M-" + index;
    }

    @Override
    public int getRows() {
        return rows;
    }

    @Override
    public String[] getTexturePaths() {
        return null;
    }

    @Override
    public Bitmap getThumb() {
        return null;
    }

    /**
     * Uses the same folder as IMirror.THUMB_PATH plus the subclass's name; for example, "lrmirror"
     * gives thumbs/mirrors/lrmirror.jpg.
     */
    @Override
    public String getThumbPath() {
        return "thumbs/mirrors/" + thumbFileName + ".jpg";
    }

    public void setHalfEffect(boolean halfEffect) {
        this.halfEffect = halfEffect;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getStartTextId() {
        return 0;
    }

    @Override
    public void setIsCamera(boolean isCamera) {
        this.isCamera = isCamera;
    }

    @Override
    public String getShaderHeader() {
        return null;
    }
}
