/*
 * Tests the shape editor's sticker catalogue and its editing menus. Each start() launches the
 * screen and waits while its progress dialog shows, so the catalogue request has been answered.
 * Tests bind a local server to the port of the url_sticker string: StickerServer serving the
 * bundled stickers.json, or a JDK HttpServer with a scripted body. The offline test binds nothing.
 * For each answer the test compares shapeStickers and the saved values StickerJsonResponce and
 * datetimeCollage. The first test also walks the text, shape and background menus and the
 * back-press chain that finishes the screen.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.photolib;

import static com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport.field;
import static com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport.tapItem;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.R;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.effect.utils.Utils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support.AppUtils;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.ShapeEditorGLSV;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.model.ShapeSticker;
import com.SydaZa.Valentine.Maker.ValentineCollageMaker.stickerserver.StickerServer;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoShapeTest {
    /**
     * A relative path, resolved against the test process's working directory.
     */
    private static final File BUNDLED = new File("src/main/assets/stickers.json");

    private static int port() {
        // Only the port is taken from the configured sticker URL. Each server here binds that port
        // so the screen's request reaches it.
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.url_sticker)).getPort();
    }

    /** Starts the shape editor as PhotoActivity does, and idles the main looper (at most 10 s) until Volley has answered. */
    private static PhotoShapeBaseActivity start() throws Exception {
        File photo = TestSupport.jpeg(new File(AppUtils.getInstantce().getRootFolder(), "shape.jpg"), 80, 60);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoShapeBaseActivity.class)
                .putExtra("INTENT_FILE", photo).putExtra("INTENT_DONE_TO_FINISH", true)
                .putExtra("INTENT_FILES", new File[]{photo});
        PhotoShapeBaseActivity a = Robolectric.buildActivity(PhotoShapeBaseActivity.class, intent).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        // At most 200 rounds of 50 ms, so about 10 s. The main looper is idled each round so
        // callbacks delivered on the main thread can dismiss the dialog.
        for (int i = 0; i < 200 && progress.isShowing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One more idle runs anything posted after the dialog closed. The assertion then fails if
        // the wait timed out.
        ShadowLooper.idleMainLooper();
        assertFalse(progress.isShowing());
        return a;
    }

    private static List<String> categories(PhotoShapeBaseActivity a) {
        List<String> names = new ArrayList<>();
        // Category names are collected in list order, so the comparisons also check order and
        // duplicates.
        for (ShapeSticker s : a.shapeStickers) {
            names.add(s.getCategoryName());
        }
        return names;
    }

    @Test
    public void shapeBackgroundAndTextReachTheSurfaceWithTheServersCatalogue() throws Exception {
        StickerServer server = StickerServer.start(port(), BUNDLED);
        PhotoShapeBaseActivity a;
        try {
            a = start();
        } finally {
            server.stop();
        }
        // The served JSON's datetime must be stored as datetimeCollage, and the whole body
        // unchanged as StickerJsonResponce.
        String served = new JSONObject(StickerServer.catalogue(BUNDLED)).getString("datetime");
        assertEquals(served, Utils.getValue(a, "datetimeCollage"));
        assertEquals(StickerServer.catalogue(BUNDLED), Utils.getValue(a, "StickerJsonResponce"));
        // shown once, by the branch; dismissing the dialog shows nothing more
        assertEquals(List.of("Love", "Hearts"), categories(a));

        ShapeEditorGLSV sv = TestSupport.playGl(TestSupport.find(a, ShapeEditorGLSV.class), 300, 300);
        View menus = a.findViewById(R.id.menus_ll), ops = a.findViewById(R.id.operations_ll);
        Object helper = field(a, "helper");
        // menus: shapes, background, sticker (added for 16 texture units), text; an empty text is not added
        tapItem(menus, 3);
        PhotoEditorTest.enterText("");
        tapItem(menus, 3);
        PhotoEditorTest.enterText("Love");
        TestSupport.glIdle(sv);
        // Of the two entries only "Love" counts, giving one text overlay.
        assertEquals(1, ((List) field(field(sv, "textManager"), "overlays")).size());

        // Shapes menu, submenu 1, item 4, then two back presses out to the top menu. After that
        // comes background menu, submenu 2, item 3.
        tapItem(menus, 0);
        tapItem(menus, 1);
        tapItem(ops, 4);
        a.onBackPressed();
        a.onBackPressed();
        tapItem(menus, 1);
        tapItem(menus, 2);
        tapItem(ops, 3);
        TestSupport.glIdle(sv);
        Object[] applied = field(field(sv, "curOverlay"), "operations");
        // assertSame requires the helper's own objects: pattern 3 in slot 0 and heart shape 4 in
        // slot 1.
        assertSame(((List) field(field(helper, "shapeBgHelper"), "patterns")).get(3), applied[0]);
        assertSame(((List) field(field(helper, "shapeHelper"), "heartShapes")).get(4), applied[1]);
        // isColor must be exactly 0 because a pattern, not a colour, is the background.
        assertEquals(0f, (float) field(field(sv, "curOverlay"), "isColor"), 0f);
        a.onBackPressed();                       // closes the pattern grid
        a.onBackPressed();                       // leaves the background menu
        assertFalse(a.isFinishing());
        // From the top menu the third back press finishes the screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void serverDownShowsTheSavedCopyElseTheBundledFile() throws Exception {
        // Nothing is bound to the port here. The first start falls back to the bundled file; after
        // a copy is saved, the saved copy wins over it.
        assertEquals(List.of("Love", "Hearts"), categories(start()));
        Utils.saveValue(RuntimeEnvironment.getApplication(), "StickerJsonResponce", "{\"category\":[{\"name\":\"Saved\"}]}");
        assertEquals(List.of("Saved"), categories(start()));
        // No server answered, so datetimeCollage stays empty.
        assertEquals("", Utils.getValue(RuntimeEnvironment.getApplication(), "datetimeCollage"));
    }

    @Test
    public void onlyChangedWithDatetimeIsSavedAndOtherStatusShowsTheSavedCopy() throws Exception {
        // A one-element array so the handler lambda can see the body change between the two
        // starts.
        String[] body = {"{\"status\":\"Changed\",\"datetime\":\"\",\"category\":[{\"name\":\"New\"}]}"};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        server.createContext("/", ex -> {
            byte[] b = body[0].getBytes(StandardCharsets.UTF_8);
            // The length is sent up front because the body is fully known, and close() ends each
            // exchange.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        try {
            Utils.saveValue(RuntimeEnvironment.getApplication(), "StickerJsonResponce", "{\"category\":[{\"name\":\"Saved\"}]}");
            // Changed without a datetime: nothing saved nor shown
            assertEquals(List.of(), categories(start()));
            // Any status other than "Changed" is expected to leave the saved copy in use.
            body[0] = "{\"status\":\"Same\",\"category\":[{\"name\":\"New\"}]}";
            // other status: the branch shows the saved copy, once
            assertEquals(List.of("Saved"), categories(start()));
            assertEquals("", Utils.getValue(RuntimeEnvironment.getApplication(), "datetimeCollage"));
        } finally {
            // stop(0) frees the port at once for the next test.
            server.stop(0);
        }
    }
}
