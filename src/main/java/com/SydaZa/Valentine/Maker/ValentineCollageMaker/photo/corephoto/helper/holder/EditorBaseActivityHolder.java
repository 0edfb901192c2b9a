/*
 * Abstract Activity base that gives every editor screen a public shape sticker list, created empty
 * in the constructor, for helpers to share.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.helper.holder;

import android.app.Activity;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.model.ShapeSticker;

import java.util.ArrayList;

public abstract class EditorBaseActivityHolder extends Activity
{

    public ArrayList<ShapeSticker> shapeStickers;

    public EditorBaseActivityHolder()
    {
        shapeStickers = new ArrayList();
    }
}
