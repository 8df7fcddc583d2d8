/*
 * Checks SettingActivity under Robolectric: each test builds the screen with start, works its
 * radio buttons, spinners or folder dialog, and then reads the values Utility stored. Picking a
 * theme stores it, finishes the screen and starts a new one so the theme applies. Spinner
 * positions are stored as mapped values. The folder dialog stores the chosen folder relative to
 * the external storage root and shows it on the screen.
 */
package talrovia.aniwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import talrovia.aniwa.util.Utility;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private SettingActivity start(Intent intent) {
        // setup runs create, start and resume. Idling afterwards runs the work the screen posted
        // while starting, so tests see its settled state.
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void pickingLightOrDarkThemeStoresItAndRecreatesTheScreen() {
        // With no theme stored, the dark theme is checked.
        SettingActivity dark = start(null);
        assertTrue(((RadioButton) dark.findViewById(R.id.tema_black)).isChecked());
        assertFalse(dark.isFinishing());

        dark.findViewById(R.id.tema_white).performClick();
        // The white theme stores 0 and the black theme stores 1.
        assertEquals(0, Utility.getTheme(app));
        assertTrue(dark.isFinishing());
        // The finishing screen starts a new SettingActivity; passing that intent to start builds
        // the next instance.
        Intent again = shadowOf(dark).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), again.getComponent().getClassName());

        SettingActivity light = start(again);
        assertTrue(((RadioButton) light.findViewById(R.id.tema_white)).isChecked());
        light.findViewById(R.id.tema_black).performClick();
        assertEquals(1, Utility.getTheme(app));
        assertTrue(light.isFinishing());
    }

    @Test
    public void soundAndScopeChoicesStoreTheMappedValues() {
        // These seed the stored values: sound 1 shows as "Default" and scope 0 shows as "Yok".
        Utility.setbildirimsesi(app, 1);
        Utility.setbildirim(app, 0);
        SettingActivity a = start(null);
        Spinner ses = a.findViewById(R.id.spinner);
        Spinner kapsam = a.findViewById(R.id.spinner1);
        assertEquals("Default", ses.getSelectedItem());
        assertEquals("Yok", kapsam.getSelectedItem());

        ses.setSelection(2);
        kapsam.setSelection(1);
        // The spinner selection listeners run through the main looper, so it must idle before the
        // stored values change.
        shadowOf(Looper.getMainLooper()).idle();
        // Sound position 2 stores R.raw.bildirim and position 0 stores 0. Scope positions are
        // stored unchanged, so 1 gives 1 and 2 gives 2.
        assertEquals(R.raw.bildirim, Utility.getbildirimsesi(app));
        assertEquals(1, (int) Utility.getbildirim(app));

        ses.setSelection(0);
        kapsam.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Utility.getbildirimsesi(app));
        assertEquals(2, (int) Utility.getbildirim(app));
    }

    @Test
    public void folderChosenInDialogIsStoredRelativeToStorageRootAndShown() {
        File root = Environment.getExternalStorageDirectory();
        // Download is made under the storage root so that the dialog lists it.
        new File(root, "Download").mkdirs();
        SettingActivity a = start(null);
        // With no folder stored, the label reads "Animeizle".
        assertEquals("Animeizle", ((TextView) a.findViewById(R.id.downloadpath)).getText().toString());

        a.findViewById(R.id.btnsec).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is a ListView of folder names. Tapping a name enters that folder and
        // refills this same list, so list stays usable for the later taps.
        ListView list = (ListView) shadowOf(dialog).getView();
        tap(list, "Download");
        // A new folder made through the dialog's button, then entered.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The neutral button opens a second dialog whose view is an EditText for the new folder's
        // name. Its positive button creates the folder inside the folder entered, here Download.
        AlertDialog isim = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(isim).getView()).setText("Anime");
        isim.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(root, "Download/Anime").isDirectory());
        tap(list, "Anime");
        // The positive button stores the entered folder, so root/Download/Anime is saved and shown
        // as "Download/Anime".
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Download/Anime", Utility.getdownloadadress(app));
        assertEquals("Download/Anime", ((TextView) a.findViewById(R.id.downloadpath)).getText().toString());
    }

    /**
     * Matches items against ad with equals and clicks the first match; if nothing matches, it
     * throws AssertionError and the test fails.
     */
    private static void tap(ListView list, String ad) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals(ad)) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError(ad + " listede yok");
    }
}
