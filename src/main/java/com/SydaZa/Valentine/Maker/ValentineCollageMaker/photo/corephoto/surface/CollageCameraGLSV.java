/*
 * Draws a collage camera. A grid layout splits the surface into parts, and each frame the live
 * camera image is cropped and drawn into every part's viewport, followed by a rounded mask. Parts
 * are captured one at a time, with curIndex pointing at the next part. Each captured region is
 * kept as a Bitmap and a GL texture on its own texture unit, and the overlay is told per part
 * whether to show that texture or the live feed. When the last part is reached, the whole surface
 * is captured and handed to the listener, and the stored parts are freed. setOperation supplies
 * the layout and must run before frames draw.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.view.SurfaceHolder;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.ILayout;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.CollageCameraSOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.MaskOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLUtils;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageCameraGLSV extends CameraGLSV {
    /**
     * Shadows the base field with the collage overlay type; onSurfaceCreated assigns the same
     * object to both fields.
     */
    private CollageCameraSOverlay curOverlay;
    /**
     * The part currently being drawn, read by computeFillRatio.
     */
    private int curRenderIndex;
    private ILayout grid;
    protected MaskOverlay maskOverlay;
    protected BackgroundOverlay surfaceBgOverlay;
    /**
     * Per part, textIds holds the texture unit offset from GL_TEXTURE0 and textureIds the texture
     * made from that part's captured bitmap. Only the first 6 or 11 unit entries are set in
     * onSurfaceCreated; the rest stay 0.
     */
    private int[] textIds;
    private int[] textureIds;
    /**
     * Index of the next part to capture, from 0 to partCount - 1. It is reset by resetIndex or by
     * a new layout.
     */
    private int curIndex;
    private List bitmaps;
    protected List patterns;
    /**
     * Mask corner radius as a fraction of the surface width, read from preferences with a default
     * of 0.02.
     */
    protected float borderRadius;

    public CollageCameraGLSV(Context context, GLSVListener glsvListener) {
        super(context, glsvListener);
        this.textIds = new int[20];
        this.textureIds = new int[20];
        this.curIndex = 0;
        this.bitmaps = new ArrayList();
        this.patterns = HelperUtils.loadPatterns(0);
        this.borderRadius = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS", 0.02f);
    }

    /**
     * The counter advances only for non-null bitmaps, so the i-th non-null bitmap's texture goes
     * to the i-th part's unit, in capture order.
     */
    private void bindTextures() {
        int i = 0;
        for (Bitmap bm : (List<Bitmap>) this.bitmaps) {
            if (bm != null) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + this.textIds[i]);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[i]);
                i++;
            }
        }
    }

    /**
     * Frees the bitmaps only; their textures are not deleted here.
     */
    private void releaseBitmaps() {
        for (Bitmap bitmap : (List<Bitmap>) this.bitmaps) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        this.bitmaps.clear();
    }

    /**
     * On the last part, the whole view is read with the live feed still shown in that part, and
     * this becomes the final image. The listener gets that bitmap, and the earlier parts' textures
     * and bitmaps are freed. curIndex stays on the last part until resetIndex or a new layout.
     */
    protected void captureImage() {
        if (this.requestToCapture) {
            if (this.curIndex == this.grid.getPartCount() - 1) {
                Bitmap bmp = createBitmapFromGLSurface(0, 0, getWidth(), getHeight());
                this.requestToCapture = false;
                this.listener.onImageReady(bmp);
                // The parts' textures go with their bitmaps.
                GLES20.glDeleteTextures(this.bitmaps.size(), this.textureIds, 0);
                releaseBitmaps();
                return;
            }
            // For an earlier part, only its region is read. Left and top, scaled by the surface
            // size, give the corner in GL window coordinates; right and bottom are used as width
            // and height fractions, the same way drawFrame sets its viewport. The region becomes a
            // texture on the part's unit, the listener gets null to show no final image is ready,
            // and the next part becomes live.
            RectF viewPort = this.grid.getViewPort(this.curIndex);
            Bitmap bitmap = createBitmapFromGLSurface((int) (viewPort.left * this.surWidth), (int) (viewPort.top * this.surHeight), (int) (this.surWidth * viewPort.right), (int) (this.surHeight * viewPort.bottom));
            this.textureIds[this.curIndex] = OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + this.textIds[this.curIndex], bitmap);
            this.bitmaps.add(bitmap);
            this.requestToCapture = false;
            this.listener.onImageReady(null);
            this.curIndex++;
        }
    }

    /**
     * For each part, picks the largest centered region of the camera image that has the part's
     * aspect ratio, as fractions of the camera frame. Example: camWidth 720, camHeight 1280 and a
     * 500x500 part fail the tall test (1.0 < 1.78), so the region is 720x720, giving fW = 1.0, fH
     * = 0.5625, sX = 0 and sY = 0.21875. Unlike the parent, it recomputes on every call.
     */
    protected void computeFillRatio() {
        if (this.curRenderIndex < this.grid.getPartCount()) {
            float newWidth;
            float newHeight;
            RectF viewPort = this.grid.getViewPort(this.curRenderIndex);
            float viewW = this.surWidth * viewPort.right;
            float viewH = this.surHeight * viewPort.bottom;
            if (viewH < viewW) {
                if (!(viewW / viewH >= this.camWidth / this.camHeight)) {
                    newHeight = this.camHeight;
                    newWidth = (newHeight * viewW) / viewH;
                } else {
                    newWidth = this.camWidth;
                    newHeight = (newWidth * viewH) / viewW;
                }
            } else if (viewH / viewW >= this.camHeight / this.camWidth) {
                newHeight = this.camHeight;
                newWidth = (newHeight * viewW) / viewH;
            } else {
                newWidth = this.camWidth;
                newHeight = (newWidth * viewH) / viewW;
            }
            this.fW = newWidth / this.camWidth;
            this.fH = newHeight / this.camHeight;
            this.sX = (1.0f - this.fW) / 2.0f;
            this.sY = (1.0f - this.fH) / 2.0f;
        }
    }

    public void drawFrame() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        this.surface.updateTexImage();
        // The background fills the whole surface before any part viewport is set.
        GLES20.glViewport(0, 0, (int) this.surWidth, (int) this.surHeight);
        this.surfaceBgOverlay.draw();
        for (int i = 0; i < this.grid.getPartCount(); i++) {
            RectF viewPort = this.grid.getViewPort(i);
            this.curRenderIndex = i;
            computeFillRatio();
            this.curOverlay.setSX(this.sX);
            this.curOverlay.setSY(this.sY);
            this.curOverlay.setFW(this.fW);
            this.curOverlay.setFH(this.fH);
            // Negative for parts already captured, zero for the part being captured, positive for
            // parts not yet reached.
            this.curOverlay.setSplitMode(i - this.curIndex);
            this.curOverlay.setInputImageTextureSplit(this.textIds[i]);
            float width = this.surWidth * viewPort.right;
            float height = this.surHeight * viewPort.bottom;
            GLES20.glViewport((int) (this.surWidth * viewPort.left), (int) (this.surHeight * viewPort.top), (int) width, (int) height);
            this.curOverlay.draw();
            // The mask size is corrected for the part's aspect ratio; for example, a 540x270 part
            // gets (0.5, 1.0).
            if (width > height) {
                this.maskOverlay.setWH(height / width, 1.0f);
            } else {
                this.maskOverlay.setWH(1.0f, width / height);
            }
            // Rescales the radius from surface width to part width: 0.02 with a 1080-wide surface
            // and a 540-wide part gives 0.04.
            this.maskOverlay.setRadius((this.borderRadius * this.surWidth) / width);
            this.maskOverlay.draw();
        }
    }

    public float getBorderRadius() {
        return this.borderRadius;
    }

    /**
     * For example, curIndex 1 in a 4-part layout gives " 2/4".
     */
    public String getCurIndexLabel() {
        return " " + (this.curIndex + 1) + "/" + this.grid.getPartCount();
    }

    /**
     * The overlays are created before the parent call, so the parent finds curOverlay set and
     * calls initOpenGL on it instead of making a plain CameraOverlay. The parent call also fills
     * maxNumOfText, which picks the unit set below.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        this.surfaceBgOverlay = new BackgroundOverlay();
        this.maskOverlay = new MaskOverlay();
        this.curOverlay = new CollageCameraSOverlay();
        super.curOverlay = this.curOverlay;
        super.onSurfaceCreated(gl, config);
        // With at most 8 units, parts use units 2 to 7 (6 parts); otherwise they use units 7 to 17
        // (11 parts).
        if (this.maxNumOfText <= 8) {
            this.textIds[0] = 2;
            this.textIds[1] = 3;
            this.textIds[2] = 4;
            this.textIds[3] = 5;
            this.textIds[4] = 6;
            this.textIds[5] = 7;
            return;
        }
        this.textIds[0] = 7;
        this.textIds[1] = 8;
        this.textIds[2] = 9;
        this.textIds[3] = 10;
        this.textIds[4] = 11;
        this.textIds[5] = 12;
        this.textIds[6] = 13;
        this.textIds[7] = 14;
        this.textIds[8] = 15;
        this.textIds[9] = 16;
        this.textIds[10] = 17;
    }

    public void resetIndex() {
        this.curIndex = 0;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setOperation(final IOperation[] ops) {
        // A layout that is a different object from the current one (compared by reference)
        // discards captured parts and restarts at part 0; ops[1] must be the ILayout. This block
        // runs on the caller's thread.
        if (ops != null && this.grid != ops[1]) {
            releaseBitmaps();
            this.curIndex = 0;
            this.grid = (ILayout) ops[1];
            updateBorderWidth();
        }
        if (this.curOverlay != null) {
            // Overlay updates, the crop recompute and rebinding of captured textures run on the GL
            // thread. Before onSurfaceCreated the overlay is null and this step is skipped.
            queueEvent(new Runnable() {
                public void run() {
                    CollageCameraGLSV.this.curOverlay.setOperations(ops);
                    CollageCameraGLSV.this.computeFillRatio();
                    CollageCameraGLSV.this.bindTextures();
                }
            });
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Utils.printLog(TAG, "surfaceDestroyed Start");
        // Bitmaps are recycled before the parent tears down the surface.
        releaseBitmaps();
        super.surfaceDestroyed(surfaceHolder);
        Utils.printLog(TAG, "surfaceDestroyed End");
    }

    /**
     * The top byte of color picks the mode. 0 applies the value as a plain color to the background
     * and mask at once. 1 uses the low 24 bits as an index into patterns and applies that pattern
     * on the GL thread; for example, 0x01000003 selects entry 3. Other values are ignored, as is
     * any call before onSurfaceCreated.
     */
    public void updateBackground(final int color) {
        if (this.surfaceBgOverlay != null) {
            int type = (color >> 24) & 255;
            if (type == 0) {
                this.surfaceBgOverlay.setColor(color);
                this.maskOverlay.setColor(color);
                requestRender();
            } else if (type == 1) {
                queueEvent(new Runnable() {
                    public void run() {
                        CollageCameraGLSV.this.surfaceBgOverlay.setOperations(new IOperation[]{(IOperation) CollageCameraGLSV.this.patterns.get(color & 0xffffff)});
                        CollageCameraGLSV.this.maskOverlay.setOperations(new IOperation[]{(IOperation) CollageCameraGLSV.this.patterns.get(color & 0xffffff)});
                        CollageCameraGLSV.this.requestRender();
                    }
                });
            }
        }
    }

    public void updateBorderWidth() {
        // Reads the stored border width (default 0.02) on each call; grid must already be set.
        this.grid.setBorderWidth(CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02f));
        this.grid.updateParts();
    }
}
