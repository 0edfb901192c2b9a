/*
 * Describes one image operation through its name, thumbnail, shader header and body text, texture
 * paths, first texture id and category data.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation;

import android.graphics.Bitmap;

public interface IOperation {
    /**
     * IBlender redeclares THUMB_PATH, so blenders resolve it to their own folder.
     */
    String THUMB_PATH = "thumbs/";
    String TEXTURE_PATH = "textures/";

    String getName();

    String getThumbPath();

    String getShaderHeader();

    String getFullPath();

    String[] getTexturePaths();

    String getShaderContent();

    int getStartTextId();

    Bitmap getThumb();

    String getCategoryImageUrl();

    String getCategoryName();
}
