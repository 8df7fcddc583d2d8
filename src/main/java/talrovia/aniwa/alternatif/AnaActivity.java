/*
 * Opens one of three anime sites, chosen by an integer in the launching intent, and shows it as a
 * four-page swipe view whose tabs and pages stay in step. The chosen base URL goes to Utility
 * before the pages are built. An ad banner appears only when a stored setting allows it. Typing in
 * the toolbar search field switches to the series page and filters its list, while back presses on
 * the categories page step through nested tab hosts before closing.
 */
package talrovia.aniwa.alternatif;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import talrovia.aniwa.BaseActivity;
import talrovia.aniwa.R;
import talrovia.aniwa.alternatif.adapter.alternatifseriAdapter;
import talrovia.aniwa.alternatif.tabs.adapterAlternatif;
import talrovia.aniwa.util.Utility;

public class AnaActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    ViewPager viewPager;

    String Anaurl = "";
    String turkanimeurl = "http://www.turkanime.tv/";
    String anizmurl = "http://www.anizm.tv/";
    String aitrurl = "http://www.aitr.tv/";

    LinearLayout reklamlar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actity_alternatif);
        Intent intent = getIntent();
        // getInt returns 0 when the key is absent, so a missing urltype opens the first site;
        // getExtras itself must not be null.
        int urltype = intent.getExtras().getInt("urltype");
        // 0 picks the first site, 1 the second, and any other value, such as 2 or 7, falls through
        // to the third.
        Anaurl = urltype == 0 ? turkanimeurl : urltype == 1 ? anizmurl : aitrurl;
        String name = urltype == 0 ? "TürkAnime" : urltype == 1 ? "Anizm" : "Aitr";
        Utility.setalternatifurl(AnaActivity.this, Anaurl);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Tab order must match the adapter's page order: onBackPressed treats position 2 as
        // categories and onQueryTextChange treats 1 as series.
        tabLayout.addTab(tabLayout.newTab().setText("Son Eklenenler"));
        tabLayout.addTab(tabLayout.newTab().setText("Seriler"));
        tabLayout.addTab(tabLayout.newTab().setText("Kategoriler"));
        tabLayout.addTab(tabLayout.newTab().setText("Favoriler"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);
        final adapterAlternatif adapter = new adapterAlternatif(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Swiping moves the tab indicator, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        reklamlar = findViewById(R.id.reklamlars);
        // Only the stored value "acik" shows the banner and initializes the ad SDK; any other
        // value hides the container and skips initialization.
        if (Utility.getreklams(AnaActivity.this).equals("acik")) {
            reklamlar.setVisibility(View.VISIBLE);
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
            StartAppAd.disableSplash();
        } else {
            reklamlar.setVisibility(View.GONE);
        }
    }

    // On the categories page, step back inside the nested tab hosts before closing
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 2) {
            TabHost tabs = findViewById(R.id.tabhost);
            TabHost tabst = findViewById(R.id.tabhost1);
            TabHost tab2 = findViewById(R.id.tabhost2);

            // Outer tab 0 pairs with tabst and outer tab 1 with tab2; an inner tab at 1 steps back
            // to 0, one at 0 closes, and any other index ignores the press.
            int isd = tabs.getCurrentTab();
            if (isd == 0) {
                int isd1 = tabst.getCurrentTab();
                if (isd1 == 1) {
                    tabst.setCurrentTab(0);
                } else if (isd1 == 0) {
                    finish();
                }
            } else if (isd == 1) {
                int isd2 = tab2.getCurrentTab();
                if (isd2 == 1) {
                    tab2.setCurrentTab(0);
                } else if (isd2 == 0) {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Assigned in onCreateOptionsMenu, which also registers this activity as its listener, so it
     * is set before onQueryTextChange can run.
     */
    SearchView searchView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        searchView = new SearchView(getSupportActionBar().getThemedContext());
        searchView.setQueryHint("Serilerde Ara...");
        searchView.setOnQueryTextListener(this);
        menu.add("Search").setIcon(R.drawable.ic_search_black_24dp).
                setActionView(searchView).
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);


        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.v("query:226", newText);
        // Switching to the series page builds its view at once, so its list is there to filter
        if (viewPager.getCurrentItem() != -1) {
            viewPager.setCurrentItem(1);
        }
        // The list's adapter is null until the site's series are read, and then the filter is
        // skipped. The cast requires that page's adapter to be alternatifseriAdapter.
        RecyclerView recyclerView = findViewById(R.id.seriler_recycler_view);
        if (recyclerView != null) {
            alternatifseriAdapter adapterler = (alternatifseriAdapter) recyclerView.getAdapter();
            if (adapterler != null) {
                adapterler.filter(newText);
            }
            // Takes focus back to the search field after the page switch so typing can continue.
            searchView.requestFocusFromTouch();
        }
        return false;
    }
}
