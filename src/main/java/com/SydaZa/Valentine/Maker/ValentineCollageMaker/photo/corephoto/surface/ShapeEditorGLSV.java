/*
 * Draws a shape composite in two passes: every loaded image is first drawn into one framebuffer
 * object, then a ShapeOverlay draws the result to the screen using splitV and, optionally, a solid
 * background color. addOverlays queues one FBOOverlay per file. onSurfaceChanged rebuilds the
 * shape overlay at each new size, and setOperation queues operations for it on the GL thread.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.widget.Toast;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.FBOOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.ShapeOverlay;

import java.io.File;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class ShapeEditorGLSV extends FBOEditorBaseGLSV {
    public static final int PATTERN_TEXTURE_ID = 2;
    public static final int SHAPE_TEXTURE_ID = 1;
    protected static final String TAG = "ShapeGLSV";
    Context mContext;

    public ShapeEditorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        // Uses 0.8 when the preference is unset; the value is passed to the shape overlay on every
        // frame.
        splitV = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_TRANSPARENT", 0.8f);
        // Texture unit 3 holds the framebuffer image and unit 7 the text, while the shape overlay
        // uses unit 1.
        fboTextureId = 3;
        textTextureId = 7;
        mContext = context;
    }

    @Override
    public void addOverlays(final File[] paths) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (paths != null) {
                    for (File f : paths) {
                        // Each file becomes its own framebuffer overlay at the current surface
                        // size; all of them are drawn in list order each frame.
                        FBOOverlay fbo = new FBOOverlay(f.getAbsolutePath(), 0,
                                (int) surWidth, (int) surHeight, 0, 1);
                        overlays.add(fbo);
                    }
                }
            }
        });
    }

    @Override
    public void drawFrame() {
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        // The image overlays are drawn into the first framebuffer object rather than the screen;
        // binding 0 below returns to the screen for the shape pass.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        for (Overlay overlay : (List<Overlay>) overlays) {
            overlay.draw();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        ((ShapeOverlay) curOverlay).setSplitV(splitV);
        curOverlay.draw();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // In square mode a non-square size is ignored; otherwise the shape overlay is recreated at
        // the new size before the base class handles it.
        if (isSquare() && width != height) return;
        surWidth = width;
        surHeight = height;
        curOverlay = new ShapeOverlay((int) surWidth, (int) surHeight, SHAPE_TEXTURE_ID);
        super.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void setOperation(final IOperation[] ops) {
        Utils.printLog(TAG, "setOperation: ");
        queueEvent(new Runnable() {
            public void run() {
                if (curOverlay != null) {
                    curOverlay.setOperations(ops);
                    requestRender();
                }
            }
        });
    }

    public void updateShapeBg(int newColor) {
        try {
            // A nonzero alpha byte turns color mode off, and only a zero alpha byte selects a
            // solid color. Channels are divided by 256, so 0x00FF8000 gives r 0.996, g 0.5 and b
            // 0.
            if (((newColor >> 24) & 0xFF) != 0x00) {
                ((ShapeOverlay) curOverlay).setIsColor(false);
            } else {
                float r = ((newColor >> 16) & 0xFF) / 256f;
                float g = ((newColor >> 8) & 0xFF) / 256f;
                float b = ((newColor) & 0xFF) / 256f;

                ((ShapeOverlay) curOverlay).setColor(r, g, b);
                ((ShapeOverlay) curOverlay).setIsColor(true);
            }
        } catch (Exception e) {
            // Any failure in the update shows a short toast, and a failure of the toast itself is
            // only logged.
            try {
                Toast.makeText(mContext, "Failed to update, please try again...", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                Utils.printLogException(ex);
            }
        }
    }
}
