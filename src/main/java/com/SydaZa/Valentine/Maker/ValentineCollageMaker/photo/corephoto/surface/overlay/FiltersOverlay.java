/*
 * Loads one image, from a file path or from a caller's Bitmap, into its own texture textId. Any
 * previous texture is deleted before the upload. Ratios and position are recomputed afterwards
 * even when no bitmap arrives. The constructor fixes imgSrc to 0 and lastId to 1.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLUtils;

public class FiltersOverlay extends OpenGLOverlay {

    /**
     * FBO 纹理Id
     */
    private int textId;

    public FiltersOverlay(String imagePath, int x, int y, int textureId){
        super(imagePath, 0, x, y, textureId, 1);
    }

    @Override
    public void load(){
        Bitmap bitmap =  null;
        // An empty path gives a null bitmap, so the old texture is dropped and only ratio and
        // position are redone.
        if(!"".equals(imagePath)){
            bitmap = AppUtils.readFileBitmap(imagePath, (int)displayWidth, (int)displayHeight);
        }
        load(bitmap);
    }

    public void load(Bitmap bitmap){

        // textId 0 means no texture is held.
        if(textId != 0){
            int[] textureHandles = {textId};
            GLES20.glDeleteTextures(1,  textureHandles, 0);
            textId = 0;
        }

        if(bitmap != null){
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            textId = OpenGLUtils.loadTexture(textureId + GLES20.GL_TEXTURE0, bitmap);
            // The bitmap is recycled after upload, so callers must not use it again.
            bitmap.recycle();
        }
        computeRatio();
        initPos();
    }
}
