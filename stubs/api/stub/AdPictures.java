package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import static stub.ApiServer.str;

/**
 * Stand-in for the pictures of the ads that the stand-in names (seed section "common": the call
 * ads' largeUrl, the lock-screen ads' picUrl): plain placeholders, a JPEG of one solid colour, a
 * different colour for each picture. The app reaches them like the API: http://203.0.113.10/x
 * under /80/x, http://203.0.113.10:666/x under /666/x (the setting ecard.api).
 */
class AdPictures {

    private static final String HOST = "http://203.0.113.10";

    static void serve(HttpServer server, JsonObject common) {
        Set<String> paths = new LinkedHashSet<>();
        collect(paths, common.getAsJsonArray("telAds"), "largeUrl");
        collect(paths, common.getAsJsonArray("lockAds"), "picUrl");
        int index = 0;
        for (String path : paths) {
            // Hues a golden-ratio step apart, so neighbouring pictures differ clearly.
            int rgb = Color.HSBtoRGB(index++ * 0.618f % 1f, 0.6f, 0.8f);
            server.createContext(path, exchange -> {
                // A context answers every path it prefixes; only the picture itself is served.
                boolean found = exchange.getRequestURI().getPath().equals(path);
                byte[] out = found ? picture(rgb) : ("no picture " + exchange.getRequestURI()).getBytes();
                exchange.getResponseHeaders().set("Content-Type", found ? "image/jpeg" : "text/plain");
                exchange.sendResponseHeaders(found ? 200 : 404, out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            });
        }
    }

    private static void collect(Set<String> paths, JsonArray ads, String key) {
        for (JsonElement e : ads) {
            String url = str(e.getAsJsonObject(), key);
            if (url.startsWith(HOST + "/")) {
                paths.add("/80" + url.substring(HOST.length()));
            } else if (url.startsWith(HOST + ":666/")) {
                paths.add("/666" + url.substring(HOST.length() + 4));
            }
        }
    }

    private static byte[] picture(int rgb) throws IOException {
        int width = 360;
        int height = 640;
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, rgb);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
