/*
 * Edits a collage of image parts drawn into a framebuffer object, then copied to the screen.
 * addOverlays makes one part overlay per file, each on its own texture unit, and loadOverlays
 * sizes and loads them before notifying the listener. drawFrame draws the background and every
 * part into the FBO, outlines the selected part unless a capture is pending, and then draws the
 * FBO to the screen through fboToScreenOverlay. setBgOperation applies operations to that final
 * copy, while setOperation applies them to every part. onSurfaceCreated picks the texture units
 * and creates the outline overlay.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.OpenGLOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.Overlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.FBOBgOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.PartFOverlay;

import java.io.File;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageEditorFGLSV
  extends FBOEditorBaseGLSV
{
  private static final String TAG = "CollageEditorFGLSV";
  /**
   * Outline drawn around the selected part; created in onSurfaceCreated.
   */
  protected Overlay fboBorderOverlay;
  
  public CollageEditorFGLSV(Context context, GLSVListener listener)
  {
    super(context, listener);
    patterns = HelperUtils.loadPatterns(0);
  }
  
  public void addOverlays(final File[] files)
  {
    queueEvent(new Runnable()
    {
      public void run()
      {
        if (files != null) {
          for (int i = 0; i < files.length; i++)
          {
            String path = null;
            // A null file gives the part a null path instead of being skipped.
            if (files[i] != null) {
              path = files[i].getAbsolutePath();
            }
            // Units are consecutive: with startTextureId 11 and two parts already added, the next
            // part uses unit 13.
            int textureId = overlays.size() + startTextureId;
            PartFOverlay overlay = new PartFOverlay(path, (int)surWidth, (int)surHeight, textureId);
            overlays.add(overlay);
            // The first part always becomes curOverlay, however many files are added.
            curOverlay = ((OpenGLOverlay)overlays.get(0));
          }
        }
      }
    });
  }
  
  public void drawFrame()
  {
    GLES20.glViewport(0, 0, (int)surWidth, (int)surHeight);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    // The background is drawn to the screen first, then again inside the FBO beneath the parts.
    surfaceBgOverlay.draw();
    
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
    
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    surfaceBgOverlay.draw();
    for (int i = 0; i < overlays.size(); i++)
    {
      Overlay overlay = (Overlay)overlays.get(i);
      overlay.draw();
      // Outline the selected part unless a capture is pending
      if ((!requestToCapture) && (selectedOverlay == overlay))
      {
        fboBorderOverlay.setDisplayHeight(surHeight);
        fboBorderOverlay.setDisplayWidth(surWidth);
        fboBorderOverlay.setCenterX(selectedOverlay.getCenterX());
        fboBorderOverlay.setCenterY(selectedOverlay.getCenterY());
        fboBorderOverlay.setScaleX(selectedOverlay.getScaleX());
        fboBorderOverlay.setScaleY(selectedOverlay.getScaleY());
        fboBorderOverlay.setAngle(selectedOverlay.getAngle());
        fboBorderOverlay.setWidthRatio(selectedOverlay.getWidthRatio());
        fboBorderOverlay.setHeightRatio(selectedOverlay.getHeightRatio());
        fboBorderOverlay.setImageWidth(selectedOverlay.getImageWidth());
        fboBorderOverlay.setImageHeight(selectedOverlay.getImageHeight());
        ((FBOBgOverlay)fboBorderOverlay).setBorderThickness(10.0F);
        fboBorderOverlay.draw();
      }
    }
    // Returns to the default framebuffer, so fboToScreenOverlay draws the FBO contents, with any
    // background operations, onto the screen.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    fboToScreenOverlay.draw();
  }
  
  public void loadOverlays()
  {
    queueEvent(new Runnable()
    {
      public void run()
      {
        // Each part is sized to the current surface before loading, and the listener is called
        // once, after all parts are loaded.
        for (Overlay overlay : (List<Overlay>) overlays)
        {
          overlay.updateWH((int)surWidth, (int)surHeight);
          overlay.load();
        }
        listener.onImagesLoaded();
      }
    });
  }
  
  public void onSurfaceCreated(GL10 gl, EGLConfig config)
  {
    int[] values = new int[1];
    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, values, 0);
    maxNumOfText = values[0];
    // With 8 or fewer units, the FBO uses unit 3 and parts start at 4; otherwise, parts start at
    // 11.
    if (maxNumOfText <= 8)
    {
      fboTextureId = 3;
      startTextureId = 4;
    }
    else
    {
      fboTextureId = 7;
      textTextureId = 8;
      textTextureId = 9;
      stickerTextureId = 10;
      startTextureId = 11;
    }
    super.onSurfaceCreated(gl, config);
    // Created only after the base surface setup has finished.
    fboBorderOverlay = new FBOBgOverlay();
  }
  
  public void setBgOperation(final IOperation[] ops)
  {
    Utils.printLog(TAG, "setOperation: ");
    queueEvent(new Runnable()
    {
      public void run()
      {
        // Operations here affect the whole composed image, not the individual parts.
        fboToScreenOverlay.setOperations(ops);
        
        requestRender();
      }
    });
  }
  
  public void setOperation(final IOperation[] ops)
  {
    Utils.printLog(TAG, "setOperation: ");
    queueEvent(new Runnable()
    {
      public void run()
      {
        // The same operations are set on every part.
        for (int i = 0; i < overlays.size(); i++) {
          ((OpenGLOverlay)overlays.get(i)).setOperations(ops);
        }
        requestRender();
      }
    });
  }

}
