/*
 * Runs the real MainActivity against a freshly started Sunucu and prints a text picture of its
 * first screen: the toolbar title, the tabs with the selected one in brackets, and one line per
 * row of the recently-added list. The account, the permission grant and the replayed permission
 * answer must all come before the wait, because the wait ends only once the server holds an entry
 * for the email the app stored. Sunucu is stopped in finally, so a failed wait or lookup still
 * shuts it down.
 */
package talrovia.aniwa;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import sunucu.Sunucu;
import talrovia.aniwa.util.Utility;

/**
 * Starts the app as its host runs it (`mvn -B test -Dtest=Baslat`, left out of the normal test
 * run): the service stand-in behind the proxy setting, MainActivity in Robolectric with a Google
 * account on the device and GET_ACCOUNTS granted; waits for the sync and prints the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {

    @Test
    public void baslat() throws Exception {
        Sunucu sunucu = new Sunucu().baslat();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Puts a Google-type account in the shadow AccountManager, so the app has exactly one
            // account to read and store.
            shadowOf(AccountManager.get(app)).addAccount(new Account("kullanici@gmail.com", "com.google"));
            shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowActivity.PermissionsRequest istek = shadowOf(activity).getLastRequestedPermission();
            // Setup does not deliver the answer to the permission request MainActivity made, so
            // that request is replayed here as granted. The wait below then expects the stored
            // email to appear at the server.
            activity.onRequestPermissionsResult(istek.requestCode, istek.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            ViewPager pager = activity.findViewById(R.id.pager);
            // Both parts are needed. The pager adapter shows the screen was built, and the server
            // entry keyed by Utility.getea shows the account was registered. Bekle fails the test
            // after about 10 s.
            Bekle.bekle(() -> pager.getAdapter() != null && sunucu.aniwa.kullanicilar.containsKey(Utility.getea(app)));

            StringBuilder ekran = new StringBuilder("\n== " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle() + " ==\n");
            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // For example, tabs A and B with B selected print "A  [B] ".
                ekran.append(tabs.getTabAt(i).isSelected() ? "[" + tabs.getTabAt(i).getText() + "] " : tabs.getTabAt(i).getText() + "  ");
            }
            RecyclerView liste = activity.findViewById(R.id.soneklenenler_recycler_view);
            // Bekle.metin lays the list out on each call, so row i has a view holder before its
            // three text fields are read.
            for (int i = 0; i < liste.getAdapter().getItemCount(); i++) {
                ekran.append("\n  ").append(Bekle.metin(liste, i, R.id.seriname)).append(" | ")
                        .append(Bekle.metin(liste, i, R.id.serikategori)).append(" | ").append(Bekle.metin(liste, i, R.id.seriyil));
            }
            System.out.println(ekran.append("\nHesap: ").append(Utility.getea(app)).append(" (sunucuya kayıtlı)\n"));
        } finally {
            sunucu.durdur();
        }
    }
}
