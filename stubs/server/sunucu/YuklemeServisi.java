/*
 * Stand-in for the upload script at uploads.example (/web_service/file_upload.php) that
 * HttpFileUpload posts to: it reads the multipart/form-data body, keeps its text fields and its
 * files (by file name) in memory and answers 200 when a file came, 400 when none did.
 */
package sunucu;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YuklemeServisi implements Sunucu.Servis {

    /** The uploads' text fields, by name (a later upload overwrites). */
    public final Map<String, String> alanlar = new LinkedHashMap<>();
    /** Every uploaded file's bytes, by its file name. */
    public final Map<String, byte[]> dosyalar = new LinkedHashMap<>();

    @Override
    public synchronized void handle(HttpExchange exchange, String path) throws IOException {
        String tip = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher sinir = Pattern.compile("boundary=\"?([^\";]+)").matcher(tip);
        if (!path.equals("/web_service/file_upload.php") || !exchange.getRequestMethod().equals("POST")
                || !tip.startsWith("multipart/form-data") || !sinir.find()) {
            Sunucu.send(exchange, 404, "text/plain", "yok");
            return;
        }
        // ISO-8859-1 keeps one char per byte, so the file's bytes come back unchanged.
        String govde = new String(Sunucu.read(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        String dosyaAdi = null;
        for (String parca : govde.split("\r\n--" + Pattern.quote(sinir.group(1)))) {
            int bas = parca.indexOf("\r\n\r\n");
            if (bas < 0) {
                continue;
            }
            String basliklar = parca.substring(0, bas);
            byte[] icerik = parca.substring(bas + 4).getBytes(StandardCharsets.ISO_8859_1);
            Matcher ad = Pattern.compile("name=\"([^\"]*)\"").matcher(basliklar);
            Matcher dosya = Pattern.compile("filename=\"([^\"]*)\"").matcher(basliklar);
            if (dosya.find()) {
                dosyaAdi = dosya.group(1);
                dosyalar.put(dosyaAdi, icerik);
            } else if (ad.find()) {
                alanlar.put(ad.group(1), new String(icerik, StandardCharsets.UTF_8));
            }
        }
        if (dosyaAdi == null) {
            Sunucu.send(exchange, 400, "text/plain", "dosya yok");
        } else {
            Sunucu.send(exchange, 200, "text/plain", "yüklendi: " + dosyaAdi);
        }
    }
}
