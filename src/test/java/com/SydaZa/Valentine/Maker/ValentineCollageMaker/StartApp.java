/*
 * Starts the app under Robolectric as a smoke run. start brings up the local sticker server,
 * launches the home activity through a launcher intent, renders its window to a PNG and prints the
 * visible view tree through print; the finally block stops the server even when a step throws.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib.Home2BaseActivity;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.stickerserver.StickerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The README's start: runs the manifest's main launcher, Home2BaseActivity, under Robolectric with the sticker stand-in up, writes
 * target/home.png and prints the views on screen. Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StickerServer server = StickerServer.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), Home2BaseActivity.class);
            // setup() runs create, start, resume and visible, so the decor view is laid out and
            // has a size before it is drawn.
            Activity home = Robolectric.buildActivity(Home2BaseActivity.class, launch).setup().get();
            View root = home.getWindow().getDecorView();
            // The bitmap takes the laid-out size; a zero width or height would make createBitmap
            // throw.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + Home2BaseActivity.class.getName() + ", screenshot in target/home.png. Views on screen:");
            print(root, "  ");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks depth first, two more spaces per level; a view that is not VISIBLE is skipped with all
     * its children.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids in the app's own resource package (top byte 0x7f) are named; View.NO_ID and
        // framework ids print none.
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
