/*
 * Operation that stands for the unchanged image: it carries only a thumbnail path and a display
 * name.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation;

import android.graphics.Bitmap;

public class OriginalOperation implements IOperation {

    private String name;
    private String thumbPath;

    /**
     * Uses "Original" as the display name when none is given.
     */
    public OriginalOperation(String thumbPath) {
        this(thumbPath, "Original");
    }

    public OriginalOperation(String thumbPath, String name) {
        this.thumbPath = thumbPath;
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getThumbPath() {
        return this.thumbPath;
    }

    @Override
    public Bitmap getThumb() {
        // Unlike the thumbnail path, everything from here down returns no data: null for the
        // bitmap, shader, path, texture and category getters, and 0 for the start texture id.
        return null;
    }

    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String[] getTexturePaths() {
        // Returns null, not an empty array as AbstractBlender does, so code that iterates the
        // result must treat the two kinds of operation differently.
        return null;
    }

    @Override
    public String getShaderContent() {
        return null;
    }

    @Override
    public int getStartTextId() {
        return 0;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }
}
