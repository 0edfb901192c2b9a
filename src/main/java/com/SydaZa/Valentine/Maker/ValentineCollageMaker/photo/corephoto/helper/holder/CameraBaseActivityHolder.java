/*
 * Extends the editor holder with camera, zoom bar and action bar accessors that here all return
 * null, while setCamera ignores its argument.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder;

import android.hardware.Camera;
import android.view.View;
import android.widget.SeekBar;

public class CameraBaseActivityHolder extends EditorBaseActivityHolder
{

    public View getActionBarView()
    {
        return null;
    }

    public Camera getCamera()
    {
        return null;
    }

    public SeekBar getZoomSb()
    {
        return null;
    }

    public void setCamera(Camera camera)
    {
    }
}
