/*
 * Stand-in for the three alternative source sites (www.turkanime.tv, www.anizm.tv, www.aitr.tv)
 * the alternatif screens read with jsoup. Each site's series come from ../siteler.json; its pages
 * are HTML built from them in the shape the app's selectors read:
 *   /                     latest series (#soneklenenler a), newest first
 *   /seriler              all series (#seriler a)
 *   /kategoriler, /yillar the groups (#gruplar a): categories, years
 *   /kategori/<ad>, /yil/<yil>  that group's series (#seriler a)
 *   /anime/<slug>         the series page, per site as seriAciklamaAlternatif and
 *                         aciklamaAdapterAlternatif read it (Aitr's also lists the episodes)
 *   /bolumler/<slug>      the episode list (Türk Anime: #bolumler a, Anizm: .bolumler a)
 *   /izle/<slug>/<n>      an episode's page; /resim/<slug>.png the series image
 * A host in kapali gets no answer: the connection is closed unanswered.
 */
package sunucu;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class SiteServisi implements Sunucu.Servis {

    /** How many series the front page shows as the latest. */
    static final int SON = 2;

    private final JSONObject siteler;
    /** Hosts that don't answer. */
    public final Set<String> kapali = ConcurrentHashMap.newKeySet();
    /** Series (slugs) whose page has no image. */
    public final Set<String> resimsiz = ConcurrentHashMap.newKeySet();

    public SiteServisi() {
        try (InputStream in = SiteServisi.class.getResourceAsStream("/siteler.json")) {
            siteler = new JSONObject(new String(Sunucu.read(in), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange, String path) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        if (kapali.contains(host)) {
            return;
        }
        try {
            if (path.matches("/resim/[\\w-]+\\.png")) {
                JSONObject seri = seri(siteler.getJSONArray(host), path.substring(7, path.length() - 4));
                Sunucu.send(exchange, 200, "image/png", Sunucu.png(Integer.parseInt(seri.getString("renk"), 16)));
                return;
            }
            String html = sayfa(host, siteler.getJSONArray(host), path);
            if (html == null) {
                Sunucu.send(exchange, 404, "text/html", "<html><body>Sayfa bulunamadı</body></html>");
            } else {
                Sunucu.send(exchange, 200, "text/html", "<html><head><title>" + host + "</title></head><body>\n"
                        + html + "</body></html>");
            }
        } catch (JSONException e) {
            Sunucu.send(exchange, 404, "text/html", "<html><body>Sayfa bulunamadı</body></html>");
        }
    }

    /** The body of the page at path, or null when there is none. */
    private String sayfa(String host, JSONArray seriler, String path) throws JSONException {
        String[] p = path.split("/");
        List<JSONObject> liste = new ArrayList<>();
        if (path.equals("/")) {
            for (int i = seriler.length() - 1; i >= 0 && liste.size() < SON; i--) {
                liste.add(seriler.getJSONObject(i));
            }
            return linkler("id=\"soneklenenler\"", liste);
        }
        if (path.equals("/kategoriler") || path.equals("/yillar")) {
            Set<String> gruplar = new TreeSet<>();
            for (int i = 0; i < seriler.length(); i++) {
                JSONObject seri = seriler.getJSONObject(i);
                if (path.equals("/yillar")) {
                    gruplar.add(String.valueOf(seri.getInt("yil")));
                } else {
                    gruplar.addAll(kategoriler(seri));
                }
            }
            StringBuilder s = new StringBuilder("<div id=\"gruplar\">\n");
            for (String grup : gruplar) {
                s.append("<a href=\"/").append(path.equals("/yillar") ? "yil" : "kategori").append('/')
                        .append(kodla(grup)).append("\">").append(grup).append("</a>\n");
            }
            return s.append("</div>\n").toString();
        }
        if (path.equals("/seriler") || p.length == 3 && (p[1].equals("kategori") || p[1].equals("yil"))) {
            for (int i = 0; i < seriler.length(); i++) {
                JSONObject seri = seriler.getJSONObject(i);
                if (path.equals("/seriler") || p[1].equals("yil") && p[2].equals(String.valueOf(seri.getInt("yil")))
                        || p[1].equals("kategori") && kategoriler(seri).contains(p[2])) {
                    liste.add(seri);
                }
            }
            return liste.isEmpty() && p.length == 3 ? null : linkler("id=\"seriler\"", liste);
        }
        if (p.length == 4 && p[1].equals("izle") && p[3].matches("\\d+")) {
            JSONObject seri = seri(seriler, p[2]);
            int bolum = Integer.parseInt(p[3]);
            return bolum < 1 || bolum > seri.getInt("bolum") ? null : "<h1>" + seri.getString("ad") + " " + bolum + ". Bölüm</h1>\n";
        }
        if (p.length != 3 || !p[1].equals("anime") && !p[1].equals("bolumler")) {
            return null;
        }
        JSONObject seri = seri(seriler, p[2]);
        if (p[1].equals("bolumler")) {
            return host.equals("www.turkanime.tv") ? bolumler("id=\"bolumler\"", seri)
                    : host.equals("www.anizm.tv") ? bolumler("class=\"bolumler\"", seri) : null;
        }
        String slug = seri.getString("slug"), ad = seri.getString("ad"), ozet = seri.getString("ozet");
        String yil = String.valueOf(seri.getInt("yil")), bolum = String.valueOf(seri.getInt("bolum")), puan = seri.getString("puan");
        List<String> kategoriler = kategoriler(seri);
        String tur = String.join(", ", kategoriler);
        if (host.equals("www.turkanime.tv")) {
            // seriAciklamaAlternatif reads the #detay rows by position: 3 episodes, 4 year; the
            // description is the last row
            StringBuilder butonlar = new StringBuilder();
            for (String kategori : kategoriler) {
                butonlar.append("<a class=\"btn-mini\" href=\"/kategori/").append(kodla(kategori)).append("\">")
                        .append(kategori).append("</a> ");
            }
            return "<div class=\"imaj\"><img class=\"serimg\" src=\"resim/" + slug + ".png\"></div>\n"
                    + "<table id=\"detay\">\n"
                    + "<tr><td>Anime</td><td>" + ad + "</td></tr>\n"
                    + "<tr><td>Kategori</td><td>" + butonlar + "</td></tr>\n"
                    + "<tr><td>Bölüm Sayısı</td><td>" + bolum + "</td></tr>\n"
                    + "<tr><td>Yapım Yılı</td><td><a href=\"/yil/" + yil + "\">" + yil + "</a></td></tr>\n"
                    + "<tr><td>Puan</td><td class=\"baloon\"><b>" + puan + "</b></td></tr>\n"
                    + "<tr><td colspan=\"2\">" + ozet + "</td></tr>\n"
                    + "</table>\n"
                    + "<a name=\"bolumler\" href=\"bolumler/" + slug + "\">Bölümler</a>\n";
        }
        if (host.equals("www.anizm.tv")) {
            // .anime-bilgileri's paragraphs by position: 2 categories (its label in a span),
            // 3 episodes, 4 year; the description is every paragraph of .col-lg-7
            return "<div class=\"row\">\n"
                    + "<div class=\"col-lg-2\">" + (resimsiz.contains(slug) ? "" : "<img src=\"http://" + host + "/resim/" + slug + ".png\">") + "</div>\n"
                    + "<div class=\"col-lg-3\">\n<div class=\"anime-bilgileri\">\n"
                    + "<p><span>Anime:</span> " + ad + "</p>\n"
                    + "<p><span>Tür:</span> " + tur + "</p>\n"
                    + "<p><span>Bölüm:</span> " + bolum + "</p>\n"
                    + "<p><span>Yıl:</span> " + yil + "</p>\n</div>\n"
                    + "<ul class=\"istatistik\"><li>Puan <span class=\"pull-right\">" + puan + "</span></li></ul>\n"
                    + "<div class=\"liste\"><a href=\"bolumler/" + slug + "\">Bölümler</a></div>\n</div>\n"
                    + "<div class=\"col-lg-7\"><p>" + ozet + "</p></div>\n"
                    + "</div>\n";
        }
        // Aitr: .gunun_nedir by position, 2 categories, 3 episodes, 4 year
        return "<div class=\"gunun_foto\">" + (resimsiz.contains(slug) ? "" : "<img src=\"resim/" + slug + ".png\">") + "</div>\n"
                + "<div class=\"gunun_yan_normal\">\n"
                + "<div class=\"gunun_nedir\"><span class=\"gunun_baslik\">Anime</span> <span class=\"gunun_bilgi\">" + ad + "</span></div>\n"
                + "<div class=\"gunun_nedir\"><span class=\"gunun_baslik\">Tür</span> <span class=\"gunun_bilgi\">" + tur + "</span></div>\n"
                + "<div class=\"gunun_nedir\"><span class=\"gunun_baslik\">Bölüm</span> <span class=\"gunun_bilgi\">" + bolum + "</span></div>\n"
                + "<div class=\"gunun_nedir\"><span class=\"gunun_baslik\">Yıl</span> <span class=\"gunun_bilgi\">" + yil + "</span></div>\n"
                + "</div>\n"
                + "<div class=\"gunun_ozet\">" + ozet + "</div>\n"
                + bolumler("class=\"gunun_bolumler\"", seri);
    }

    /** The series with that slug; JSONException (a 404) when there is none. */
    private static JSONObject seri(JSONArray seriler, String slug) throws JSONException {
        for (int i = 0; i < seriler.length(); i++) {
            if (seriler.getJSONObject(i).getString("slug").equals(slug)) {
                return seriler.getJSONObject(i);
            }
        }
        throw new JSONException("seri yok: " + slug);
    }

    private static List<String> kategoriler(JSONObject seri) throws JSONException {
        List<String> kategoriler = new ArrayList<>();
        for (int k = 0; k < seri.getJSONArray("kategoriler").length(); k++) {
            kategoriler.add(seri.getJSONArray("kategoriler").getString(k));
        }
        return kategoriler;
    }

    /** A list of series links (image and name) in a div with the given attribute. */
    private static String linkler(String nitelik, List<JSONObject> liste) throws JSONException {
        StringBuilder s = new StringBuilder("<div ").append(nitelik).append(">\n");
        for (JSONObject seri : liste) {
            s.append("<a href=\"/anime/").append(seri.getString("slug")).append("\"><img src=\"/resim/")
                    .append(seri.getString("slug")).append(".png\">").append(seri.getString("ad")).append("</a>\n");
        }
        return s.append("</div>\n").toString();
    }

    /** The series' episode links in a div with the given attribute. */
    private static String bolumler(String nitelik, JSONObject seri) throws JSONException {
        StringBuilder s = new StringBuilder("<div ").append(nitelik).append(">\n");
        for (int n = 1; n <= seri.getInt("bolum"); n++) {
            s.append("<a href=\"/izle/").append(seri.getString("slug")).append('/').append(n).append("\">")
                    .append(n).append(". Bölüm</a>\n");
        }
        return s.append("</div>\n").toString();
    }

    private static String kodla(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
