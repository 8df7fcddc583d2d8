/*
 * Supplies a view pager with four tab fragments, building a new fragment instance for whichever
 * page index the pager requests.
 */
package talrovia.aniwa.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class adapter extends FragmentPagerAdapter {

    public adapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Return fragment with respect to Position .
     */
    @Override
    public Fragment getItem(int position)
    {

        // Indices 0 to 3 match the count of 4 from getCount; any other index falls through the
        // switch and yields null.
        switch (position){
            case 0 : return new adapterSoneklenenler();
            case 1 : return new adapterSeriler();
            case 2 : return new adapterKategoriler();
            case 3 : return new adapterFavoriler();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
