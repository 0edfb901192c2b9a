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

    /**
     * Plays the GL thread on the surface's own one, as on a device: the surface is created, sized and draws one frame;
     * then the events its callbacks queued run, and after them the UI posts.
     */
    public static <T extends GLSurfaceView> T playGl(T surface, int w, int h) throws InterruptedException {
        GLSurfaceView.Renderer r = (GLSurfaceView.Renderer) surface;
        surface.queueEvent(() -> {
            r.onSurfaceCreated(null, null);
            r.onSurfaceChanged(null, w, h);
            r.onDrawFrame(null);
        });
        glIdle(surface);
        glIdle(surface);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return surface;
    }

    /** Clicks and returns the i-th view under root (in layout order) that has a click listener: an item of a menu bar or panel. */
    public static View tapItem(View root, int i) {
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(java.util.List.of(root));
        java.util.List<View> items = new java.util.ArrayList<>();
        while (!todo.isEmpty()) {
            View v = todo.pollFirst();
            if (v.hasOnClickListeners()) {
                items.add(v);
            } else if (v instanceof ViewGroup) {
                for (int k = ((ViewGroup) v).getChildCount() - 1; k >= 0; k--) {
                    todo.addFirst(((ViewGroup) v).getChildAt(k));
                }
            }
        }
        items.get(i).performClick();
        return items.get(i);
    }

    /** Reads the named field of o, declared on its class or a superclass (state the code keeps without a getter). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Waits (at most 5 s) until the surface's real GL thread has run every queueEvent so far: Robolectric runs them there, not at once. */
    public static void glIdle(GLSurfaceView surface) throws InterruptedException {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        surface.queueEvent(done::countDown);
        if (!done.await(5, java.util.concurrent.TimeUnit.SECONDS)) {
            throw new AssertionError("GL thread did not run its events");
        }
    }

    /** Makes MediaStore's image query (what the pickers list) answer these files' paths, for every context. */
    public static void mediaImages(File... files) {
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY,
                new android.content.ContentProvider() {
                    public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
                        android.database.MatrixCursor c = new android.database.MatrixCursor(p);
                        for (File f : files) {
                            c.addRow(new Object[]{f.getAbsolutePath()});
                        }
                        return c;
                    }
                    public boolean onCreate() { return true; }
                    public String getType(android.net.Uri u) { return null; }
                    public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
                    public int delete(android.net.Uri u, String s, String[] a) { return 0; }
                    public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
                });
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
