/*
 * Stand-in for the app's SOAP service (aniwadata.asmx, SOAP 1.1, ASMX style) and its files
 * (/video/<seri>-<bolum>.mp4, /img/...). The catalogue comes from ../katalog.json; users,
 * favourites, watch states, comments and counts live in memory.
 */
package sunucu;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

public class AniwaServisi implements Sunucu.Servis {

    static final String NS = "http://vendor.example/";
    static final String SITE = "http://www.site.example/";

    private final JSONArray kategoriler;
    private final JSONArray seriler;

    /** email to user name, in registration order (the index is the user id). */
    public final Map<String, String> kullanicilar = new LinkedHashMap<>();
    public final Map<String, String> kayitTipi = new HashMap<>();
    public final Set<String> favoriler = new LinkedHashSet<>();
    public final Map<String, Integer> izlemeler = new HashMap<>();
    /** "seri-bolum" to watch plus download count; "seri-bolum-type" to that type's count. */
    public final Map<String, Integer> sayilar = new HashMap<>();
    public final List<JSONObject> yorumlar = new ArrayList<>();
    /** While set, a video answer sends its first half and the rest only once this opens (up to 10 s). */
    public volatile CountDownLatch videoKapisi;

    public AniwaServisi() {
        try (InputStream in = AniwaServisi.class.getResourceAsStream("/katalog.json")) {
            JSONObject katalog = new JSONObject(new String(Sunucu.read(in), StandardCharsets.UTF_8));
            kategoriler = katalog.getJSONArray("kategoriler");
            seriler = katalog.getJSONArray("seriler");
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void handle(HttpExchange exchange, String path) throws IOException {
        if (path.equals("/aniwadata.asmx") && exchange.getRequestMethod().equals("POST")) {
            soap(exchange);
        } else if (path.matches("/video/\\d+-\\d+\\.mp4")) {
            byte[] video = video(path);
            CountDownLatch kapi = videoKapisi;
            if (kapi == null) {
                Sunucu.send(exchange, 200, "video/mp4", video);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, video.length);
            OutputStream out = exchange.getResponseBody();
            out.write(video, 0, video.length / 2);
            out.flush();
            try {
                kapi.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            out.write(video, video.length / 2, video.length - video.length / 2);
            out.close();
        } else if (path.matches("/img/\\w+\\.png")) {
            Sunucu.send(exchange, 200, "image/png", Sunucu.png(path.hashCode() & 0xffffff));
        } else {
            Sunucu.send(exchange, 404, "text/plain", "yok");
        }
    }

    /** The bytes of an episode's video: their count and content follow from seri and bolum. */
    public static byte[] video(String path) {
        String[] sb = path.replaceAll("\\D+", " ").trim().split(" ");
        int seri = Integer.parseInt(sb[0]);
        int bolum = Integer.parseInt(sb[1]);
        byte[] data = new byte[200000 + seri * 1000 + bolum];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31 + seri + bolum);
        }
        return data;
    }

    private void soap(HttpExchange exchange) throws IOException {
        String op;
        Map<String, String> p = new HashMap<>();
        try {
            Element body = (Element) DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder()
                    .parse(exchange.getRequestBody())
                    .getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
            Element request = ilk(body.getFirstChild());
            op = request.getLocalName();
            for (Element e = ilk(request.getFirstChild()); e != null; e = ilk(e.getNextSibling())) {
                p.put(e.getLocalName(), e.getTextContent());
            }
            String action = exchange.getRequestHeaders().getFirst("SOAPAction");
            if (!NS.equals(request.getNamespaceURI()) || action == null || !action.replace("\"", "").equals(NS + op)) {
                throw new IllegalArgumentException("SOAPAction ve istek uyuşmuyor");
            }
        } catch (Exception e) {
            fault(exchange, "Okunamayan istek: " + e.getMessage());
            return;
        }
        try {
            String sonuc = islem(op, p);
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<" + op + "Response xmlns=\"" + NS + "\"><" + op + "Result>" + kacis(sonuc) + "</" + op + "Result></"
                    + op + "Response></soap:Body></soap:Envelope>";
            Sunucu.send(exchange, 200, "text/xml", xml);
        } catch (IllegalArgumentException | JSONException e) {
            fault(exchange, e.getMessage());
        }
    }

    private static Element ilk(Node n) {
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static String kacis(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void fault(HttpExchange exchange, String mesaj) throws IOException {
        Sunucu.send(exchange, 500, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                + "<faultcode>soap:Client</faultcode><faultstring>" + kacis(String.valueOf(mesaj)) + "</faultstring>"
                + "</soap:Fault></soap:Body></soap:Envelope>");
    }

    private static String metin(Map<String, String> p, String ad) {
        String v = p.get(ad);
        if (v == null) {
            throw new IllegalArgumentException("Eksik parametre: " + ad);
        }
        return v;
    }

    private static int sayi(Map<String, String> p, String ad) {
        try {
            return Integer.parseInt(metin(p, ad).trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Sayı değil: " + ad);
        }
    }

    String islem(String op, Map<String, String> p) throws JSONException {
        switch (op) {
            case "setuser":
            case "setuser2": {
                String email = metin(p, "email");
                if (kullanicilar.containsKey(email)) {
                    return "var";
                }
                kullanicilar.put(email, email.split("@")[0]);
                kayitTipi.put(email, metin(p, "tip"));
                return "eklendi";
            }
            case "userkont":
            case "userkont2":
                return kullanicilar.containsKey(metin(p, "email")) ? "var" : "yok";
            case "getSeries":
                return seriListesi(-1).toString();
            case "getAnimeson":
                return seriListesi(sayi(p, "lastid")).toString();
            case "getImage": {
                JSONArray a = new JSONArray();
                for (int i = 0; i < seriler.length(); i++) {
                    int id = seriler.getJSONObject(i).getInt("id");
                    a.put(new JSONObject().put("id", id).put("seri", id)
                            .put("imgurl", SITE + "img/seri" + id + ".png").put("imgname", "seri" + id + ".png"));
                }
                return a.toString();
            }
            case "getKategori": {
                JSONArray a = new JSONArray();
                for (int i = 0; i < kategoriler.length(); i++) {
                    JSONObject k = kategoriler.getJSONObject(i);
                    a.put(new JSONObject().put("id", k.getInt("id")).put("katagoritr", k.getString("katagoritr"))
                            .put("katagorien", k.getString("katagorien")));
                }
                return a.toString();
            }
            case "getFavori": {
                String email = metin(p, "email");
                JSONArray a = new JSONArray();
                int id = 1;
                for (String f : favoriler) {
                    if (f.startsWith(email + "|")) {
                        a.put(new JSONObject().put("id", id++).put("seri", Integer.parseInt(f.substring(email.length() + 1))));
                    }
                }
                return a.toString();
            }
            case "getSeriAcik": {
                JSONObject s = seri(sayi(p, "id"));
                JSONArray a = new JSONArray();
                if (s != null) {
                    a.put(new JSONObject().put("id", s.getInt("id")).put("seriid", s.getInt("id"))
                            .put("seritext", s.getString("text")).put("seriimg", SITE + "img/seri" + s.getInt("id") + ".png")
                            .put("imgname", "seri" + s.getInt("id") + ".png").put("show", s.getString("show")));
                }
                return a.toString();
            }
            case "bolumgetirbk":
                return bolumler(sayi(p, "seri"), sayi(p, "kucuk"), sayi(p, "buyuk")).toString();
            case "setfavori": {
                String anahtar = metin(p, "email") + "|" + sayi(p, "seri");
                metin(p, "show");
                if (favoriler.remove(anahtar)) {
                    return "silindi";
                }
                favoriler.add(anahtar);
                return "eklendi";
            }
            case "setizleme": {
                int durum = sayi(p, "durum");
                if (durum < 1 || durum > 3) {
                    throw new IllegalArgumentException("Geçersiz durum: " + durum);
                }
                metin(p, "show");
                izlemeler.put(metin(p, "email") + "|" + sayi(p, "seri"), durum);
                return "tamam";
            }
            case "setizlind": {
                int type = sayi(p, "type");
                if (type != 1 && type != 2) {
                    throw new IllegalArgumentException("Geçersiz type: " + type);
                }
                metin(p, "email");
                String anahtar = sayi(p, "seri") + "-" + sayi(p, "bolum");
                sayilar.merge(anahtar + "-" + type, 1, Integer::sum);
                return String.valueOf(sayilar.merge(anahtar, 1, Integer::sum));
            }
            case "setprofil1": {
                String email = metin(p, "email");
                String yeni = metin(p, "username2");
                metin(p, "username");
                if (!kullanicilar.containsKey(email)) {
                    return "yok";
                }
                for (Map.Entry<String, String> k : kullanicilar.entrySet()) {
                    if (k.getValue().equals(yeni) && !k.getKey().equals(email)) {
                        return "var";
                    }
                }
                kullanicilar.put(email, yeni);
                return "tamam";
            }
            case "setyorum": {
                String email = metin(p, "email");
                int seri = sayi(p, "seri");
                String yorum = metin(p, "yorum");
                if (!kullanicilar.containsKey(email)) {
                    return "yok";
                }
                int uid = new ArrayList<>(kullanicilar.keySet()).indexOf(email) + 1;
                yorumlar.add(new JSONObject().put("id", yorumlar.size() + 1).put("seri", seri).put("uid", uid)
                        .put("email", email).put("tarih", new SimpleDateFormat("dd.MM.yyyy").format(new Date()))
                        .put("renk", uid % 2 == 0 ? "#3F51B5" : "#009688").put("yorum", yorum)
                        .put("img", SITE + "img/kullanici" + uid + ".png"));
                return "tamam";
            }
            case "getyorums": {
                int seri = sayi(p, "seri");
                JSONArray a = new JSONArray();
                for (int i = yorumlar.size() - 1; i >= 0; i--) {
                    JSONObject y = yorumlar.get(i);
                    if (y.getInt("seri") == seri) {
                        a.put(new JSONObject().put("id", y.getInt("id")).put("uid", y.getInt("uid"))
                                .put("username", kullanicilar.get(y.getString("email"))).put("tarih", y.getString("tarih"))
                                .put("renk", y.getString("renk")).put("yorum", y.getString("yorum")).put("img", y.getString("img")));
                    }
                }
                return a.toString();
            }
            default:
                throw new IllegalArgumentException("Bilinmeyen işlem: " + op);
        }
    }

    private JSONObject seri(int id) throws JSONException {
        for (int i = 0; i < seriler.length(); i++) {
            if (seriler.getJSONObject(i).getInt("id") == id) {
                return seriler.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONArray seriListesi(int sonId) throws JSONException {
        JSONArray a = new JSONArray();
        for (int i = 0; i < seriler.length(); i++) {
            JSONObject s = seriler.getJSONObject(i);
            if (s.getInt("id") <= sonId) {
                continue;
            }
            StringBuilder tr = new StringBuilder();
            StringBuilder en = new StringBuilder();
            for (String k : s.getString("katagori").split(",")) {
                for (int j = 0; !k.isEmpty() && j < kategoriler.length(); j++) {
                    JSONObject kat = kategoriler.getJSONObject(j);
                    if (String.valueOf(kat.getInt("id")).equals(k)) {
                        tr.append(tr.length() > 0 ? ", " : "").append(kat.getString("katagoritr"));
                        en.append(en.length() > 0 ? ", " : "").append(kat.getString("katagorien"));
                    }
                }
            }
            a.put(new JSONObject().put("id", s.getInt("id")).put("name", s.getString("name"))
                    .put("katagori", s.getString("katagori")).put("katagoritr", tr.toString())
                    .put("katagorien", en.toString()).put("yil", s.getInt("yil")).put("puan", s.getString("puan"))
                    .put("tam", s.getInt("tam")).put("kac", s.getInt("kac")).put("bit", s.getString("bit"))
                    .put("show", s.getString("show")));
        }
        return a;
    }

    private JSONArray bolumler(int seriId, int kucuk, int buyuk) throws JSONException {
        JSONObject s = seri(seriId);
        JSONArray a = new JSONArray();
        for (int b = 1; s != null && b <= s.getInt("kac"); b++) {
            if ((kucuk != 0 || buyuk != 0) && (b < kucuk || b > buyuk)) {
                continue;
            }
            String video = SITE + "video/" + seriId + "-" + b + ".mp4";
            a.put(new JSONObject().put("id", seriId * 10000 + b).put("name", s.getString("name") + " " + b + ". Bölüm")
                    .put("seri", seriId).put("bolum", b).put("kac", String.valueOf(sayilar.getOrDefault(seriId + "-" + b, 0)))
                    .put("tarih", String.format("%02d.01.%d", 1 + b % 28, s.getInt("yil")))
                    .put("img", SITE + "img/seri" + seriId + ".png").put("imgn", "seri" + seriId + ".png")
                    .put("alternatif", new JSONArray()
                            .put(new JSONObject().put("url", video).put("tip", "4").put("fansub", "Talrovia Fansub"))
                            .put(new JSONObject().put("url", video + "?kaynak=2").put("tip", "2").put("fansub", "Anime Kulübü"))));
        }
        return a;
    }
}
