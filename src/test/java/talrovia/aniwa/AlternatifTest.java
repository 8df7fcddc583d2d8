/*
 * Robolectric tests that run AnaActivity and the series page and episode screens against a Sunucu,
 * which is started before each test and stopped after it. The helpers build on each other: ana
 * starts the main screen for a site index, seriler waits for the Seriler tab's rows, and
 * seriSayfasi follows the first row's tap into a series page and waits for it to be read. Most
 * tests loop over urltype 0 to 2, so each site's page handling is checked against the same shape
 * of data.
 */
package talrovia.aniwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talrovia.aniwa.Bekle.bekle;
import static talrovia.aniwa.Bekle.metin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sunucu.Sunucu;
import talrovia.aniwa.alternatif.AnaActivity;
import talrovia.aniwa.alternatif.BolumlerActivityAlternatif;
import talrovia.aniwa.alternatif.seriAciklamaAlternatif;

@RunWith(RobolectricTestRunner.class)
public class AlternatifTest {

    Sunucu sunucu;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void baslat() throws Exception {
        // Each test gets its own Sunucu instance, so entries added to its sets during one test end
        // with that test.
        sunucu = new Sunucu().baslat();
    }

    @After
    public void durdur() {
        sunucu.durdur();
    }

    static AnaActivity ana(int urltype) {
        // setup takes the activity through create, start and resume, so its tabs exist and their
        // page reads have begun.
        return Robolectric.buildActivity(AnaActivity.class, new Intent(RuntimeEnvironment.getApplication(), AnaActivity.class)
                .putExtra("urltype", urltype)).setup().get();
    }

    /** The Seriler tab's list, once the site's series list is read (rows laid out). */
    static RecyclerView seriler(Activity activity) throws InterruptedException {
        RecyclerView liste = activity.findViewById(R.id.seriler_recycler_view);
        // The adapter is null until the page arrives, so it is waited on before row 0 is read.
        bekle(() -> liste.getAdapter() != null);
        metin(liste, 0, R.id.seriname);
        return liste;
    }

