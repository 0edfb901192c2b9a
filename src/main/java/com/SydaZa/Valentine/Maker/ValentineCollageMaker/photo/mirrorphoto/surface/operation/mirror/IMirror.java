/*
 * Operation that also reports its grid rows and columns and accepts an index and a camera flag;
 * the constants name the asset folders for textures and thumbnails.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.surface.operation.mirror;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

public interface IMirror extends IOperation {
    public final static String TEXTURE_PATH = "textures/mirrors/";
    public final static String THUMB_PATH = "thumbs/mirrors/";
    int getRows();

    int getCols();

    void setIndex(int index);

    void setIsCamera(boolean isCamera);
}
