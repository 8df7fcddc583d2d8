/*
 * Stand-in for the app's outside servers (see ../../../README.md): one com.sun.net.httpserver on a
 * free loopback port. It sets the JVM's proxy setting (http.proxyHost/http.proxyPort), so the app's
 * own URLs stay as written, and hands each request to the service of its Host.
 */
package sunucu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Sunucu {

    /** One outside host's service. */
    public interface Servis {
        void handle(HttpExchange exchange, String path) throws IOException;
    }

    private final HttpServer server;
    private final Map<String, Servis> servisler = new HashMap<>();
    public final AniwaServisi aniwa = new AniwaServisi();
    public final YuklemeServisi yukleme = new YuklemeServisi();
    public final SiteServisi siteler = new SiteServisi();

    public Sunucu() throws IOException {
        servisler.put("www.site.example", aniwa);
        servisler.put("uploads.example", yukleme);
        servisler.put("www.turkanime.tv", siteler);
        servisler.put("www.anizm.tv", siteler);
        servisler.put("www.aitr.tv", siteler);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                String host = exchange.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.replaceFirst(":\\d+$", "");
                Servis servis = servisler.get(host);
                if (servis == null) {
                    send(exchange, 404, "text/plain", "bilinmeyen host: " + host);
                } else {
                    servis.handle(exchange, exchange.getRequestURI().getPath());
                }
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
    }

    public void ekle(String host, Servis servis) {
        servisler.put(host, servis);
    }

    /** Starts the server and points the JVM's HTTP proxy setting at it. */
    public Sunucu baslat() {
        server.start();
        // Only plain http URLs follow these two properties: https connections read https.proxyHost
        // and https.proxyPort instead, so an https request from the app never reaches this server,
        // unlike the real hosts. A connection opened with its own Proxy argument skips these
        // properties as well.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void durdur() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        send(exchange, code, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /** A small solid PNG, for series and user images. */
    static byte[] png(int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < 16; y++) {
                raw.write(0);
                for (int x = 0; x < 16; x++) {
                    raw.write(rgb >> 16 & 0xff);
                    raw.write(rgb >> 8 & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).array());
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z);
            d.write(raw.toByteArray());
            d.close();
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
