/*
 * Tests veritabani under Robolectric: its series, categories, images, favourites, watch states,
 * resume points, downloads and alternative favourites. setUp opens it on the test application
 * before every test, so each test works only with the rows it inserts itself. seri builds a
 * dbseriler that varies only by id, name, category list, year and show flag. adlar turns query
 * results into names so that their order can be compared.
 */
package talrovia.aniwa.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import talrovia.aniwa.adapter.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class VeritabaniTest {

    private veritabani db;

    @Before
    public void setUp() {
        db = new veritabani(RuntimeEnvironment.getApplication());
    }

    private static dbseriler seri(int id, String name, String katagori, int yil, String show) {
        // The other fields are derived from id ("tr1", "en1" and "7.1" for id 1) or fixed at 24
        // and 12. show, the last argument, decides whether list queries return the series.
        return new dbseriler(id, name, katagori, "tr" + id, "en" + id, yil, "7." + id, 24, 12, "True", show);
    }

    private static List<String> adlar(List<dbseriler> seriler) {
        List<String> adlar = new ArrayList<>();
        for (dbseriler s : seriler) {
            adlar.add(s.getname());
        }
        return adlar;
    }

    @Test
    public void katalogListelerGosterilenSerileriSuzer() {
        db.insertseri(seri(1, "Cimen", ",3,5,8,", 2014, "True"));
        db.insertseri(seri(2, "Agac", ",15,", 2016, "true"));
        db.insertseri(seri(3, "Bulut", ",5,", 2014, "TRUE"));
        db.insertseri(seri(4, "Deniz", "5", 2014, "False"));
        db.insertseri(seri(5, "Ejder", ",2,5,", 2018, "True"));

        // Shown series come back sorted by name. "True" and "true" count as shown, but Bulut's
        // "TRUE" and Deniz's "False" do not.
        assertEquals(Arrays.asList("Agac", "Cimen", "Ejder"), adlar(db.getallseries()));
        // A category matches only where it appears as ,5, in the comma-wrapped list, so ,3,5,8,
        // and ,2,5, match.
        assertEquals(Arrays.asList("Cimen", "Ejder"), adlar(db.getkatseries("5")));
        assertEquals(Arrays.asList("Cimen"), adlar(db.gettarihseries(2014)));
        // These are the years of shown series, distinct and newest first.
        assertEquals(Arrays.asList(2018, 2016, 2014), db.getallkatagoritarih());

        dbseriler guncel = seri(2, "Agac 2", ",15,", 2016, "False");
        // updateseri returns the number of rows changed. Setting show to False drops Agac from the
        // lists, while kontseriler still finds it by id.
        assertEquals(1, db.updateseri(guncel));
        assertEquals(Arrays.asList("Cimen", "Ejder"), adlar(db.getallseries()));
        assertEquals("Agac 2", db.kontseriler(2).getname());
        // sonseries returns series 5, the highest id inserted.
        assertEquals(5, db.sonseries().getid());

        // An unknown id gives null from kontseriler, but an empty dbseriler with id 0 and a null
        // name from getseries, so callers must test the two differently.
        assertNull(db.kontseriler(99));
        dbseriler bos = db.getseries(99);
        assertEquals(0, bos.getid());
        assertNull(bos.getname());
    }

    @Test
    public void sonEklenenlerEnBuyukOnIdyiVerir() {
        for (int id = 1; id <= 12; id++) {
            // Twelve series are inserted, and only id 12 is hidden.
            db.insertseri(seri(id, "Seri " + id, ",1,", 2000 + id, id == 12 ? "False" : "True"));
        }
        List<dbseriler> son = db.getsoseries();
        // getsoseries returns ten shown series by descending id, 11 down to 2: it skips the hidden
        // 12 and drops 1.
        assertEquals(10, son.size());
        assertEquals(11, son.get(0).getid());
        assertEquals(2, son.get(9).getid());
    }

    @Test
    public void kategorilerVeGorseller() {
        db.insertkatagori(new dbkatagori(2, "Macera", "Adventure"));
        db.insertkatagori(new dbkatagori(7, "Aksiyon", "Action"));
        // Aksiyon, inserted second, is listed first. sonkatagori gives id 7, the highest.
        assertEquals("Aksiyon", db.getallkatagori().get(0).getkatagoritr());
        assertEquals(7, db.sonkatagori().getid());
        assertEquals("Macera", db.kontkatagori(2).getkatagoritr());
        assertNull(db.kontkatagori(3));

        db.insertimage(new dbimage(1, 10, "http://a/1.png", "1.png"));
        // kontimage looks up by the first dbimage value (1), and getimageler by the second (10).
        assertNull(db.kontimage(2));
        // updateimage returns one changed row and replaces both the url and the file name.
        assertEquals(1, db.updateimage(new dbimage(1, 10, "http://a/2.png", "2.png")));
        assertEquals("http://a/2.png", db.getimageler(10).getimgurl());
        assertNull(db.getimageler(11));
        assertEquals(1, db.sonimageler().getid());
    }

    @Test
    public void favorilerVeIzlemeDurumu() {
        db.insertseri(seri(1, "Cimen", ",1,", 2014, "True"));
        db.insertseri(seri(2, "Agac", ",1,", 2014, "True"));

        assertNull(db.kontfavori(1));
        db.insertfavori(new dbfavori(0, 1));
        // The favourite for series 9, which is not stored, is left out of getallfavo, which lists
        // only stored series.
        db.insertfavori(new dbfavori(0, 9));
        assertEquals(1, db.getfavoris(1).getseri());
        assertEquals(Arrays.asList("Cimen"), adlar(db.getallfavo()));
        // deletefavori removes by series id.
        db.deletefavori(1);
        assertNull(db.kontfavori(1));
        assertTrue(db.getallfavo().isEmpty());

        assertNull(db.getizledim(2));
        // A dbizledim pairs a series id with a watch state, and getallizledim lists the series
        // that are in one state.
        db.insertizledim(new dbizledim(2, 1));
        db.insertizledim(new dbizledim(1, 3));
        assertEquals(Arrays.asList("Agac"), adlar(db.getallizledim(1)));
        // Moving series 2 to state 3 puts both series in that state, listed by name.
        assertEquals(1, db.updateizledim(new dbizledim(2, 3)));
        assertEquals(3, db.getizledim(2).getdurum());
        assertEquals(Arrays.asList("Agac", "Cimen"), adlar(db.getallizledim(3)));
    }

    @Test
    public void kalinanYerlerBolumBolumTutulur() {
        // Resume points are keyed by series and episode, so series 1 holds separate rows for
        // episodes 2 and 10.
        db.insertkalinan(new dbkalinan(0, 1, 2, "2. Bölüm", 1000));
        db.insertkalinan(new dbkalinan(0, 1, 10, "10. Bölüm", 500));
        assertEquals(1000, db.getkalinan(1, 2).getseek());
        assertNull(db.getkalinan(2, 2));

        // The update touches only the row for series 1, episode 2; the episode 10 row keeps 500.
        assertEquals(1, db.updatekalinan(new dbkalinan(0, 1, 2, "2. Bölüm", 4000)));
        assertEquals(4000, db.getkalinan(1, 2).getseek());
        assertEquals(500, db.getkalinan(1, 10).getseek());
        // getallkalinan lists the episode 10 row first.
        assertEquals("10. Bölüm", db.getallkalinan().get(0).getbolumn());

        db.deletekalinan(1, 2);
        assertNull(db.getkalinan(1, 2));
        assertNotNull(db.getkalinan(1, 10));
    }

    @Test
    public void indirilenlerVeAlternatifFavoriler() {
        for (String id : new String[]{"b", "a"}) {
            AppInfo info = new AppInfo();
            info.setId(id);
            info.setName("ad " + id);
            info.setUrl("http://x/" + id);
            info.setImage("img");
            db.insertindirilen(info);
        }
        // "b" was inserted first and comes back first, even though "a" sorts before it.
        assertEquals("b", db.getindirilen().get(0).getId());
        assertEquals("http://x/a", db.getindirilen().get(1).getUrl());
        db.deleteindirilen("b");
        assertEquals(1, db.getindirilen().size());
        assertEquals("a", db.getindirilen().get(0).getId());

        db.insertalternatiffavori(new hrefvalue3("http://s/1", "i1", "Naruto", "v2", "0"));
        db.insertalternatiffavori(new hrefvalue3("http://t/1", "i2", "Naruto", "v2", "1"));
        // Alternative favourites are keyed by name and the last value, so Naruto has one row under
        // "0" and one under "1".
        assertEquals("http://t/1", db.kontalternativfavori("Naruto", "1").gethref());
        assertNull(db.kontalternativfavori("Bleach", "0"));
        db.deletealternativfavori("Naruto", "0");
        // Deleting Naruto under "0" leaves the row under "1".
        assertTrue(db.getalternatiffavo("0").isEmpty());
        assertEquals("i2", db.getalternatiffavo("1").get(0).getimg());
    }

    @Test
    public void bolumKaynaklariylaYazilabilir() throws Exception {
        dbbolum bolum = new dbbolum();
        bolum.setalternatif(new ArrayList<>(Arrays.asList(new dbbolums())));
        // writeObject throws NotSerializableException unless dbbolum and the dbbolums in its
        // alternatif list can all be serialized, so reaching the end of the method is the check.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(bolum);
    }
}
