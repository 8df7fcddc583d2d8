/*
 * Shows the details of one series, read from an HTML page fetched from whichever source site the
 * saved alternative base URL selects. onCreate maps that base URL to urltype (0, 1 or 2), reads
 * the series name and page url from the launching intent, and starts MyTask to download the page
 * with Jsoup. It also builds a one-tab pager. When the page arrives, onPostExecute picks the
 * helper group for the current source (unsuffixed, suffix 2 or suffix 3) to fill year, episode
 * count, rating, categories and cover image. It also sets yonurl, the link the episode-list screen
 * receives from the second floating button or, when ads are on, from closing an interstitial.
 */
package talrovia.aniwa.alternatif;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import talrovia.aniwa.BaseActivity;
import talrovia.aniwa.R;
import talrovia.aniwa.alternatif.adapter.aciklama_adapter_alternatif;
import talrovia.aniwa.db.dbseriler;
import talrovia.aniwa.util.Utility;

/**
 * Registers itself as the app bar's offset listener in onCreate, but the callback body is empty,
 * so scrolling the bar changes nothing here.
 */
public class seriAciklamaAlternatif extends BaseActivity
        implements AppBarLayout.OnOffsetChangedListener {

    private static final int PERCENTAGE_TO_ANIMATE_AVATAR = 20;
    dbseriler dbseri;

    TabLayout tabLayout;
    ViewPager viewPager;
    TextView seriaciklamaseri;
    TextView seriaciklamakategori;
    TextView seriaciklamayil;
    ImageView image;
    FloatingActionButton fab;
    FloatingActionButton fab1;
    AdColonyInterstitialListener listener;
    private boolean mIsAvatarShown = true;
    private int seriid = 0;
    private int mMaxScrollSize;
    String seriname = "";
    String kategori = "";
    String yil = "";
    String imageurl = "";
    String aciklama = "";
    String url = "";
    /**
     * Link passed on to the episode list. For source 1 it starts as the series url. For source 0
     * it stays empty until a matching anchor is parsed. For source 2 it is set only once the page
     * loads.
     */
    String yonurl = "";
    private AdColonyInterstitial ad = null;


    String turkanimeurl="http://www.turkanime.tv/";
    String anizmurl="http://www.anizm.tv/";
    String aitrurl="http://www.aitr.tv/";
    /**
     * Display names for the sources, used only to build the failure toast text.
     */
    String turkanimeAdi="Türk Anime";
    String anizmAdi="Anizm";
    String aitrAdi="Aitr";
    String title="";

    String anizmimg="http://anizm.tv/Uploads/resimler/anime/";
    String turkimg="http://www.turkanime.tv/imajlar/serilerb/";
    int saydir=1;

    // 0: Türk Anime, 1: Anizm, 2: Aitr
    int urltype=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seriaciklama);
        tabLayout = (TabLayout) findViewById(R.id.materialup_tabs);
        viewPager = (ViewPager) findViewById(R.id.materialup_viewpager);
        AppBarLayout appbarLayout = (AppBarLayout) findViewById(R.id.materialup_appbar);
        seriaciklamaseri = (TextView) findViewById(R.id.seriaciklamaseri);
        seriaciklamakategori = (TextView) findViewById(R.id.seriaciklamakategori);
        seriaciklamayil = (TextView) findViewById(R.id.seriaciklamayil);
        image = (ImageView) findViewById(R.id.materialup_profile_backdrop);
        fab = (FloatingActionButton) findViewById(R.id.flaticon);
        fab1 = (FloatingActionButton) findViewById(R.id.flaticon2);



        // Tested against the first two base URLs in turn. Any other value, including a near-miss
        // spelling of either one, falls into the last branch and is treated as source 2.
        String anaurl= Utility.getalternatifurl(this);
        saydir=1;
        Log.v("anaurl=",anaurl+urltype);
        if (anaurl.equals(turkanimeurl)) {
            urltype=0;
        }
        else if (anaurl.equals(anizmurl)) {
            urltype=1;
        }
        else
        {
            urltype=2;
        }


        // Repeats the same three-way test as the if-chain above, so title always names the source
        // that urltype selects.
        title= anaurl.equals(turkanimeurl) ? turkanimeAdi : (anaurl.equals(anizmurl)) ? anizmAdi : aitrAdi;


        Intent intent = getIntent();
        // The launching intent must carry extras with "name" and "url". Intent.getExtras returns
        // null when there are none, and the next line would then throw.
        Bundle infoBundle = intent.getExtras();

        seriname = infoBundle.getString("name");
        url = infoBundle.getString("url");
        // Only source 1 gets a usable yonurl before the page is fetched, so its episode list can
        // open even if the download fails.
        if(urltype==1){
            yonurl=url;
        }

        seriaciklamaseri.setText(seriname);
        appbarLayout.addOnOffsetChangedListener(this);
        mMaxScrollSize = appbarLayout.getTotalScrollRange();
        Log.v("seriid", seriname + url);
        // Runs asynchronously; the labels, image and yonurl fill in later on the main thread
        // through onPostExecute. The tab fragment below does not wait for it.
        new MyTask().execute(url);

        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));

        tabLayout.setupWithViewPager(viewPager);

        // Only fab1 responds to taps; the first floating button is hidden and gets no listener.
        fab.setVisibility(View.GONE);

        // Ads are set up only when the stored setting equals "acik". Otherwise listener and ad
        // stay null, and fab1 always opens the episode list directly.
        if(Utility.getreklams(this).equals("acik")){
            AdColony.configure(this, APP_ID, ZONE_ID);
            listener = new AdColonyInterstitialListener() {

                // The filled interstitial is kept until it is closed, and it is shown at once on
                // load.
                @Override
                public void onRequestFilled(AdColonyInterstitial ad) {
                    seriAciklamaAlternatif.this.ad = ad;
                    Log.d(TAG, "onRequestFilled");
                    ad.show();
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    Log.d(TAG, "onRequestNotFilled");
                }

                @Override
                public void onOpened(AdColonyInterstitial ad) {
                    Log.d(TAG, "onOpened");
                }

                @Override
                public void onExpiring(AdColonyInterstitial ad) {
                    Log.d(TAG, "onExpiring");
                }

                // Once the ad is closed, continue to the episode list
                @Override
                public void onClosed(AdColonyInterstitial ad) {
                    Log.d(TAG, "closed");
                    seriAciklamaAlternatif.this.ad = null;
                    Intent veriaktarma= new Intent();
                    veriaktarma.setClass(seriAciklamaAlternatif.this,BolumlerActivityAlternatif.class);
                    Bundle infoBundle = new Bundle();
                    infoBundle.putString("url",yonurl);
                    infoBundle.putString("name",seriname);
                    veriaktarma.putExtras(infoBundle);
                    startActivity(veriaktarma);
                }
            };
            // The request is made while the page may still be loading. Because a filled ad shows
            // at once and closing it launches the episode list, that list gets whatever yonurl
            // holds at the moment of closing.
            AdColony.requestInterstitial(ZONE_ID, listener);
        }


        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An expired, never-filled or closed ad falls through to opening the episode list
                // directly. A shown ad reaches the list through onClosed instead.
                if (ad != null && !ad.isExpired()) {
                    ad.show();
                }else{
                    // Builds the same intent as onClosed, so both routes hand the episode list
                    // identical "url" and "name" extras.
                    Intent veriaktarma= new Intent();
                    veriaktarma.setClass(seriAciklamaAlternatif.this,BolumlerActivityAlternatif.class);
                    Bundle infoBundle = new Bundle();
                    infoBundle.putString("url",yonurl);
                    infoBundle.putString("name",seriname);
                    veriaktarma.putExtras(infoBundle);
                    startActivity(veriaktarma);
                }

            }
        });
    }

    /**
     * Turns the episode count into labels of 100-episode ranges. It rounds the count up to whole
     * hundreds, then emits that many labels.
     */
    public List<String> dondurlist(dbseriler value) {

        List<String> listItems1 = new ArrayList<String>();
        // Integer division plus the check below is a ceiling. With 250 episodes, 250/100 = 2, and
        // 250 > 200 makes ka 3, giving "1-100", "101-200" and "201-300". A count of exactly 200
        // stays at 2.
        int ka = value.getkac() / 100;
        if (value.getkac() > ka * 100)
            ka = ka + 1;
        // Only ka 1 through 11 produce labels. A count of 0 or less gives ka 0, and more than 1100
        // gives 12 or more; both return an empty list.
        if (ka == 1) {
            listItems1.add("1-100 Bölüm");
        } else if (ka == 2) {
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");

        } else if (ka == 3) {
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
        } else if (ka == 4) {
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
            listItems1.add("301-400 Bölüm");
        } else if (ka == 5) {
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
            listItems1.add("301-400 Bölüm");
            listItems1.add("401-500 Bölüm");
        } else if (ka == 6) {
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
            listItems1.add("301-400 Bölüm");
            listItems1.add("401-500 Bölüm");
            listItems1.add("501-600 Bölüm");
        } else if (ka == 7) {
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
            listItems1.add("301-400 Bölüm");
            listItems1.add("401-500 Bölüm");
            listItems1.add("501-600 Bölüm");
            listItems1.add("601-700 Bölüm");
        } else if (ka == 8) {
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
            listItems1.add("301-400 Bölüm");
            listItems1.add("401-500 Bölüm");
            listItems1.add("501-600 Bölüm");
            listItems1.add("601-700 Bölüm");
            listItems1.add("701-800 Bölüm");
        } else if (ka == 9) {
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
            listItems1.add("301-400 Bölüm");
            listItems1.add("401-500 Bölüm");
            listItems1.add("501-600 Bölüm");
            listItems1.add("601-700 Bölüm");
            listItems1.add("701-800 Bölüm");
            listItems1.add("801-900 Bölüm");
        } else if (ka == 10) {
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
            listItems1.add("301-400 Bölüm");
            listItems1.add("401-500 Bölüm");
            listItems1.add("501-600 Bölüm");
            listItems1.add("601-700 Bölüm");
            listItems1.add("701-800 Bölüm");
            listItems1.add("801-900 Bölüm");
            listItems1.add("901-1000 Bölüm");
        } else if (ka == 11) {
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
            listItems1.add("301-400 Bölüm");
            listItems1.add("401-500 Bölüm");
            listItems1.add("501-600 Bölüm");
            listItems1.add("601-700 Bölüm");
            listItems1.add("701-800 Bölüm");
            listItems1.add("801-900 Bölüm");
            listItems1.add("901-1000 Bölüm");
            listItems1.add("1001-1100 Bölüm");
        }
        return listItems1;

    }
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

    /**
     * Downloads the series page off the main thread and returns the parsed Document. It returns
     * null when the connection throws IOException, and onPostExecute treats that as a failed load.
     * Only the first execute argument is used.
     */
    private class MyTask extends AsyncTask<String, Void, Document> {
        ProgressDialog pDialog;

        @Override
        protected Document doInBackground(String... url) {
            Document doc = null;
            try {
                doc = Jsoup.connect(url[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return doc;
        }

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(seriAciklamaAlternatif.this);
            pDialog.setMessage("Loading. Please wait...");
            // Not cancelable, so the user cannot dismiss the dialog; it stays until onPostExecute
            // closes it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Document document) {

            // Dismissed before any branching, so the dialog closes on both success and failure.
            pDialog.dismiss();
            if (document != null) {
                // urltype was fixed in onCreate, so the selectors used here always match the
                // source the url came from. The source-2 branch shows no rating.
                if(urltype==0) {

                    seriaciklamayil.setText("Yıl : " + yildondur(document) + "  Bolum:" + boldondur(document) + "  Puan: " + puandondur(document));
                    seriaciklamakategori.setText(katdondur(document));
                    String urls = imgdondur(document);

                    Log.v("url:387", urls);
                    if (urls.isEmpty() || urls == null) {
                        urls = "R.drawable.television";
                    }

                    Picasso.with(seriAciklamaAlternatif.this).load(urls)
                            .placeholder(R.drawable.television)
                            .error(R.drawable.television)
                            .into(image);
                    // Finds anchors whose name attribute contains "bolumler". attr returns the
                    // href of the first one that has it, appended to the base URL, so a relative
                    // href like "a/b" becomes base + "a/b". With no match, yonurl keeps its
                    // previous value.
                    Elements links = document.select("a[name*=bolumler]");
                    if (links!=null && !links.isEmpty()){
                        yonurl=turkanimeurl+links.attr("href");
                    }
                }
                else if(urltype==1) {
                    seriaciklamayil.setText("Yıl : " + yildondur2(document) + "  Bolum:" + boldondur2(document) + "  Puan: " + puandondur2(document));
                    seriaciklamakategori.setText(katdondur2(document));
                    // Takes the first anchor under .liste. If there is none, yonurl keeps the
                    // series url copied in onCreate.
                    Element links = document.select(".liste a").first();
                    if (links!=null){
                        yonurl=anizmurl+links.attr("href");
                    }

                    String urls = imgdondur2(document);
                    Log.v("url:387", urls);
                    if (urls.isEmpty()) {
                        urls = "R.drawable.television";
                    }
                    Picasso.with(seriAciklamaAlternatif.this).load(urls)
                            .placeholder(R.drawable.television)
                            .error(R.drawable.television)
                            .into(image);
                }
                else if(urltype==2) {
                    seriaciklamayil.setText("Yıl : " + yildondur3(document) + "  Bolum:" + boldondur3(document) );
                    seriaciklamakategori.setText(katdondur3(document));
                    // Source 2 uses the series page itself as the episode-list link.
                    yonurl=url;

                    String urls = imgdondur3(document);
                    Log.v("url:387", urls);
                    if (urls.isEmpty()) {
                        urls = "R.drawable.television";
                    }
                    Picasso.with(seriAciklamaAlternatif.this).load(urls)
                            .placeholder(R.drawable.television)
                            .error(R.drawable.television)
                            .into(image);
                }

             }
            else Toast.makeText(getApplicationContext(), title+" ile bağlantı kurulamadı. Tekrar deneyiniz",
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Text of the last cell in the third row of the #detay table. When several elements match,
     * Jsoup joins their texts with spaces; when none match, the result is "".
     */
    public String boldondur(Document document){
            String don="";
            Elements tdes = document.select("#detay tr:nth-child(3) td:last-child");
            if (tdes!=null && !tdes.isEmpty()) {
                don=tdes.text();
            }
        return don;
    }
    /**
     * Same pattern as boldondur but reads the link text in the fourth row's last cell.
     */
    public String yildondur(Document document){
        String don="";

            Elements tdes = document.select("#detay tr:nth-child(4) td:last-child a");
            if (tdes!=null && !tdes.isEmpty()) {
                don=tdes.text();

        }
        return don;
    }
    /**
     * Bold text inside the td.baloon cell with " / 10" appended, e.g. "8.4" becomes "8.4 / 10". An
     * absent cell yields "" with no suffix.
     */
    public String puandondur(Document document){
        String don="";

            Elements tdes = document.select("#detay td.baloon b");
            if (tdes!=null && !tdes.isEmpty()) {
                don=tdes.text()+" / 10";

            }
        return don;
    }
    /**
     * Joins the text of every .btn-mini under #detay, each followed by a comma. Tags "A" and "B"
     * give "A,B,", and no tags give "".
     */
    public String katdondur(Document document){
        String don="";
            for (Element tde : document.select("#detay .btn-mini")) {

                don=don+tde.text()+",";
            }
        return don;
    }

    /**
     * The src of the first matching image is treated as relative to the source-0 base URL and
     * prefixed with it.
     */
    public String imgdondur(Document document){
        String don="";
            Elements tdes = document.select(".imaj .serimg");
            if (tdes!=null && !tdes.isEmpty()) {

                don=turkanimeurl+tdes.attr("src");
            }
        return don;
    }

    /**
     * Keeps only the digits of the third paragraph and parses them, which drops leading zeros.
     * "Bölüm: 024" gives "24", but "2. sezon 13" merges to "213". A digit run too large for an int
     * makes parseInt throw NumberFormatException, which is not caught here and so escapes from
     * onPostExecute.
     */
    public String boldondur2(Document document){
        String don="";
        Elements tdes = document.select(".anime-bilgileri p:nth-child(3)");
        if (tdes!=null && !tdes.isEmpty()) {

            if(!tdes.text().replaceAll("[\\D]", "").trim().equals("") )
                don=String.valueOf(Integer.parseInt(tdes.text().replaceAll("[\\D]", "")));
        }
        return don;
    }
    /**
     * Same digit-stripping parse on the fourth paragraph, e.g. "Yıl: 2016" gives "2016". The
     * explicit else only restates the "" default.
     */
    public String yildondur2(Document document){
        String don="";

        Elements tdes = document.select(".anime-bilgileri p:nth-child(4)");
        if (tdes!=null && !tdes.isEmpty()) {

            if(!tdes.text().replaceAll("[\\D]", "").trim().equals("") )
                don=String.valueOf(Integer.parseInt(tdes.text().replaceAll("[\\D]", "")));
            else
                don="";

        }
        return don;
    }
    /**
     * Raw text of the .pull-right element in the first list item of .istatistik, without any scale
     * suffix.
     */
    public String puandondur2(Document document){
        String don="";

        Elements tdes = document.select(".istatistik li:first-child .pull-right");
        if (tdes!=null && !tdes.isEmpty()) {

            don=tdes.text();

        }
        return don;
    }
    /**
     * The second paragraph's text with its span's text removed, so "Tür: Aksiyon" with span "Tür:"
     * gives " Aksiyon", keeping the leading space. If the paragraph exists but has no span, the
     * result stays "".
     */
    public String katdondur2(Document document){
        String don="";
        Elements tdes = document.select(".anime-bilgileri p:nth-child(2)");
        if (tdes!=null && !tdes.isEmpty()) {
            Elements tdes2 = document.select(".anime-bilgileri p:nth-child(2) span");
            if(tdes2!=null && !tdes2.isEmpty()){
                don=tdes.text().replace(tdes2.text(),"");
            }
        }
        return don;
    }

    /**
     * Uses the src exactly as found, with no base prefix, so the page must supply an address
     * Picasso can load directly.
     */
    public String imgdondur2(Document document){
        String don="";
        Elements tdes = document.select(".col-lg-2 img");
        if (tdes!=null && !tdes.isEmpty()) {

            don=tdes.attr("src");
        }
        return don;
    }

    /**
     * Raw text of the value cell in the third .gunun_nedir block, returned unparsed.
     */
    public String boldondur3(Document document){
        String don="";
        Elements tdes = document.select(".gunun_yan_normal .gunun_nedir:nth-child(3) .gunun_bilgi");
        if (tdes!=null && !tdes.isEmpty()) {

            don=tdes.text();
        }
        return don;
    }
    /**
     * Returns the fourth block's full text unchanged, but only when it contains at least one
     * digit. Unlike yildondur2, the label and other characters are kept.
     */
    public String yildondur3(Document document){
        String don="";

        Elements tdes = document.select(".gunun_yan_normal .gunun_nedir:nth-child(4) .gunun_bilgi");
        if (tdes!=null && !tdes.isEmpty()) {

            if(!tdes.text().replaceAll("[\\D]", "").equals(""))
                don=tdes.text();
        }
        return don;
    }
    /**
     * Same selector and result as puandondur2.
     */
    public String puandondur3(Document document){
        String don="";

        Elements tdes = document.select(".istatistik li:first-child .pull-right");
        if (tdes!=null && !tdes.isEmpty()) {

            don=tdes.text();

        }
        return don;
    }
    /**
     * Same label-removal pattern as katdondur2: the block's .gunun_baslik text is cut out of its
     * .gunun_bilgi text, and the result is "" when no heading is found.
     */
    public String katdondur3(Document document){
        String don="";
        Elements tdes = document.select(".gunun_yan_normal .gunun_nedir:nth-child(2) .gunun_bilgi");
        if (tdes!=null && !tdes.isEmpty()) {
            Elements tdes2 = document.select(".gunun_yan_normal .gunun_nedir:nth-child(2) .gunun_baslik");
            if(tdes2!=null && !tdes2.isEmpty()){
                don=tdes.text().replace(tdes2.text(),"");
            }
        }
        return don;
    }

    /**
     * Prefixes the first image's src with the source-2 base URL, like imgdondur does for source 0.
     */
    public String imgdondur3(Document document){
        String don="";
        Elements tdes = document.select(".gunun_foto img");
        if (tdes!=null && !tdes.isEmpty()) {

            don=aitrurl+tdes.attr("src");
        }
        return don;
    }

    /**
     * Pager adapter with a single description page; tabLayout takes its one tab title from
     * getPageTitle.
     */
    class TabsAdapter extends FragmentPagerAdapter {

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // With a count of 1 the pager asks only for position 0, so the null default in getItem
            // is never returned.
            return 1;
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;
            switch (i) {
                case 0:
                    // The fragment is built from the intent's url and urltype, not from the
                    // Document that MyTask parses.
                    fragment = new aciklama_adapter_alternatif(url,urltype);
                    break;
            }
            return fragment;


        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = "Açıklamalar";
                    break;
            }
            return title;
        }

    }

    /**
     * Instance finals are set during construction, before onCreate runs. So APP_ID, ZONE_ID and
     * TAG are ready for AdColony setup and logging even though they are declared last.
     */
    private final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    private final String TAG = "AdColonyDemo";

}
