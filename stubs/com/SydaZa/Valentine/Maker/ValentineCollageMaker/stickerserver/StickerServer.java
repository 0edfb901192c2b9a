// Stand-in for the remote sticker catalogue server behind R.string.url_sticker: it serves the bundled stickers.json on loopback.
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.stickerserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Answers GET http://127.0.0.1:8765/stickers (the value of url_sticker) with the catalogue that
 * PhotoShapeBaseActivity.fetchStickers reads: "status", "datetime" and the bundled "category" list.
 */
public class StickerServer {
    private static final int PORT = 8765;
    private static final String PATH = "/stickers";
    private static final String DEFAULT_FILE = "src/main/assets/stickers.json";

    private final HttpServer server;

    private StickerServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts serving the catalogue built from stickersJson on 127.0.0.1:port.
     */
    public static StickerServer start(int port, final File stickersJson) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            byte[] body = catalogue(stickersJson).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        return new StickerServer(server);
    }

    /**
     * Starts on PORT with the bundled stickers.json (paths relative to the project folder).
     */
    public static StickerServer start() throws IOException {
        return start(PORT, new File(DEFAULT_FILE));
    }

    /**
     * Stops at once and frees the port.
     */
    public void stop() {
        server.stop(0);
    }

    /**
     * The bundled JSON with "status":"Changed" and the file's last change time as "datetime" put in front.
     */
    public static String catalogue(File stickersJson) throws IOException {
        String json = new String(Files.readAllBytes(stickersJson.toPath()), StandardCharsets.UTF_8);
        String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(stickersJson.lastModified()));
        return "{\"status\":\"Changed\",\"datetime\":\"" + datetime + "\"," + json.substring(json.indexOf('{') + 1);
    }

    /**
     * Runs the stand-in until the process is stopped. An optional argument names another stickers.json.
     */
    public static void main(String[] args) throws IOException {
        File file = new File(args.length > 0 ? args[0] : DEFAULT_FILE);
        start(PORT, file);
        System.out.println("Sticker stand-in serving " + file + " at http://127.0.0.1:" + PORT + PATH);
    }
}
