/*
 * Drives MainActivity against a fresh Sunucu for each test. It covers the sync that fills the
 * tabs, search filtering, the failure path that keeps existing database rows, first-run account
 * storage, the star and watch-state toggles, the category and year drill-downs with back
 * navigation, and the menu. ac is the common entry: it stores an email first, so no account
 * permission is asked, and then waits for the pager adapter. adlar joins the series names of a
 * list, laying each row out through metin.
 */
package talrovia.aniwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talrovia.aniwa.Bekle.bekle;
import static talrovia.aniwa.Bekle.metin;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import sunucu.Sunucu;
import talrovia.aniwa.alternatif.AnaActivity;
import talrovia.aniwa.db.dbkatagori;
import talrovia.aniwa.db.dbseriler;
import talrovia.aniwa.db.veritabani;
import talrovia.aniwa.util.Utility;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    Sunucu sunucu;
    /**
     * A field initialiser, so it runs again for each test instance JUnit creates.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void baslat() throws Exception {
        sunucu = new Sunucu().baslat();
    }

    @After
    public void durdur() {
        sunucu.durdur();
    }

    /** MainActivity after its sync, for the stored user ali. */
    MainActivity ac() throws Exception {
        // With an email already stored, the activity does not ask for GET_ACCOUNTS. The first test
        // checks this through a null last request.
        Utility.setea(app, "ali@gmail.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The test takes the pager's adapter as the sign that the sync has finished.
        bekle(() -> pager.getAdapter() != null);
        return activity;
    }

    static String adlar(RecyclerView liste) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < liste.getAdapter().getItemCount(); i++) {
            // Each name is followed by ';', so three rows give "A;B;C;" and an empty list gives
            // "".
            s.append(metin(liste, i, R.id.seriname)).append(';');
        }
        return s.toString();
    }

    @Test
    public void syncFillsTheTabsAndHataKeepsTheDatabaseRows() throws Exception {
        veritabani db = new veritabani(app);
        // Seeds rows that exist before the sync: series 1 under a name the lists never show
        // afterwards, and category 2, whose Turkish name still reads the same after the sync.
        db.insertseri(new dbseriler(1, "Eski Ad", ",1,", "Aksiyon", "Action", 2014, "5", 24, 10, "False", "True"));
        db.insertkatagori(new dbkatagori(2, "Güldürü", "Comedy"));

        MainActivity activity = ac();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("Favoriler", tabs.getTabAt(3).getText());
        // The recently-added tab and the all-series tab hold the same three series, in different
        // orders.
        assertEquals("Uzun Yol;Çay Ocağı Günlükleri;Gökyüzü Muhafızları;", adlar(activity.findViewById(R.id.soneklenenler_recycler_view)));
        RecyclerView seriler = activity.findViewById(R.id.seriler_recycler_view);
        assertEquals("Gökyüzü Muhafızları;Uzun Yol;Çay Ocağı Günlükleri;", adlar(seriler));
        // The third row's info line joins year, score and episode count in this exact spacing.
        assertEquals("Yapım yılı :2016   Puan :7.4   Bölüm :8/?", metin(seriler, 2, R.id.seriyil));
        assertEquals("Güldürü", db.kontkatagori(2).getkatagoritr());
        assertEquals("http://www.site.example/img/seri3.png", db.getimageler(3).getimgurl());

        // A one-element array, so the anonymous observer can set it. It turns true once the
        // adapter reports a full data change.
        boolean[] yenilendi = {false};
        seriler.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                yenilendi[0] = true;
            }
        });
        // A query in capitals still matches "Uzun Yol", so the filter ignores case.
        activity.searchView.setQuery("UZUN", false);
        // the filter's thread leaves the shown list alone until the screen takes the new one
        Thread.sleep(300);
        // After the sleep the filter thread has had time to run. The main looper has not run yet,
        // so the count must still be 3.
        assertEquals(3, seriler.getAdapter().getItemCount());
        // bekle idles the main looper, which hands the filtered list to the adapter and fires
        // onChanged.
        bekle(() -> yenilendi[0]);
        assertEquals("Uzun Yol;", adlar(seriler));

        // Points the server base at a path whose calls fail. The next ac() still gets a pager
        // adapter, shows the error toast, and lists the three series kept in the database.
        Utility.setorgurl(app, "http://www.site.example/yok/");
        activity = ac();
        assertEquals("Veriler sunucudan çekilemedi.", ShadowToast.getTextOfLatestToast());
        assertEquals("Gökyüzü Muhafızları;Uzun Yol;Çay Ocağı Günlükleri;", adlar(activity.findViewById(R.id.seriler_recycler_view)));
    }

    @Test
    public void firstRunStoresTheAccountAndRegistersIt() throws Exception {
        // No email is stored here, so the activity asks for GET_ACCOUNTS during setup.
        shadowOf(AccountManager.get(app)).addAccount(new Account("ayse@gmail.com", "com.google"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest istek = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.GET_ACCOUNTS, istek.requestedPermissions[0]);

        // When the permission is denied, the stored email becomes "yok".
        activity.onRequestPermissionsResult(istek.requestCode, istek.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("yok", Utility.getea(app));

        // The grant in the shadow application must come before the GRANTED answer is replayed.
        // Only then does reading the single added account succeed, and its email is stored and
        // reported to the server with type android.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        activity.onRequestPermissionsResult(istek.requestCode, istek.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("ayse@gmail.com", Utility.getea(app));
        bekle(() -> "android".equals(sunucu.aniwa.kayitTipi.get("ayse@gmail.com")));
    }

    @Test
    public void rowStarAndWatchStateChangeTheTableAndTheService() throws Exception {
        MainActivity activity = ac();
        RecyclerView seriler = activity.findViewById(R.id.seriler_recycler_view);
        // Called only for its layout, so row 0 has a holder whose views can be clicked.
        metin(seriler, 0, R.id.seriname);
        View satir = seriler.findViewHolderForAdapterPosition(0).itemView;
        ImageView star = satir.findViewById(R.id.star);
        veritabani db = new veritabani(app);

        // Row 0 of the all-series list is series 1. The first tap sets the tag to "1", stores a
        // favourite row, toasts and sends the email|id pair to the server. The second tap undoes
        // both the local row and the server entry.
        star.performClick();
        assertEquals("1", star.getTag());
        assertEquals(1, db.getfavoris(1).getseri());
        assertEquals("Gökyüzü Muhafızları Favorilerinize eklendi. ", ShadowToast.getTextOfLatestToast());
        bekle(() -> sunucu.aniwa.favoriler.contains("ali@gmail.com|1"));
        star.performClick();
        assertNull(db.getfavoris(1));
        bekle(() -> sunucu.aniwa.favoriler.isEmpty());

        // After both taps, the state is the one izledim sets. The local table holds 1, the name
        // turns #00ffff, and the server stores 1 under email|id.
        satir.findViewById(R.id.izliyorum).performClick();
        satir.findViewById(R.id.izledim).performClick();
        assertEquals(1, db.getizledim(1).getdurum());
        assertEquals(Color.parseColor("#00ffff"), ((TextView) satir.findViewById(R.id.seriname)).getCurrentTextColor());
        bekle(() -> Integer.valueOf(1).equals(sunucu.aniwa.izlemeler.get("ali@gmail.com|1")));
    }

    @Test
    public void categoriesAndYearsListAndOpenTheirSeries() throws Exception {
        MainActivity activity = ac();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Idling lets the tab switch finish before the category views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TabHost kategoriler = activity.findViewById(R.id.tabhost1);
        ListView katlist = activity.findViewById(R.id.kategori_list);
        assertEquals("Bilim Kurgu", katlist.getItemAtPosition(1));
        // Clicking the category at position 1 moves the inner TabHost to its series list. Back
        // returns to tab 0 without finishing the activity.
        katlist.performItemClick(null, 1, 1);
        assertEquals(1, kategoriler.getCurrentTab());
        assertEquals("Uzun Yol;", adlar(activity.findViewById(R.id.kategori_recycler_view)));
        activity.onBackPressed();
        assertEquals(0, kategoriler.getCurrentTab());
        assertFalse(activity.isFinishing());

        ((TabHost) activity.findViewById(R.id.tabhost)).setCurrentTab(1);
        TabHost yillar = activity.findViewById(R.id.tabhost2);
        ListView yillist = activity.findViewById(R.id.yil_list);
        // Position 2 of the year list is 2014, and two series belong to that year.
        assertEquals(2014, yillist.getItemAtPosition(2));
        yillist.performItemClick(null, 2, 2);
        assertEquals(1, yillar.getCurrentTab());
        assertEquals("Gökyüzü Muhafızları;Uzun Yol;", adlar(activity.findViewById(R.id.yil_recycler_view)));
        // The first back press leaves the year's series list. The second, with nothing left to go
        // back to, finishes the activity.
        activity.onBackPressed();
        assertEquals(0, yillar.getCurrentTab());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuOpensDownloadsProfileSourcesAndSettingsWhoseReturnRecreatesTheScreen() throws Exception {
        MainActivity activity = ac();
        // Each menu click records one started activity, and getNextStartedActivity reads them back
        // in order.
        shadowOf(activity).clickMenuItem(R.id.menu_indirilenler);
        assertEquals(IndirilenlerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_profil);
        assertEquals(ProfilActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_anizm);
        Intent kaynak = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnaActivity.class.getName(), kaynak.getComponent().getClassName());
        // The source entry opens AnaActivity with urltype 1.
        assertEquals(1, kaynak.getIntExtra("urltype", -1));

        shadowOf(activity).clickMenuItem(R.id.menu_ayarlar);
        Intent ayarlar = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), ayarlar.getComponent().getClassName());
        // Not changing configuration before the result arrives. Any result from settings, even
        // RESULT_CANCELED, makes the activity recreate itself, which shows after an idle as
        // changing configurations and destroyed.
        assertFalse(activity.isChangingConfigurations());
        shadowOf(activity).receiveResult(ayarlar, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isChangingConfigurations());
        assertTrue(activity.isDestroyed());
    }
}
