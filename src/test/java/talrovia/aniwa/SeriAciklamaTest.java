/*
 * Drives the seriAciklama series page and the yorumActivity comment screen under Robolectric
 * against a Sunucu started before each test and stopped after it. Tests seed the service through
 * ksoaps calls on URL, or the local database through veritabani, and then open the page with ac.
 * ac also keeps the activity's controller in denetci so that a test can recreate the page later.
 * The description and the comments load asynchronously, so the helpers aciklama and bekle poll
 * until each list has an adapter before metin reads a row's text by view id.
 */
package talrovia.aniwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talrovia.aniwa.Bekle.bekle;
import static talrovia.aniwa.Bekle.metin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sunucu.Sunucu;
import talrovia.aniwa.aciklama.aciklama_adapter;
import talrovia.aniwa.db.dbseriler;
import talrovia.aniwa.db.veritabani;
import talrovia.aniwa.ksoaplib.ksoaps;
import talrovia.aniwa.util.Utility;

@RunWith(RobolectricTestRunner.class)
public class SeriAciklamaTest {

    static final String URL = "http://www.site.example/";
    /**
     * A new Sunucu is made for each test, and the tests read its aniwa state directly to see what
     * a ksoaps call or the page stored.
     */
    Sunucu sunucu;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void baslat() throws Exception {
        sunucu = new Sunucu().baslat();
    }

    @After
    public void durdur() {
        sunucu.durdur();
    }

    /**
     * Every ac call sets this; the recreate test needs it after ac has returned the activity.
     */
    ActivityController<seriAciklama> denetci;

    seriAciklama ac(int seriid) {
        // The extras carry the series id the page loads by, plus the name, category, year and
        // image texts it is opened with. The description and the comments themselves come from the
        // service.
        Intent intent = new Intent(app, seriAciklama.class).putExtra("seriid", seriid).putExtra("name", "Seri")
                .putExtra("kategori", "Macera").putExtra("yil", "Yıl: 2014").putExtra("image", "R.drawable.television");
        denetci = Robolectric.buildActivity(seriAciklama.class, intent).setup();
        return denetci.get();
    }

