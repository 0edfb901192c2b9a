/*
 * Operation that also takes the two mode flags the blender classes read when building their shader
 * fragments.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.blender;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;

public interface IBlender extends IOperation {
    /**
     * Hides IOperation.THUMB_PATH for every implementer, which moves blender thumbnails into their
     * own folder.
     */
    String THUMB_PATH = "thumbs/blenders/";

    void setCamera(boolean camera);

    void setHalfEffect(boolean halfEffect);
}
