/*
 * Draws an image with the FBO fragment template and builds its own model matrix from translation,
 * rotation and scale, each behind its enable flag. resetPos sets firstLoad back to true before
 * initPos, so the position is recomputed as on a first load.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay;

import android.opengl.Matrix;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLESConstants;

/**
 * FBO 加载资源
 */
public class FBOOverlay extends OpenGLOverlay {

    public FBOOverlay(String imagePath, int imgSrc, int displayWidth, int displayHeight, int textureId, int lastId){
        super(imagePath, imgSrc, displayWidth, displayHeight, textureId, lastId);
    }

    @Override
    protected String getFragmentShader() {
        return OpenGLESConstants.SHADER_FBO_FRAG_TEMPLATE;
    }

    @SuppressWarnings("all")
    public void resetPos(){
        firstLoad = true;
        super.initPos();
    }

    /**
     * 更新 Matrix
     */
    @Override
    protected void updateMVMatrix() {
        Matrix.setIdentityM(mTRSMatrix, 0);

        if(enableTranslate){
            // Pixel offsets become normalised units: centerX 100 on a 400-wide display gives 0.5.
            Matrix.translateM(mTRSMatrix, 0, ((centerX * 2) / displayWidth),
                                             ((centerY * 2) / displayHeight), 0);//平移
        }

        if(enableRotate){
            // Radians become degrees about the -z axis, offset by 180: angle 0 gives 180°, angle π
            // gives 0°.
            Matrix.setRotateM(mRotationMatrix, 0, (float)(180 - 180 * angle / Math.PI), 0.0f, 0.0f, -1.0f);
            // multiplyMM gives undefined results when the result overlaps an input, so the current
            // matrix is copied first.
            mTempMatrix = mTRSMatrix.clone();
            Matrix.multiplyMM(mTRSMatrix, 0, mTempMatrix, 0, mRotationMatrix, 0);//旋转
        }
        if(enableScale){
            // Applied last, so scaling acts on the vertices before rotation and translation.
            Matrix.scaleM(mTRSMatrix, 0, scaleX * widthRatio, scaleY * heightRatio, 1);//缩放
        }

    }
}
