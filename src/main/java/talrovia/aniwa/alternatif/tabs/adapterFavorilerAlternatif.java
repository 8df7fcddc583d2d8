/*
 * Lists the favorites saved for the currently chosen alternative URL. Each time the view is
 * created, it reads the base URL from Utility and reduces it to one of three known URLs and a
 * matching short key. It then fetches the favorites stored under that key from veritabani and
 * shows them through alternatifseriAdapter in a vertical RecyclerView.
 */
package talrovia.aniwa.alternatif.tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import talrovia.aniwa.R;
import talrovia.aniwa.alternatif.adapter.alternatifseriAdapter;
import talrovia.aniwa.db.hrefvalue2;
import talrovia.aniwa.db.veritabani;
import talrovia.aniwa.util.Utility;

public class adapterFavorilerAlternatif extends Fragment {
    Context context;
    alternatifseriAdapter adapter;
    ArrayList<hrefvalue2> seriler;
    String anaurl = "", ekurl = "", title = "";
    String turkanimeurl = "http://www.turkanime.tv/",anizmurl="http://www.anizm.tv/",aitrurl = "http://www.aitr.tv/",
            t = "turkanime", a = "anizm", ai ="aitr";
    String anizmimg = "http://anizm.tv/Uploads/resimler/anime/", turkimg = "http://www.turkanime.tv/imajlar/serilerb/";
    int saydir = 1, urltype = 0;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adapterfavoriler, container, false);
        context = container.getContext();
        veritabani dbHelper = new veritabani(context.getApplicationContext());
        final RecyclerView listfavori = (RecyclerView) view.findViewById(R.id.favori_recycler_view);
        anaurl = Utility.getalternatifurl(context);
        saydir = 1;
        ekurl = "";
        // Runs before urltype is recomputed, so it logs the value left by an earlier call, or 0
        // the first time.
        Log.v("anaurl=", anaurl + urltype);
        // For example, a URL equal to anizmurl yields 1, while anything matching neither of the
        // first two constants, aitrurl or otherwise, yields 2.
        urltype = anaurl.equals(turkanimeurl) ? 0 : (anaurl.equals(anizmurl) ? 1 : 2);
        // anaurl becomes one of the three constants; an unknown URL becomes aitrurl.
        anaurl = anaurl.equals(turkanimeurl) ? turkanimeurl : (anaurl.equals(anizmurl) ? anizmurl : aitrurl);
        title = anaurl.equals(turkanimeurl) ? t : (anaurl.equals(anizmurl) ? a : ai);
        ArrayList<hrefvalue2> favoriler = dbHelper.getalternatiffavo(title);
        // The list is read once here and the helper is closed, so favorites changed later appear
        // only when the view is created again.
        dbHelper.close();
        adapter = new alternatifseriAdapter(context, favoriler);
        listfavori.setAdapter(adapter);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        listfavori.setLayoutManager(mLayoutManager);
        listfavori.setItemAnimator(new DefaultItemAnimator());
        return view;
    }
}
