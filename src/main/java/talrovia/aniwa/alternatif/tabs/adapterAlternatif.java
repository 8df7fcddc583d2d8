/*
 * Backs a tab pager with four pages, building a fresh fragment each time the pager asks for a
 * position.
 */
package talrovia.aniwa.alternatif.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class adapterAlternatif extends FragmentPagerAdapter {
    public adapterAlternatif(FragmentManager fm) {
        super(fm); }
    /**
     * Indexes 0 to 3 each pick one fragment class, and any other index returns null, so getCount
     * and these cases must change together.
     */
    public Fragment getItem(int index) {
        switch (index) {
            case 0:
                return new adapterSoneklenenlerAlteranatif();
            case 1:
                return new adapterSerilerAlternatif();
            case 2:
                return new adapterKategorilerAlternatif();
            case 3:
                return new adapterFavorilerAlternatif();
        }
        return null;
    }
    public int getCount() {
        return 4;
    }
}
