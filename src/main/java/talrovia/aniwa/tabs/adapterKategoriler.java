/*
 * Fills both inner tabs from the local database. onCreateView reads all categories and years once,
 * then a tap on either list opens a fresh database helper, loads that group's series and shows
 * them in nested tab 1. icTablar does the shared setup of each nested TabHost and returns it so
 * the tap handlers can switch its tab. kategoriler and yillar are final so a row position maps
 * back to the item that row shows.
 */
package talrovia.aniwa.tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

import talrovia.aniwa.R;
import talrovia.aniwa.adapter.seriAdapter;
import talrovia.aniwa.db.dbkatagori;
import talrovia.aniwa.db.dbseriler;
import talrovia.aniwa.db.veritabani;

/**
 * Tab with the inner tabs "Kategoriler" and "Yıllar" (TabHost tabhost). Each holds a nested
 * TabHost (tabhost1, tabhost2) whose tab 0 lists the categories or years and whose tab 1 shows the
 * series of the one chosen. MainActivity.onBackPressed steps back from tab 1 to tab 0.
 */
public class adapterKategoriler extends Fragment {

    Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.adapterkategoriler, container, false);

        context = container.getContext();

        TabHost tabs = (TabHost) rootView.findViewById(R.id.tabhost);
        tabs.setup();
        tabs.addTab(tabs.newTabSpec("kategoriler").setIndicator("Kategoriler").setContent(R.id.tabhost1));
        tabs.addTab(tabs.newTabSpec("yillar").setIndicator("Yıllar").setContent(R.id.tabhost2));

        veritabani dbHelper = new veritabani(context.getApplicationContext());
        final List<dbkatagori> kategoriler = dbHelper.getallkatagori();
        final List<Integer> yillar = dbHelper.getallkatagoritarih();
        // Closed right after the two reads; each tap opens and closes its own helper.
        dbHelper.close();

        List<String> katadlari = new ArrayList<>();
        // Names are added in the order of kategoriler, so row N always shows category N.
        for (dbkatagori kat : kategoriler) {
            katadlari.add(kat.getkatagoritr());
        }

        final TabHost tabkat = icTablar(rootView, R.id.tabhost1, R.id.kategori_list, R.id.kategori_recycler_view);
        // Found after icTablar, which has already given it its layout manager.
        final RecyclerView katseriler = (RecyclerView) rootView.findViewById(R.id.kategori_recycler_view);
        ListView katlist = (ListView) rootView.findViewById(R.id.kategori_list);
        katlist.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, katadlari));
        katlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                veritabani dbHelper = new veritabani(context.getApplicationContext());
                // The category id is passed as text; for example, the third row passes the id of
                // kategoriler.get(2).
                ArrayList<dbseriler> seriler = dbHelper.getkatseries(String.valueOf(kategoriler.get(position).getid()));
                dbHelper.close();
                katseriler.setAdapter(new seriAdapter(context, seriler));
                // Switching after the adapter is set means tab 1 opens on the chosen category's
                // series.
                tabkat.setCurrentTab(1);
            }
        });

        final TabHost tabyil = icTablar(rootView, R.id.tabhost2, R.id.yil_list, R.id.yil_recycler_view);
        final RecyclerView yilseriler = (RecyclerView) rootView.findViewById(R.id.yil_recycler_view);
        ListView yillist = (ListView) rootView.findViewById(R.id.yil_list);
        // Integer years are shown through their toString in the plain row layout.
        yillist.setAdapter(new ArrayAdapter<Integer>(context, android.R.layout.simple_list_item_1, yillar));
        yillist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                veritabani dbHelper = new veritabani(context.getApplicationContext());
                // The tapped row's year goes straight to the query, since the rows come from
                // yillar in order.
                ArrayList<dbseriler> seriler = dbHelper.gettarihseries(yillar.get(position));
                dbHelper.close();
                yilseriler.setAdapter(new seriAdapter(context, seriler));
                tabyil.setCurrentTab(1);
            }
        });

        return rootView;
    }

    /**
     * Sets up a nested TabHost: tab 0 the list, tab 1 the series list with its layout manager.
     */
    private TabHost icTablar(View rootView, int tabhost, int liste, int seriler) {
        TabHost tab = (TabHost) rootView.findViewById(tabhost);
        // A TabHost taken from a layout needs setup before addTab.
        tab.setup();
        tab.addTab(tab.newTabSpec("liste").setIndicator("Liste").setContent(liste));
        tab.addTab(tab.newTabSpec("seriler").setIndicator("Seriler").setContent(seriler));
        ((RecyclerView) rootView.findViewById(seriler)).setLayoutManager(new LinearLayoutManager(context));
        return tab;
    }
}
