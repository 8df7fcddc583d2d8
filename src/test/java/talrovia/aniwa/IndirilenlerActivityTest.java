/*
 * Tests the downloads screen together with DownloadService: a full download started from the
 * episode list, pausing a running download, and a file already present in the download folder. ac
 * stores a row the way the episode screen's İndir choice does and opens IndirilenlerActivity. The
 * app then asks for a DownloadService start, which servis runs by hand. satir polls the first row
 * until its status text matches. Each test has its own Sunucu. The pause test gives it a latch and
 * releases it only after the pause click.
 */
package talrovia.aniwa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sunucu.AniwaServisi;
import sunucu.Sunucu;
import talrovia.aniwa.adapter.AppInfo;
import talrovia.aniwa.adapter.RecyclerViewAdapter.AppViewHolder;
import talrovia.aniwa.db.veritabani;
import talrovia.aniwa.servisler.DownloadService;

@RunWith(RobolectricTestRunner.class)
public class IndirilenlerActivityTest {

    /**
     * Prefix of every video URL used here. The tests append a file name such as 2-1.mp4.
     */
    private static final String VIDEO = "http://www.site.example/video/";
    private final Application app = RuntimeEnvironment.getApplication();
    private Sunucu sunucu;

    @Before
    public void setUp() throws Exception {
        sunucu = new Sunucu().baslat();
    }

    @After
    public void tearDown() {
        sunucu.durdur();
    }

    /** Stores the episode as BolumlerActivity's "İndir" does and opens the list, with "action" when given. */
    private Activity ac(String url, String name, String action) {
        AppInfo info = new AppInfo();
        info.setId(url);
        info.setName(name);
        info.setUrl(url);
        info.setImage("http://www.site.example/img/seri3.png");
        // Writes straight into the local table, so the row exists before the activity loads its
        // list.
        new veritabani(app).insertindirilen(info);
        Intent intent = new Intent(app, IndirilenlerActivity.class);
        // With action set, the screen opens as it does after the İndir choice and requests a
        // download. Without it, no service start is expected, as the last test asserts.
        if (action != null) {
            intent.putExtra("action", action);
        }
        return Robolectric.buildActivity(IndirilenlerActivity.class, intent).setup().get();
    }

    private static File dosya(String name) {
        // Download target: the row name plus .mp4, under Animeizle on external storage. The tests
        // read finished files here and also pre-write them.
        return new File(Environment.getExternalStorageDirectory(), "Animeizle/" + name + ".mp4");
    }

    /** Runs the DownloadService start the app asked for. */
    private void servis() {
        // Robolectric records startService calls without running them. So the next recorded start
        // is taken, checked to target DownloadService, and driven through create and
        // onStartCommand. Each call uses up one recorded start.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    /** The list's row once it shows durum (up to 10 s). */
    private static AppViewHolder satir(Activity activity, String durum) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        AppViewHolder row = null;
        // 1000 rounds of a looper idle plus a 10 ms sleep, about 10 s. The holder can be null
        // until the first layout, hence the null check.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            row = (AppViewHolder) list.findViewHolderForAdapterPosition(0);
            if (row != null && durum.contentEquals(row.tvStatus.getText())) {
                break;
            }
            Thread.sleep(10);
        }
        // Fails with the last status seen when the wanted status never appeared.
        assertEquals(durum, String.valueOf(row.tvStatus.getText()));
        return row;
    }

    @Test
    public void episodeChosenForDownloadEndsAsFinishedFile() throws Exception {
        // Even with kucuk and buyuk both 0, the first row is episode 1 of series 2, as the URL
        // asserted below shows.
        Intent bolumler = new Intent(app, BolumlerActivity.class).putExtra("seriid", 2).putExtra("kucuk", 0).putExtra("buyuk", 0);
        Activity liste = Robolectric.buildActivity(BolumlerActivity.class, bolumler).setup().get();
        RecyclerView rv = liste.findViewById(R.id.bolumler_recycler_view);
        Bekle.bekle(() -> rv.getAdapter() != null);
        // Called only for its layout, so the first row has a holder to click.
        Bekle.metin(rv, 0, R.id.tvName);
        // Row click, then source 0 in the first dialog and item 1 (İndir) in the second.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);

        // İndir opens IndirilenlerActivity with the video URL in the action extra. The same intent
        // is then used to build that activity here.
        Intent intent = shadowOf(liste).getNextStartedActivity();
        assertEquals(VIDEO + "2-1.mp4", intent.getStringExtra("action"));
        Activity activity = Robolectric.buildActivity(IndirilenlerActivity.class, intent).setup().get();
        servis();

        AppViewHolder row = satir(activity, "Tamamlandı");
        assertEquals(100, row.progressBar.getProgress());
        // The saved name is the row's name with " - 1" appended. Its bytes must equal what
        // AniwaServisi.video gives for the same path, so the whole response was written.
        assertArrayEquals(AniwaServisi.video("/video/2-1.mp4"), Files.readAllBytes(dosya("Çay Ocağı Günlükleri 1. Bölüm - 1").toPath()));
        // The count reaches the server asynchronously, so the test polls until the counter under
        // 2-1-2 is 1.
        Bekle.bekle(() -> Integer.valueOf(1).equals(sunucu.aniwa.sayilar.get("2-1-2")));
    }

    @Test
    public void tapOnRunningDownloadPausesIt() throws Exception {
        // With its count at 1, the latch keeps the video transfer from finishing until countDown.
        // This leaves the row in İndiriliyor long enough to be clicked.
        CountDownLatch kapi = new CountDownLatch(1);
        sunucu.aniwa.videoKapisi = kapi;
        Activity activity = ac(VIDEO + "3-6.mp4", "Seri 3 Bolum 6", VIDEO + "3-6.mp4");
        servis();

        // A click on a running row pauses it. The click requests another service start, which the
        // second servis call runs.
        satir(activity, "İndiriliyor").btnDownload.performClick();
        servis();
        // Released only after the pause has been delivered, so the file stays partly written.
        kapi.countDown();

        satir(activity, "Duraklatıldı");
        long boy = dosya("Seri 3 Bolum 6").length();
        // Partial means some bytes were written, but fewer than the full video.
        assertTrue(boy + " bytes", boy > 0 && boy < AniwaServisi.video("/video/3-6.mp4").length);
    }

    @Test
    public void finishedFileInFolderShowsFullAndOpensAsVideo() throws Exception {
        File file = dosya("Seri 3 Bolum 7");
        file.getParentFile().mkdirs();
        // 3*1024*1024/2 = 1572864 bytes, which shows as 1.50M. The row counts as finished without
        // any service start.
        Files.write(file.toPath(), new byte[3 * 1024 * 1024 / 2]);

        Activity activity = ac(VIDEO + "3-7.mp4", "Seri 3 Bolum 7", null);
        AppViewHolder row = satir(activity, "Tamamlandı");
        assertEquals(100, row.progressBar.getProgress());
        assertEquals("1.50M/1.50M", String.valueOf(row.tvDownloadPerSize.getText()));
        assertNull(shadowOf(app).getNextStartedService());

        // On a finished row the button opens the file as video/mp4 through the app provider's
        // content Uri, with the spaces in the name percent-encoded.
        row.btnDownload.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        assertEquals("content://talrovia.aniwa.provider/external_files/Animeizle/Seri%203%20Bolum%207.mp4",
                view.getData().toString());
    }
}
