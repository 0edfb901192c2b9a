package com.SydaZa.Valentine.Maker.ValentineCollageMaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What the tests share: a JPEG made in the run, the GL thread played by hand, and finding views.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Writes a w x h JPEG of one colour with a darker square, so that it is a real picture. */
    public static File jpeg(File file, int w, int h) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(233, 30, 99));
        c.clipRect(w / 4, h / 4, w / 2, h / 2);
        c.drawColor(Color.rgb(100, 10, 40));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Plays the GL thread: the surface is created, sized and draws one frame. */
    public static <T extends GLSurfaceView> T playGl(T surface, int w, int h) {
        GLSurfaceView.Renderer r = (GLSurfaceView.Renderer) surface;
        r.onSurfaceCreated(null, null);
        r.onSurfaceChanged(null, w, h);
        r.onDrawFrame(null);
        return surface;
    }

    /** The first view of the given type under the activity's window. */
    public static <T> T find(Activity a, Class<T> type) {
        return find(a.getWindow().getDecorView(), type);
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
