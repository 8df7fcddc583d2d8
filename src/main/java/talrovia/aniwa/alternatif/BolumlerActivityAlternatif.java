/*
 * Reads a series page of the site picked from Utility.getalternatifurl on a background AsyncTask
 * and lists the episode links it finds. onCreate sets the toolbar title, works out urltype from
 * the stored base URL, wires the row tap and starts bolumGetir with the extra "url". onPostExecute
 * fills the list on the main thread. Names and addresses are collected in the same loop, so row N
 * of the list is always entry N of adresler, which a tap opens with ACTION_VIEW.
 */
package talrovia.aniwa.alternatif;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import talrovia.aniwa.BaseActivity;
import talrovia.aniwa.R;
import talrovia.aniwa.util.Utility;

/**
 * Episode list of a series on a source site, from the extras "url" and "name" as
 * seriAciklamaAlternatif sends them. A tap opens the episode's page.
 */
public class BolumlerActivityAlternatif extends BaseActivity {

    String turkanimeurl="http://www.turkanime.tv/";
    String anizmurl="http://www.anizm.tv/";
    // The links of the episode list, per site (0: Türk Anime, 1: Anizm, 2: Aitr's series page)
    String[] bolumlinkleri={"#bolumler a",".bolumler a",".gunun_bolumler a"};
    String title="";
    /**
     * Index into bolumlinkleri, set in onCreate before the task starts, so onPostExecute always
     * reads a set value.
     */
    int urltype=0;
    ListView liste;
    /**
     * Filled only in onPostExecute and in the same order as the shown names; before that the list
     * has no adapter, so no row can be tapped.
     */
    List<String> adresler=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolumler_alternatif);
        Bundle infoBundle = getIntent().getExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(infoBundle.getString("name"));
        setSupportActionBar(toolbar);
        // The site is picked as seriAciklamaAlternatif picks it
        String anaurl= Utility.getalternatifurl(this);
        // Any base URL other than the first two gives 2, so urltype always stays inside
        // bolumlinkleri's three entries. For example, the first URL gives 0 and the selector
        // "#bolumler a".
        urltype= anaurl.equals(turkanimeurl) ? 0 : (anaurl.equals(anizmurl) ? 1 : 2);
        title= urltype==0 ? "Türk Anime" : (urltype==1 ? "Anizm" : "Aitr");
        liste=(ListView)findViewById(R.id.bolumler_list);
        liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row index, which matches adresler because both lists are built
                // together.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adresler.get(position))));
            }
        });
        new bolumGetir().execute(infoBundle.getString("url"));
    }

    private class bolumGetir extends AsyncTask<String, Void, Document> {

        @Override
        protected Document doInBackground(String... url) {
            Document doc = null;
            try {
                // A failed read and a URL that Jsoup rejects both end with doc left null.
                doc = Jsoup.connect(url[0]).get();
            } catch (IOException | IllegalArgumentException e) {
                // seriAciklamaAlternatif sends "" for Türk Anime when its page could not be read
                e.printStackTrace();
            }
            return doc;
        }

        @Override
        protected void onPostExecute(Document document) {
            if (document != null) {
                List<String> adlar=new ArrayList<>();
                for (Element link : document.select(bolumlinkleri[urltype])) {
                    adlar.add(link.text());
                    // abs:href resolves a relative link against the page's own URL, so the tap
                    // always gets a full address to parse.
                    adresler.add(link.attr("abs:href"));
                }
                // An empty selection still sets an adapter with no rows; only a null document
                // gives the toast, which is named with title.
                liste.setAdapter(new ArrayAdapter<String>(BolumlerActivityAlternatif.this, android.R.layout.simple_list_item_1, adlar));
            }
            else Toast.makeText(getApplicationContext(), title+" ile bağlantı kurulamadı. Tekrar deneyiniz",
                    Toast.LENGTH_LONG).show();
        }
    }
}
