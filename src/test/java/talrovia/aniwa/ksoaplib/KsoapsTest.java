/*
 * Calls the static ksoaps service methods against a Sunucu started before each test and stopped
 * after it. The tests check the reply strings, parse the JSON arrays that some calls return, and
 * read the server's recorded state through sunucu.aniwa. The app branches on reply words such as
 * "yok", "var", "eklendi", "tamam", "silindi" and "hata", so these tests pin each of them down.
 */
package talrovia.aniwa.ksoaplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sunucu.Sunucu;

@RunWith(RobolectricTestRunner.class)
public class KsoapsTest {

    private static final String URL = "http://www.site.example/";
    private static final String EMAIL = "ali@example.com";

    private Sunucu sunucu;

    @Before
    public void setUp() throws Exception {
        sunucu = new Sunucu().baslat();
    }

    @After
    public void tearDown() {
        sunucu.durdur();
    }

    @Test
    public void kullaniciKaydiVeKontrolu() {
        // An unknown user is reported as "yok". After registration, both the second add and the
        // second check answer "var", and the registration type that was sent is stored for the
        // e-mail.
        assertEquals("yok", ksoaps.serviskulkont(URL, EMAIL));
        assertEquals("eklendi", ksoaps.servisUserAdd(URL, EMAIL, "android"));
        assertEquals("var", ksoaps.servisUserAdd2(URL, EMAIL, "android"));
        assertEquals("var", ksoaps.serviskulkont2(URL, EMAIL));
        assertEquals("android", sunucu.aniwa.kayitTipi.get(EMAIL));
    }

    @Test
    public void katalogJsonOlarakGelir() throws Exception {
        JSONArray seriler = new JSONArray(ksoaps.servisGetSeries(URL));
        assertEquals(4, seriler.length());
        JSONObject ilk = seriler.getJSONObject(0);
        // Categories come as a comma-wrapped id list, with their Turkish names joined by ", "
        // beside it.
        assertEquals(",1,3,", ilk.getString("katagori"));
        assertEquals("Aksiyon, Macera", ilk.getString("katagoritr"));

        // servisgetLastAnime returns the requested number of series; here the first one has id 3.
        JSONArray yeni = new JSONArray(ksoaps.servisgetLastAnime(URL, 2));
        assertEquals(2, yeni.length());
        assertEquals(3, yeni.getJSONObject(0).getInt("id"));

        assertEquals(4, new JSONArray(ksoaps.servisgetImage(URL)).length());
        assertEquals("Bilim Kurgu", new JSONArray(ksoaps.servisGetKategori(URL)).getJSONObject(3).getString("katagoritr"));
        JSONObject acik = new JSONArray(ksoaps.servisSeriAcik(URL, 2)).getJSONObject(0);
        assertEquals(2, acik.getInt("seriid"));
        assertTrue(acik.getString("seritext").contains("çay ocağında"));
    }

    @Test
    public void favoriVeIzlemeDurumuKullaniciyaGore() throws Exception {
        // servissetFavori toggles: the first call for a series and an e-mail answers "eklendi",
        // and the same call again answers "silindi".
        assertEquals("eklendi", ksoaps.servissetFavori(URL, 3, EMAIL, "True"));
        assertEquals("eklendi", ksoaps.servissetFavori(URL, 1, "veli@example.com", "True"));
        // Favourites are filtered by e-mail, so the favourite veli set for series 1 is not listed.
        JSONArray favoriler = new JSONArray(ksoaps.servisGetFavori(URL, EMAIL));
        assertEquals(1, favoriler.length());
        assertEquals(3, favoriler.getJSONObject(0).getInt("seri"));
        assertEquals("silindi", ksoaps.servissetFavori(URL, 3, EMAIL, "True"));
        // An empty result comes back as the text "[]".
        assertEquals("[]", ksoaps.servisGetFavori(URL, EMAIL));

        assertEquals("tamam", ksoaps.servissetIzleme(URL, 3, EMAIL, 2, "True"));
        // Watch states are stored under e-mail|series. State 2 is accepted, and state 7 answers
        // "hata".
        assertEquals(Integer.valueOf(2), sunucu.aniwa.izlemeler.get(EMAIL + "|3"));
        assertEquals("hata", ksoaps.servissetIzleme(URL, 3, EMAIL, 7, "True"));
    }

