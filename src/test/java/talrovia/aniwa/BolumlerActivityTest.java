/*
 * Checks BolumlerActivity's episode list for one block of a series. It follows the path from
 * tapping an episode, through the two choice dialogs, to a VIEW intent and a watch count recorded
 * at the server. Each test gets its own Sunucu, started before it and stopped after it.
 */
package talrovia.aniwa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static talrovia.aniwa.Bekle.bekle;
import static talrovia.aniwa.Bekle.metin;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sunucu.Sunucu;
import talrovia.aniwa.util.Utility;

@RunWith(RobolectricTestRunner.class)
public class BolumlerActivityTest {

    /**
     * Created in baslat and stopped in durdur for every test, so recorded counts never carry over
     * from one test to the next.
     */
    Sunucu sunucu;

    @Before
    public void baslat() throws Exception {
        sunucu = new Sunucu().baslat();
    }

    @After
    public void durdur() {
        sunucu.durdur();
    }

    @Test
    public void listsEpisodesOfTheBlockAndCountsTheWatchAtTheService() throws Exception {
        // The activity reads this stored email, so it is set before the activity is built.
        Utility.setea(RuntimeEnvironment.getApplication(), "ali@gmail.com");
        // Series 3 with kucuk 101 and buyuk 200. The list then shows 30 rows starting at episode
        // 101, fewer than the 100 that span covers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BolumlerActivity.class)
                .putExtra("seriid", 3).putExtra("kucuk", 101).putExtra("buyuk", 200);
        BolumlerActivity activity = Robolectric.buildActivity(BolumlerActivity.class, intent).setup().get();
        RecyclerView liste = activity.findViewById(R.id.bolumler_recycler_view);
        bekle(() -> liste.getAdapter() != null);

        assertEquals(30, liste.getAdapter().getItemCount());
        assertEquals("Uzun Yol 101. Bölüm", metin(liste, 0, R.id.tvName));
        assertEquals("İzlenme-İndirme: 0", metin(liste, 0, R.id.tvEmailId));

        // Tapping the first row opens a source chooser. Position 1 is picked there. In the next
        // dialog, whose position 1 reads İndir, position 0 is clicked, which is the watch action.
        liste.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog kaynaklar = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Talrovia Fansub - TALROVIA", kaynaklar.getListView().getItemAtPosition(0).toString());
        assertEquals("Anime Kulübü - VK", kaynaklar.getListView().getItemAtPosition(1).toString());
        kaynaklar.getListView().performItemClick(null, 1, 1);
        AlertDialog izleIndir = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("İndir", izleIndir.getListView().getItemAtPosition(1).toString());
        izleIndir.getListView().performItemClick(null, 0, 0);

        Intent izle = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, izle.getAction());
        // The URL carries the episode key 3-101 and kaynak=2 for the source at list position 1.
        assertEquals("http://www.site.example/video/3-101.mp4?kaynak=2", izle.getDataString());
        assertEquals("video/*", izle.getType());
        // The watch count reaches the server in the background, so the test polls until this key's
        // counter is 1.
        bekle(() -> Integer.valueOf(1).equals(sunucu.aniwa.sayilar.get("3-101-1")));
    }
}