    static RecyclerView yorumlar(seriAciklama activity) {
        // The root view of the fragment in R.id.root_frame is the comments RecyclerView; the cast
        // fails if that view changes type.
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.root_frame).getView();
    }

    /** The description tab's list, once it and the comments are read. */
    static RecyclerView aciklama(seriAciklama activity) throws InterruptedException {
        RecyclerView aciklama = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof aciklama_adapter) aciklama = (RecyclerView) f.getView();
        }
        // This is an effectively final copy, because the lambda below cannot capture the
        // reassigned local. If no fragment is an aciklama_adapter, it is null and the lambda
        // throws NullPointerException.
        RecyclerView aciklamaListe = aciklama;
        // Each list gets its adapter only after its data arrive, so waiting for both keeps callers
        // from reading empty rows.
        bekle(() -> aciklamaListe.getAdapter() != null && yorumlar(activity).getAdapter() != null);
        return aciklama;
    }

    @Test
    public void showsDescriptionAndCommentsWithSpoilerHiddenUntilAsked() throws Exception {
        ksoaps.servisUserAdd(URL, "ali@gmail.com", "android");
        // The spoiler is stored between <spolier> and <-spolier>. The page shows "Çok güzel" as
        // the message and "sonunda kazanıyorlar" in labelspo, and it keeps spoliertext hidden
        // until buttonspolier is pressed.
        ksoaps.servisSetYorum(URL, 1, "ali@gmail.com", "Çok güzel<spolier>sonunda kazanıyorlar<-spolier>");

        seriAciklama activity = ac(1);
        RecyclerView aciklama = aciklama(activity);

        assertEquals("Bulutların üstündeki şehri koruyan genç muhafızların hikâyesi.", metin(aciklama, 0, R.id.message_view));
        RecyclerView liste = yorumlar(activity);
        assertEquals("ali", metin(liste, 0, R.id.username));
        assertEquals("Çok güzel", metin(liste, 0, R.id.message_view));
        // Row 0 is bound by now; findViewHolderForAdapterPosition returns null for a row that is
        // not laid out.
        View satir = liste.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("sonunda kazanıyorlar", metin(liste, 0, R.id.labelspo));
        assertEquals(View.GONE, satir.findViewById(R.id.spoliertext).getVisibility());
        satir.findViewById(R.id.buttonspolier).performClick();
        assertEquals(View.VISIBLE, satir.findViewById(R.id.spoliertext).getVisibility());
    }

    @Test
    public void pageRebuiltByTheSystemKeepsItsSeries() throws Exception {
        ksoaps.servisUserAdd(URL, "ali@gmail.com", "android");
        ksoaps.servisSetYorum(URL, 2, "ali@gmail.com", "Sıcacık");
        ac(2);
        // recreate destroys the activity and rebuilds it with the same intent, as the system does
        // on a configuration change. Series 2's description and comment must then load again from
        // seriid alone.
        seriAciklama activity = denetci.recreate().get();
        assertEquals("Küçük bir çay ocağında geçen gündelik komedi.", metin(aciklama(activity), 0, R.id.message_view));
        assertEquals("Sıcacık", metin(yorumlar(activity), 0, R.id.message_view));
    }

    @Test
    public void commentWrittenReachesServiceAndCommentsReload() throws Exception {
        ksoaps.servisUserAdd(URL, "ali@gmail.com", "android");
        // The e-mail stored here is the account yorumActivity posts under; it is switched below so
        // that the service refuses a post.
        Utility.setea(app, "ali@gmail.com");
        seriAciklama activity = ac(2);
        bekle(() -> yorumlar(activity).getAdapter() != null);
        // Series 2 starts with no comments, so its adapter is set but empty.
        assertEquals(0, yorumlar(activity).getAdapter().getItemCount());

        ((TabLayout) activity.findViewById(R.id.materialup_tabs)).getTabAt(1).select();
        activity.findViewById(R.id.flaticon).performClick();
        // flaticon starts yorumActivity for a result. The recorded intent builds that screen here
        // and later carries the result back to the page.
        ShadowActivity.IntentForResult istek = shadowOf(activity).getNextStartedActivityForResult();
        yorumActivity yorum = Robolectric.buildActivity(yorumActivity.class, istek.intent).setup().get();

        shadowOf(yorum).clickMenuItem(0);
        // Menu item 0 with an empty comment neither closes the screen nor reaches the service.
        assertFalse(yorum.isFinishing());
        assertTrue(sunucu.aniwa.yorumlar.isEmpty());

        ((EditText) yorum.findViewById(R.id.edityorumlar)).setText("Harika");
        yorum.findViewById(R.id.button1).performClick();
        ((EditText) yorum.findViewById(R.id.editspolier)).setText("sonu");
        // a post the service refuses (unknown e-mail) keeps the screen open
        Utility.setea(app, "veli@gmail.com");
        shadowOf(yorum).clickMenuItem(0);
        // The service answers "yok" for an unknown e-mail, and the screen shows that answer as a
        // toast.
        bekle(() -> "yok".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(yorum.isFinishing());
        Utility.setea(app, "ali@gmail.com");
        shadowOf(yorum).clickMenuItem(0);
        // On "tamam" the screen finishes; the post completes asynchronously, so bekle waits for
        // it.
        bekle(yorum::isFinishing);
        // The comment and the spoiler text are joined as comment<spolier>spoiler<-spolier>, so
        // "Harika" and "sonu" give "Harika<spolier>sonu<-spolier>".
        assertEquals("Harika<spolier>sonu<-spolier>", sunucu.aniwa.yorumlar.get(0).getString("yorum"));
        assertEquals("tamam", ShadowToast.getTextOfLatestToast());

        // Even a cancelled result with no data makes the page show flaticon again and reload its
        // comments.
        shadowOf(activity).receiveResult(istek.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flaticon).getVisibility());
        // Advancing the main looper by two seconds of virtual time runs delayed work before bekle
        // polls for the one new comment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        bekle(() -> yorumlar(activity).getAdapter() != null && yorumlar(activity).getAdapter().getItemCount() == 1);
        assertEquals("Harika", metin(yorumlar(activity), 0, R.id.message_view));
    }

    @Test
    public void blockPickerOfLongSeriesOpensEpisodesWithBounds() throws Exception {
        veritabani db = new veritabani(app);
        // Series 3 must be in the local database for the block picker. Its values 150 and 130 both
        // lie within 101-200, so two blocks of 100 episodes are offered.
        db.insertseri(new dbseriler(3, "Uzun Yol", ",3,11,", "Macera", "Adventure", 2014, "8.9", 150, 130, "False", "True"));
        seriAciklama activity = ac(3);
        // Running the posted main-thread work lets the page read series 3 before flaticon2 is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.flaticon2).performClick();
        AlertDialog secim = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, secim.getListView().getCount());
        assertEquals("101-200 Bölüm", secim.getListView().getItemAtPosition(1));
        // Picking position 1, the block labelled "101-200 Bölüm", opens BolumlerActivity with
        // kucuk 101 and buyuk 200.
        secim.getListView().performItemClick(null, 1, 1);

        Intent bolumler = shadowOf(activity).getNextStartedActivity();
        assertEquals(BolumlerActivity.class.getName(), bolumler.getComponent().getClassName());
        assertEquals(3, bolumler.getIntExtra("seriid", 0));
        assertEquals(101, bolumler.getIntExtra("kucuk", 0));
        assertEquals(200, bolumler.getIntExtra("buyuk", 0));
    }
}
