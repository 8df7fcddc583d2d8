/*
 * Builds two nested tab sets for the chosen site and fills each from a page read by siteSayfasi.
 * onCreateView sets up the outer TabHost, then calls gruplar once per inner host with the page
 * name to append to the base URL. Both steps are asynchronous: the group list appears when the
 * first page arrives, and each tap starts a second siteSayfasi whose result replaces tab 1's
 * adapter and switches to that tab.
 */
package talrovia.aniwa.alternatif.tabs;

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

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import talrovia.aniwa.R;
import talrovia.aniwa.alternatif.adapter.alternatifseriAdapter;

/**
 * Tab of the chosen site's groups: categories in tabhost1 and years in tabhost2. In each, tab 0
 * lists the groups and a tap lists that group's series in tab 1.
 */
public class adapterKategorilerAlternatif extends Fragment {
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alternatif_kategoriler, container, false);
        // Kept in a field so the anonymous task and listener classes below can reach it.
        context = container.getContext();
        TabHost tabs = (TabHost) view.findViewById(R.id.tabhost);
        tabs.setup();
        tabs.addTab(tabs.newTabSpec("kategoriler").setIndicator("Kategoriler").setContent(R.id.tabhost1));
        tabs.addTab(tabs.newTabSpec("yillar").setIndicator("Yıllar").setContent(R.id.tabhost2));
        gruplar((TabHost) view.findViewById(R.id.tabhost1), "kategoriler");
        gruplar((TabHost) view.findViewById(R.id.tabhost2), "yillar");
        return view;
    }

    /**
     * Lists the groups of the site's page sayfa in host's tab 0; a tap reads that group's page and
     * shows its series in tab 1.
     */
    void gruplar(final TabHost host, String sayfa) {
        final ListView liste = (ListView) host.findViewById(R.id.grup_list);
        final RecyclerView grupSerileri = (RecyclerView) host.findViewById(R.id.grup_recycler_view);
        grupSerileri.setLayoutManager(new LinearLayoutManager(context));
        // A TabHost taken from a layout needs setup before addTab, which otherwise throws.
        host.setup();
        host.addTab(host.newTabSpec("gruplar").setIndicator("Liste").setContent(R.id.grup_list));
        host.addTab(host.newTabSpec("seriler").setIndicator("Seriler").setContent(R.id.grup_recycler_view));
        new siteSayfasi(context) {
            @Override
            void oku(Document document) {
                // Final so the tap handler can use it; names and links come from this one
                // selection, so a row position picks the link whose text that row shows.
                final Elements linkler = document.select("#gruplar a");
                liste.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, linkler.eachText()));
                liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        new siteSayfasi(context) {
                            @Override
                            void oku(Document document) {
                                grupSerileri.setAdapter(new alternatifseriAdapter(context, seriler(document, "#seriler")));
                                // Switching only after the adapter is set means the tab opens on
                                // the new series.
                                host.setCurrentTab(1);
                            }
                        }.execute(linkler.get(position).attr("abs:href"));
                    }
                });
            }
        }.execute(siteSayfasi.anaurl(context) + sayfa);
    }
}