    /** The series page of the site's first series, opened from the Seriler tab, once read. */
    static seriAciklamaAlternatif seriSayfasi(int urltype) throws InterruptedException {
        AnaActivity ana = ana(urltype);
        // Robolectric records the intent this tap starts instead of launching it, and the next
        // line builds the series page from that intent.
        seriler(ana).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.serilist).performClick();
        seriAciklamaAlternatif sayfa = Robolectric.buildActivity(seriAciklamaAlternatif.class,
                shadowOf(ana).getNextStartedActivity()).setup().get();
        RecyclerView aciklama = sayfa.findViewById(R.id.my_recycler_view);
        // The adapter and a non-empty year line must both be present before the page is returned.
        bekle(() -> aciklama.getAdapter() != null && ((TextView) sayfa.findViewById(R.id.seriaciklamayil)).length() > 0);
        return sayfa;
    }

    @Test
    public void seriesTabListsEachSitesSeriesAndSearchNarrowsThem() throws Exception {
        // Each row holds one site's three series names in list order, then a query meant to match
        // only the middle one. For example, "fener" must keep "Deniz Feneri Kulübü", so the filter
        // has to ignore case.
        String[][] siteler = {{"Kızıl Kanat", "Deniz Feneri Kulübü", "Gölge Avcısı", "fener"},
                {"Bulut Postası", "Mavi Mutfak", "Sessiz Orman", "mutfak"},
                {"Taş Robot", "Yaz Festivali", "Kayıp Harita", "festival"}};
        // Smallest setQuery time over the three sites, in nanoseconds, compared with 0.2 s at the
        // end.
        long enAz = Long.MAX_VALUE;
        for (int urltype = 0; urltype < 3; urltype++) {
            AnaActivity activity = ana(urltype);
            RecyclerView liste = seriler(activity);
            assertEquals(3, liste.getAdapter().getItemCount());
            for (int i = 0; i < 3; i++) {
                assertEquals(siteler[urltype][i], metin(liste, i, R.id.seriname));
            }
            // The search box is the action view of the options menu's first item.
            SearchView ara = (SearchView) shadowOf(activity).getOptionsMenu().getItem(0).getActionView();
            long once = System.nanoTime();
            ara.setQuery(siteler[urltype][3], false);
            enAz = Math.min(enAz, System.nanoTime() - once);
            // the filter's thread leaves the shown list alone until the screen takes the new one
            Thread.sleep(300);
            assertEquals(3, liste.getAdapter().getItemCount());
            String kalan = siteler[urltype][1];
            // the filter runs on its own thread, then the list is laid out again
            bekle(() -> liste.getChildCount() == 1 && kalan.equals(((TextView) liste.getChildAt(0).findViewById(R.id.seriname)).getText().toString()));
            // The count drops to one only once the list shows the one row; for example, "Mavi
            // Mutfak" for site 1.
            assertEquals(1, liste.getAdapter().getItemCount());
        }
        // typing does not hold up the screen (the first time, classes are still being loaded)
        assertTrue(enAz < 200_000_000L);
    }

    @Test
    public void seriesPageShowsYearEpisodesCategoriesAndDescription() throws Exception {
        // Per site: the year line, the category line and the first description row. Spacing,
        // rating format and trailing commas differ by site, and the strings must match exactly.
        String[][] beklenen = {
                {"Yıl : 2015  Bolum:12  Puan: 7.8 / 10", "Aksiyon,Macera,", "Kanatlı bir savaşçının göklerdeki son görevi."},
                {"Yıl : 2016  Bolum:10  Puan: 8.4", " Macera, Fantastik", "Bulutlar arasında mektup taşıyan genç bir postacı."},
                {"Yıl : 2014  Bolum:25", "Aksiyon, Bilim Kurgu", "Dağdan çıkarılan eski bir robot yeniden uyanır."}};
        // Anizm's and Aitr's pages of these series have no image
        sunucu.siteler.resimsiz.add("bulut-postasi");
        sunucu.siteler.resimsiz.add("tas-robot");
        for (int urltype = 0; urltype < 3; urltype++) {
            // The first series of each site, the same one listed first in the Seriler test.
            seriAciklamaAlternatif sayfa = seriSayfasi(urltype);
            assertEquals(beklenen[urltype][0], ((TextView) sayfa.findViewById(R.id.seriaciklamayil)).getText().toString());
            assertEquals(beklenen[urltype][1], ((TextView) sayfa.findViewById(R.id.seriaciklamakategori)).getText().toString());
            // The description is read from row 0 of the page's RecyclerView.
            assertEquals(beklenen[urltype][2], metin(sayfa.findViewById(R.id.my_recycler_view), 0, R.id.message_view));
        }
    }

    @Test
    public void starringTurkAnimeSeriesPutsItOnFavoritesTab() throws Exception {
        AnaActivity activity = ana(0);
        // Only site 0 is starred, through the star view of the first row.
        seriler(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.star).performClick();
        // The toast is the series name, then a fixed text ending in a space.
        assertEquals("Kızıl Kanat Favorilerinize eklendi. ", ShadowToast.getTextOfLatestToast());

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // Tab 3 is read right after selecting it with no wait, so the favorites list must be
        // filled at once.
        RecyclerView favoriler = activity.findViewById(R.id.favori_recycler_view);
        assertEquals(1, favoriler.getAdapter().getItemCount());
        assertEquals("Kızıl Kanat", metin(favoriler, 0, R.id.seriname));
    }

    @Test
    public void episodeListOfEachSiteOpensAnEpisode() throws Exception {
        // Expected address of episode 2 per site, which the tap must open.
        String[] bolum2 = {"http://www.turkanime.tv/izle/kizil-kanat/2", "http://www.anizm.tv/izle/bulut-postasi/2",
                "http://www.aitr.tv/izle/tas-robot/2"};
        // Episode counts per site, equal to the Bolum figures checked in the series page test.
        int[] sayilar = {12, 10, 25};
        for (int urltype = 0; urltype < 3; urltype++) {
            seriAciklamaAlternatif sayfa = seriSayfasi(urltype);
            // flaticon2 on the series page starts BolumlerActivityAlternatif.
            sayfa.findViewById(R.id.flaticon2).performClick();
            BolumlerActivityAlternatif bolumler = Robolectric.buildActivity(BolumlerActivityAlternatif.class,
                    shadowOf(sayfa).getNextStartedActivity()).setup().get();
            ListView liste = bolumler.findViewById(R.id.bolumler_list);
            bekle(() -> liste.getAdapter() != null);
            assertEquals(sayilar[urltype], liste.getAdapter().getCount());
            // Index 1 is the second link, so its text names the second episode.
            assertEquals("2. Bölüm", liste.getAdapter().getItem(1));

            // Tapping position 1 must open adresler's entry 1, the second episode.
            liste.performItemClick(null, 1, 1);
            Intent izle = shadowOf(bolumler).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, izle.getAction());
            assertEquals(bolum2[urltype], izle.getDataString());
        }
    }

    @Test
    public void siteThatDoesNotAnswerToasts() throws Exception {
        // The host is put in kapali before AnaActivity starts, so the first read of urltype 1
        // already runs with it.
        sunucu.siteler.kapali.add("www.anizm.tv");
        AnaActivity activity = ana(1);
        bekle(() -> "Anizm ile bağlantı kurulamadı. Tekrar deneyiniz".equals(ShadowToast.getTextOfLatestToast()));
        // onPostExecute skips oku on a failed read, so the Seriler list is never given an adapter.
        assertNull(((RecyclerView) activity.findViewById(R.id.seriler_recycler_view)).getAdapter());
    }
}
