/*
 * Shows a live camera preview split into collage parts and captures the parts one at a time into
 * textures. setCollage draws the curve's part shapes into an ALPHA_8 mask, which the stencil
 * overlay loads. drawFrame uses that overlay to write each part's number into the stencil buffer,
 * then draws the camera overlay once per part, clipped to that part. Each capture before the last
 * stores the surface as a texture and advances curIndex. The capture at the last part reads the
 * whole composed surface, hands it to the listener and recycles the stored part bitmaps.
 * onSurfaceCreated has to run first, because it picks the texture units and creates the overlays
 * the other methods use.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.CfManager;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.HelperUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.listener.GLSVListener;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.IOperation;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.collage.curve.ICurve;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.CollageCameraSOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.overlay.collage.StencilOverlay;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.util.OpenGLUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageCameraSGLSV
  extends CameraGLSV
{
  protected static final String TAG = "CollageSCameraGLSV";
  /**
   * Part snapshots added by captureImage; releaseBitmaps recycles and empties them after the final
   * capture or when a new collage is set.
   */
  private List bitmaps;
  private ByteBuffer bitmapBuffer;
  protected BackgroundOverlay surfaceBgOverlay;
  protected StencilOverlay stencilOverlay;
  protected float borderWidth;
  /**
   * Texture ids of captured parts, indexed by part number minus one, with room for 20 parts.
   */
  private int[] textureIds;
  protected int startTextureId;
  protected int stencilTextureId;
  private ICurve curCurve;
  /**
   * Part count of the current curve, set on the GL thread by setCollage; while it is 0, drawFrame
   * draws no parts.
   */
  private int partCount;
  private Bitmap collageBitmap;
  private Canvas collageCanvas;
  /**
   * 1-based number of the part the next capture fills; captureImage advances it and resetIndex
   * sets it back to 1.
   */
  protected int curIndex;
  
  public CollageCameraSGLSV(Context context, GLSVListener listener)
  {
    super(context, listener);
    patterns = HelperUtils.loadPatterns(0);
    textureIds = new int[20];
    bitmaps = new ArrayList();
    curIndex = 1;
  }
  
  private void bindTextures()
  {
    int i = 0;
    // i counts only non-null bitmaps, so the k-th stored bitmap is bound to unit startTextureId +
    // k.
    for (Object bitmap : bitmaps) {
      if (bitmap != null)
      {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + startTextureId + i);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
        i += 1;
      }
    }
  }
  
  private void releaseBitmaps()
  {
    Iterator iterator = bitmaps.iterator();
    while (iterator.hasNext())
    {
      Bitmap bitmap = (Bitmap)iterator.next();
      if (bitmap != null) {
        bitmap.recycle();
      }
    }
    bitmaps.clear();
  }
  
  protected void captureImage()
  {
    if (requestToCapture) {
      // When the last part is reached, the result is the full composed surface rather than one
      // more part.
      if (curIndex == curCurve.getPartCount())
      {
        Bitmap bitmap = createBitmapFromGLSurface(0, 0, getWidth(), getHeight());
        requestToCapture = false;
        listener.onImageReady(bitmap);
        // The part bitmaps are no longer needed once the final image has been read out.
        releaseBitmaps();
      }
      else
      {
        // Keep the captured part as a texture for the collage and wait for the next shot
        Bitmap bitmap = createBitmapFromGLSurface(0, 0, (int)surWidth, (int)surHeight);
        int slot = curIndex - 1;
        // This is the unit drawFrame reads for part curIndex; with startTextureId 7, part 2 goes
        // on unit 8.
        textureIds[slot] = OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + startTextureId + slot, bitmap);
        bitmaps.add(bitmap);
        requestToCapture = false;
        // A null image tells the listener that a part was stored but the collage is not finished.
        listener.onImageReady(null);
        curIndex += 1;
      }
    }
  }
  
  public void drawFrame()
  {
    // Latches the newest camera frame before any overlay samples it.
    surface.updateTexImage();
    
    GLES20.glViewport(0, 0, (int)surWidth, (int)surHeight);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    surfaceBgOverlay.draw();
    
    GLES20.glEnable(GLES20.GL_STENCIL_TEST);
    GLES20.glClearStencil(0);
    GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
    // With colour and depth writes off, the first pass changes only the stencil buffer.
    GLES20.glColorMask(false, false, false, false);
    GLES20.glDepthMask(false);
    

    int j = 1;
    // Write each part's index into the stencil buffer
    for (;;)
    {
      if (j > partCount) {
        break;
      }
      // Reference j under an all-bits mask is written wherever the overlay produces a fragment.
      GLES20.glStencilFunc(GLES20.GL_ALWAYS, j, -1);
      GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE, GLES20.GL_REPLACE);
      

      // Part j is passed as j / 256, so part 3 gives 0.01171875.
      this.stencilOverlay.setIValue(j * 1.0F / 256.0F);
      this.stencilOverlay.draw();
      
      j += 1;
    }
    GLES20.glColorMask(true, true, true, true);
    GLES20.glDepthMask(true);
    j = 1;
    // Draw each part only where the stencil matches its index
    for (;;)
    {
      if (j > partCount) {
        break;
      }
      // Only pixels whose stencil holds j pass, and KEEP leaves the stencil intact for the later
      // parts.
      GLES20.glStencilFunc(GLES20.GL_EQUAL, j, -1);
      GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
      

      computeFillRatio();
      curOverlay.setSX(sX);
      curOverlay.setSY(sY);
      curOverlay.setFW(fW);
      curOverlay.setFH(fH);
      ((CollageCameraSOverlay)curOverlay).setSplitMode(j - curIndex);
      ((CollageCameraSOverlay)curOverlay).setInputImageTextureSplit(startTextureId + j - 1);
      curOverlay.draw();
      
      j += 1;
    }
    // Turned off so that drawing outside this method is not clipped by the part stencil.
    GLES20.glDisable(GLES20.GL_STENCIL_TEST);
  }
  
  public float getBorderWidth()
  {
    return borderWidth;
  }
  
  public void onSurfaceCreated(GL10 gl, EGLConfig config)
  {
    int[] values = new int[1];
    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, values, 0);
    maxNumOfText = values[0];
    // Part textures start at unit 7 when more than 8 units exist and at unit 2 otherwise; the
    // stencil mask always uses unit 1.
    if (maxNumOfText > 8)
    {
      startTextureId = 7;
      stencilTextureId = 1;
    }
    else
    {
      startTextureId = 2;
      stencilTextureId = 1;
    }
    stencilOverlay = new StencilOverlay(stencilTextureId);
    surfaceBgOverlay = new BackgroundOverlay();
    curOverlay = new CollageCameraSOverlay();
    
    GLES20.glEnable(GLES20.GL_CULL_FACE);
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    GLES20.glEnable(GLES20.GL_BLEND);
    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    
    // The base setup runs after the overlays it may draw have been created.
    super.onSurfaceCreated(gl, config);
  }
  
  public void resetIndex()
  {
    curIndex = 1;
  }
  
  public void setCollage(final ICurve collage)
  {
    curCurve = collage;
    // Drops the previous collage's part bitmaps before the new layout takes effect.
    releaseBitmaps();
    
    borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02F);
    
    queueEvent(new Runnable()
    {
      public void run()
      {
        int width = (int)surWidth;
        int height = (int)surHeight;
        
        // ALPHA_8 uses one byte per pixel, so the buffer holds exactly width * height bytes. For
        // example, 1080 x 1080 needs 1,166,400 bytes.
        collageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        collageBitmap.setHasAlpha(true);
        collageCanvas = new Canvas(collageBitmap);
        collage.setBorderWidth(borderWidth);
        // Paths are laid out for the surface size before they are drawn into the mask.
        collage.initPaths(width, height);
        collage.drawPaths(collageCanvas);
        
        stencilOverlay.updateWH(width, height);
        stencilOverlay.updateBitmap(collageBitmap);
        stencilOverlay.load();
        
        bitmapBuffer = ByteBuffer.allocate(width * height);
        collageBitmap.copyPixelsToBuffer(bitmapBuffer);
        
        // partCount is set only after the mask is loaded, so drawFrame never draws parts without a
        // matching stencil mask.
        partCount = collage.getPartCount();
      }
    });
  }
  
  public void setOperation(final IOperation[] ops)
  {
    if (curOverlay != null) {
      queueEvent(new Runnable()
      {
        public void run()
        {
          curOverlay.setOperations(ops);
          bindTextures();
        }
      });
    }
  }
  
  public void updateBackground(final int value)
  {
    // The high byte selects the background kind: 0 = color, 1 = pattern
    int type = value >> 24 & 0xFF;
    // A value of 0x01000004, for example, selects pattern 4; high bytes other than 0 and 1 are
    // ignored.
    if (type == 0)
    {
      surfaceBgOverlay.setColor(value);
      requestRender();
    }
    else if (type == 1)
    {
      queueEvent(new Runnable()
      {
        public void run()
        {
          surfaceBgOverlay.setOperations(new IOperation[] { (IOperation)patterns.get(value & 0xFFFFFF) });
          requestRender();
        }
      });
    }
  }
  
  public void updateBorderWidth()
  {
    borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02F);
    
    queueEvent(new Runnable()
    {
      public void run()
      {
        int width = (int)surWidth;
        int height = (int)surHeight;
        
        // Reuses the canvas, bitmap and paths built in setCollage, so setCollage has to have run
        // first.
        curCurve.setBorderWidth(borderWidth);
        curCurve.drawPaths(collageCanvas);
        
        stencilOverlay.updateWH(width, height);
        stencilOverlay.updateBitmap(collageBitmap);
        stencilOverlay.load();
        
        requestRender();
      }
    });
  }
}