    @Test
    public void bolumlerVeSayaclar() throws Exception {
        // A range of 0 to 0 returns every episode of series 3, all 130 of them.
        JSONArray hepsi = new JSONArray(ksoaps.servisBolumGetir(URL, 3, 0, 0));
        assertEquals(130, hepsi.length());
        // The range is inclusive and stops at the last episode, so 101 to 200 out of 130 gives 130
        // - 101 + 1 = 30 episodes, each with two alternative sources.
        JSONArray blok = new JSONArray(ksoaps.servisBolumGetir(URL, 3, 101, 200));
        assertEquals(30, blok.length());
        JSONObject bolum = blok.getJSONObject(0);
        assertEquals(101, bolum.getInt("bolum"));
        assertEquals(2, bolum.getJSONArray("alternatif").length());

        // servissetIzlInd answers "1" and then "2" for episode 101, and the episode's kac field
        // then reads "2".
        assertEquals("1", ksoaps.servissetIzlInd(URL, 3, EMAIL, 101, 1));
        assertEquals("2", ksoaps.servissetIzlInd(URL, 3, EMAIL, 101, 2));
        assertEquals("2", new JSONArray(ksoaps.servisBolumGetir(URL, 3, 101, 101)).getJSONObject(0).getString("kac"));
    }

    @Test
    public void profilAdiDegistirmeCevaplari() {
        // Renaming an unregistered e-mail answers "yok". A name another user already holds (veli)
        // answers "var", and a free name answers "tamam" and is stored.
        assertEquals("yok", ksoaps.servisSetUsername(URL, EMAIL, "", "ali"));
        ksoaps.servisUserAdd(URL, EMAIL, "android");
        ksoaps.servisUserAdd(URL, "veli@example.com", "android");
        assertEquals("var", ksoaps.servisSetUsername(URL, EMAIL, "ali", "veli"));
        assertEquals("tamam", ksoaps.servisSetUsername(URL, EMAIL, "ali", "Kahraman"));
        assertEquals("Kahraman", sunucu.aniwa.kullanicilar.get(EMAIL));
    }

    @Test
    public void yorumYazilirVeEnYenisiOnceOkunur() throws Exception {
        // A comment from an unregistered e-mail is refused with "yok".
        assertEquals("yok", ksoaps.servisSetYorum(URL, 1, EMAIL, "ilk"));
        ksoaps.servisUserAdd(URL, EMAIL, "android");
        // Markup, ampersand and quote characters must come back unchanged, so the call's encoding
        // has to round-trip them.
        assertEquals("tamam", ksoaps.servisSetYorum(URL, 1, EMAIL, "güzel <b>seri</b> & \"çok\" iyi"));
        assertEquals("tamam", ksoaps.servisSetYorum(URL, 1, EMAIL, "ikinci"));
        assertEquals("tamam", ksoaps.servisSetYorum(URL, 2, EMAIL, "başka seri"));

        // Only series 1's comments are returned, newest first.
        JSONArray yorumlar = new JSONArray(ksoaps.servisGetYorum(URL, 1));
        assertEquals(2, yorumlar.length());
        assertEquals("ikinci", yorumlar.getJSONObject(0).getString("yorum"));
        assertEquals("güzel <b>seri</b> & \"çok\" iyi", yorumlar.getJSONObject(1).getString("yorum"));
        assertEquals("ali", yorumlar.getJSONObject(1).getString("username"));
    }

    @Test
    public void sunucuYoksaHata() {
        // With http.proxyPort set to 1, the calls cannot reach the service and return "hata"
        // instead of throwing.
        System.setProperty("http.proxyPort", "1");
        assertEquals("hata", ksoaps.servisGetSeries(URL));
        assertEquals("hata", ksoaps.servisUserAdd(URL, EMAIL, "android"));
    }
}
