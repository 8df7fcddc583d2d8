/*
 * Subclasses supply oku; execute takes one URL, doInBackground reads it with Jsoup on a worker
 * thread, and onPostExecute runs on the main thread, so oku may touch views. The constructor works
 * out title once, for the failure toast. seriler is a static helper that oku bodies use to turn a
 * list page into hrefvalue2 rows. An AsyncTask runs only once, so every read needs a new instance.
 */
package talrovia.aniwa.alternatif.tabs;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;

import talrovia.aniwa.db.hrefvalue2;
import talrovia.aniwa.util.Utility;

/**
 * Reads one page of the source site chosen in AnaActivity off the main thread and hands it to oku.
 * A page that can't be read gives the same toast as seriAciklamaAlternatif.
 */
abstract class siteSayfasi extends AsyncTask<String, Void, Document> {
    /**
     * All three end in a slash, so callers append page paths directly.
     */
    static final String turkanimeurl = "http://www.turkanime.tv/", anizmurl = "http://www.anizm.tv/", aitrurl = "http://www.aitr.tv/";
    Context context;
    String title;

    siteSayfasi(Context context) {
        this.context = context;
        String anaurl = anaurl(context);
        // Any URL but the first two gives the third title, matching the choice in anaurl.
        title = anaurl.equals(turkanimeurl) ? "Türk Anime" : (anaurl.equals(anizmurl) ? "Anizm" : "Aitr");
    }

    /**
     * The site's base URL, picked as adapterFavorilerAlternatif does: any URL other than the first
     * two counts as Aitr's.
     */
    static String anaurl(Context context) {
        String anaurl = Utility.getalternatifurl(context);
        return anaurl.equals(turkanimeurl) ? turkanimeurl : (anaurl.equals(anizmurl) ? anizmurl : aitrurl);
    }

    @Override
    protected Document doInBackground(String... url) {
        Document doc = null;
        try {
            // Only url[0] is read; an IOException leaves doc null for onPostExecute to report.
            doc = Jsoup.connect(url[0]).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return doc;
    }

    @Override
    protected void onPostExecute(Document document) {
        if (document != null) {
            oku(document);
        } else {
            Toast.makeText(context, title + " ile bağlantı kurulamadı. Tekrar deneyiniz", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called only with a non-null document, on the main thread.
     */
    abstract void oku(Document document);

    /**
     * The series rows of a list page: every link under secici, with its absolute href, its
     * image's absolute src and its text as the name.
     */
    static ArrayList<hrefvalue2> seriler(Document document, String secici) {
        ArrayList<hrefvalue2> seriler = new ArrayList<hrefvalue2>();
        // The descendant selector takes every link inside what secici matches; for example,
        // "#seriler" becomes "#seriler a".
        for (Element link : document.select(secici + " a")) {
            hrefvalue2 seri = new hrefvalue2();
            seri.sethref(link.attr("abs:href"));
            // A link with no img gets an empty image value rather than null, since attr on an
            // empty selection returns an empty string.
            seri.setimg(link.select("img").attr("abs:src"));
            seri.setvalue(link.text());
            seriler.add(seri);
        }
        return seriler;
    }
}
