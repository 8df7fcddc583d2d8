/*
 * Shows one series' detail screen: the title, category, year and cover image come from the
 * launching Intent's extras, and two tabs hold a description page and a comments page. The series
 * record is read once from the local database into dbseri, and its episode count later decides how
 * episodes are offered. On the first tab, fab1 opens the episode list, first playing a loaded
 * interstitial when the ads setting is "acik", in which case the ad's onClosed does the
 * navigation. On the second tab, fab expands the sheet layout, whose animation end opens
 * yorumActivity for a result; that result contracts the sheet and, two seconds later, swaps in a
 * new page for the series.
 */
package talrovia.aniwa;

import android.content.DialogInterface;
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
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.github.fabtransitionactivity.SheetLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import talrovia.aniwa.aciklama.MaterialUpConceptFakePage;
import talrovia.aniwa.aciklama.RootFragment;
import talrovia.aniwa.aciklama.aciklama_adapter;
import talrovia.aniwa.db.dbseriler;
import talrovia.aniwa.db.veritabani;
import talrovia.aniwa.ksoaplib.ksoaps;
import talrovia.aniwa.util.Utility;

public class seriAciklama extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,SheetLayout.OnFabAnimationEndListener {
    /**
     * Request code for the yorumActivity launch; onActivityResult acts only on results that carry
     * it.
     */
    private static final int REQUEST_CODE = 1;
    private static final int PERCENTAGE_TO_ANIMATE_AVATAR = 20;
    private boolean mIsAvatarShown = true;
    SheetLayout mSheetLayout;
    FloatingActionButton fab;
    FloatingActionButton fab1;
    private int mMaxScrollSize;
    /**
     * Series id read from the extras in onCreate; it keys the database lookup, both tab fragments,
     * the comment screen and every BolumlerActivity launch.
     */
    private int seriid=0;
    String seriname="";
    String kategori="";
    String yil="";
    String imageurl="";
    String aciklama="";
    /**
     * Database record for the series; its getkac() count picks between the range dialog and a
     * direct launch. It is filled in onCreate before any click can read it.
     */
    dbseriler dbseri;
    /**
     * Interstitial held from onRequestFilled until onClosed; while it is null, fab1 navigates
     * without an ad.
     */
    private com.adcolony.sdk.AdColonyInterstitial ad = null;
    private final String APP_ID = "ADCOLONY_APP_ID"; //enter in your APP ID
    private final String ZONE_ID = "ADCOLONY_ZONE_ID"; //enter in your Interstitial ZONE ID
    AdColonyInterstitialListener listener;
    private final String TAG = "AdColonyDemo";
    /**
     * Wires the views, reads the extras and sets up tabs and ads. getExtras() must be non-null,
     * since it is used without a check, and a missing seriid reads as 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seriaciklama);

        tabLayout = (TabLayout) findViewById(R.id.materialup_tabs);
        viewPager = (ViewPager) findViewById(R.id.materialup_viewpager);
        AppBarLayout appbarLayout = (AppBarLayout) findViewById(R.id.materialup_appbar);
        TextView seriaciklamaseri=(TextView)findViewById(R.id.seriaciklamaseri);
        TextView seriaciklamakategori=(TextView)findViewById(R.id.seriaciklamakategori);
        TextView seriaciklamayil=(TextView)findViewById(R.id.seriaciklamayil);
        ImageView image=(ImageView)findViewById(R.id.materialup_profile_backdrop);
        fab=(FloatingActionButton)findViewById(R.id.flaticon);
        fab1=(FloatingActionButton)findViewById(R.id.flaticon2);
        mSheetLayout = (SheetLayout) findViewById(R.id.bottom_sheet);
        // Binds the sheet to fab and registers this activity, so onFabAnimationEnd fires once
        // expandFab finishes.
        mSheetLayout.setFab(fab);
        mSheetLayout.setFabAnimationEndListener(this);
        Intent intent=getIntent();
        Bundle infoBundle = intent.getExtras();
        seriid=infoBundle.getInt("seriid");
        seriname=infoBundle.getString("name");
        kategori=infoBundle.getString("kategori");
        yil=infoBundle.getString("yil");
        imageurl=infoBundle.getString("image");
        veritabani dbhelper=new veritabani(this);
        dbseri=dbhelper.getseries(seriid);
        // The helper is closed right after this single read; later code only uses the returned
        // dbseri.
        dbhelper.close();
        seriaciklamayil.setText(yil);
        seriaciklamakategori.setText(kategori);
        seriaciklamaseri.setText(seriname);
        // Loads the cover asynchronously; the television drawable shows while loading and again if
        // loading fails.
        Picasso.with(this)
                .load(imageurl)
                .placeholder(R.drawable.television)
                .error(R.drawable.television)
                .into(image);

        appbarLayout.addOnOffsetChangedListener(this);
        mMaxScrollSize = appbarLayout.getTotalScrollRange();
        Log.v("seriid",seriid+"");
        // The adapter constructor also stores the fragment manager, and setupWithViewPager takes
        // the tab titles from getPageTitle.
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Each selection leaves exactly one button visible: fab1 (episodes) on tab 0, fab
        // (comments) on tab 1.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.v("tabv",tab.getPosition()+"");
                switch (tab.getPosition()){
                    case 0:
                        fab.setVisibility(View.GONE);
                        fab1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        fab1.setVisibility(View.GONE);
                        fab.setVisibility(View.VISIBLE);
                        break;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

        });
        // The listener above fires only on later selections, so the starting state for the first
        // tab is set by hand here.
        fab.setVisibility(View.GONE);
        // The ad is configured and requested only when the stored ads setting equals "acik";
        // otherwise ad stays null and fab1 always navigates directly.
        if(Utility.getreklams(this).equals("acik")){
            AdColony.configure(this, APP_ID, ZONE_ID);
            listener = new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(com.adcolony.sdk.AdColonyInterstitial ad) {
                    seriAciklama.this.ad = ad; //save ad object
                    Log.d(TAG, "onRequestFilled");
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    Log.d(TAG, "onRequestNotFilled");
                }

                @Override
                public void onOpened(com.adcolony.sdk.AdColonyInterstitial ad) {
                    Log.d(TAG, "onOpened");
                }

                @Override
                public void onExpiring(com.adcolony.sdk.AdColonyInterstitial ad) {
                    Log.d(TAG, "onExpiring");
                }

                @Override
                public void onClosed(com.adcolony.sdk.AdColonyInterstitial ad) {
                    Log.d(TAG, "closed");
                    // Clearing ad first means that a later fab1 tap skips the ad and goes straight
                    // to navigation.
                    seriAciklama.this.ad = null;

                    final List<String> listItems1 = new ArrayList<>();
                    // Over 100 episodes, a dialog of 100-episode ranges is offered. At 100 or
                    // fewer, BolumlerActivity opens at once with both bounds set to 0.
                    if(dbseri.getkac()>100){
                        listItems1.addAll(dondurlist(dbseri));
                        CharSequence[] items1 = listItems1.toArray(new CharSequence[listItems1.size()]);
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(seriAciklama.this);
                        // -1 preselects no item; a tap dismisses the dialog and launches with the
                        // chosen range.
                        builder1.setSingleChoiceItems(items1, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                dialog.dismiss();
                                String sece=listItems1.get(item);
                                // For the label "201-300 Bölüm", split(" ")[0] is "201-300", which
                                // gives kucuk 201 and buyuk 300.
                                int kucuk=Integer.parseInt(sece.split(" ")[0].split("-")[0]);
                                int buyuk=Integer.parseInt(sece.split(" ")[0].split("-")[1]);
                                Bundle infoBundle = new Bundle();
                                infoBundle.putInt("seriid",seriid );
                                infoBundle.putInt("buyuk",buyuk );
                                infoBundle.putInt("kucuk", kucuk);
                                Intent veriaktarma = new Intent();
                                veriaktarma.setClass(seriAciklama.this, BolumlerActivity.class);
                                veriaktarma.putExtras(infoBundle);
                                startActivity(veriaktarma);
                            }
                        });
                        AlertDialog alertD1 = builder1.create();
                        alertD1.show();
                    }else{
                        Bundle infoBundle = new Bundle();
                        infoBundle.putInt("seriid",seriid );
                        infoBundle.putInt("buyuk",0 );
                        infoBundle.putInt("kucuk", 0);
                        Intent veriaktarma = new Intent();
                        veriaktarma.setClass(seriAciklama.this, BolumlerActivity.class);
                        veriaktarma.putExtras(infoBundle);
                        startActivity(veriaktarma);
                    }

                }
            };
            // The request is asynchronous; until onRequestFilled runs, fab1 taps navigate without
            // an ad.
            AdColony.requestInterstitial(ZONE_ID, listener);
        }

        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ad is shown only when it is loaded, not expired and not yet closed. Its
                // onClosed callback then does the navigation, so this branch does not.
                if (ad != null && !ad.isExpired()) { //if ad is loaded then launche ad
                    ad.show();
                } else {
                    final List<String> listItems1 = new ArrayList<>();
                    // Same branching as in onClosed. The two copies must stay in step, including
                    // the label format that dondurlist produces.
                    if(dbseri.getkac()>100){
                        listItems1.addAll(dondurlist(dbseri));
                        CharSequence[] items1 = listItems1.toArray(new CharSequence[listItems1.size()]);
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(seriAciklama.this);
                        builder1.setSingleChoiceItems(items1, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                dialog.dismiss();
                                String sece=listItems1.get(item);
                                int kucuk=Integer.parseInt(sece.split(" ")[0].split("-")[0]);
                                int buyuk=Integer.parseInt(sece.split(" ")[0].split("-")[1]);
                                Bundle infoBundle = new Bundle();
                                infoBundle.putInt("seriid",seriid );
                                infoBundle.putInt("buyuk",buyuk );
                                infoBundle.putInt("kucuk", kucuk);
                                Intent veriaktarma = new Intent();
                                veriaktarma.setClass(seriAciklama.this, BolumlerActivity.class);
                                veriaktarma.putExtras(infoBundle);
                                startActivity(veriaktarma);
                            }
                        });
                        AlertDialog alertD1 = builder1.create();
                        alertD1.show();
                    }else{
                        Bundle infoBundle = new Bundle();
                        infoBundle.putInt("seriid",seriid );
                        infoBundle.putInt("buyuk",0 );
                        infoBundle.putInt("kucuk", 0);
                        Intent veriaktarma = new Intent();
                        veriaktarma.setClass(seriAciklama.this, BolumlerActivity.class);
                        veriaktarma.putExtras(infoBundle);
                        startActivity(veriaktarma);
                    }
                }
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the morph animation; yorumActivity is launched from
                // onFabAnimationEnd once it ends.
                mSheetLayout.expandFab();

            }
        });

    }
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }
    /**
     * Opens the comment screen for this series under REQUEST_CODE, so its return reaches
     * onActivityResult.
     */
    @Override
    public void onFabAnimationEnd() {
        Intent intent = new Intent(this, yorumActivity.class);
        intent.putExtra("seriid",seriid);
        startActivityForResult(intent, REQUEST_CODE);
    }
    /**
     * Any result code with REQUEST_CODE, including a cancel by the back button, contracts the
     * sheet back into fab and schedules the page swap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            mSheetLayout.contractFab();
            Log.v("geri geldi","log sonuc");
            // The Handler is created on the main thread, so the transaction runs there two seconds
            // later.
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // this method will be executed once the timer is over
                    Log.v("geri geldi","log gönderdi");
                    // fragmentManager was assigned when TabsAdapter was built in onCreate. It is
                    // always set by the time a result can arrive.
                    android.support.v4.app.FragmentTransaction trans = fragmentManager
                            .beginTransaction();
                    // Puts a new page for the series into root_frame and pushes the change onto
                    // the back stack.
                    trans.replace(R.id.root_frame, MaterialUpConceptFakePage.newInstance(seriid));
                    trans.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    trans.addToBackStack(null);
                    // commitAllowingStateLoss avoids the exception that commit throws if the
                    // activity state was saved before the delay ended.
                    trans.commitAllowingStateLoss();
                }
            }, 2000);

        }
    }
    @Override
    public void onBackPressed(){
        finish();
        super.onBackPressed();

    }
    //fragment splitter
    ViewPager viewPager;
    FragmentManager fragmentManager;
    TabLayout tabLayout;
    /**
     * Two fixed pages built with seriid: index 0 is the description fragment and index 1 is the
     * comments root. getItem returns null only for indexes outside 0..1, which a count of 2 never
     * requests.
     */
    class TabsAdapter extends FragmentPagerAdapter {

        public TabsAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager=fm;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new aciklama_adapter(seriid);
                case 1:
                    return RootFragment.newInstance(seriid);
            }

            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions other than 0 and 1 get an empty title.
            String title = "";

            switch (position) {
                case 0:
                    title = "Açıklamalar";
                    break;
                case 1:
                    title = "Yorumlar";
                    break;
            }

            return title;
        }
    }
    private class IslemYapsety extends AsyncTask<String, String, String> {
        String sonuc;
        int seri;
        String email;
        String yorum;
        String[] deney;

        public IslemYapsety(int seri,String email,String yorum){
            this.seri=seri;
            this.email=email;
            this.yorum=yorum;

        }
        @Override
        protected String doInBackground(String... params) {
            sonuc= ksoaps.servisSetYorum(Utility.getorgurl(seriAciklama.this),seri,email,yorum);
            return null;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(String result) {

        }

    }
    /**
     * Builds one label per 100-episode block, rounding the block count ka up. For getkac() 250,
     * 250/100 is 2, and 250 > 200 makes ka 3, giving 1-100, 101-200 and 201-300, so the last upper
     * bound can exceed getkac().
     */
    public List<String> dondurlist(dbseriler value){
        List<String> listItems1 = new ArrayList<>();
        int ka=value.getkac()/100;
        if(value.getkac()>ka*100){
            ka+=1;
        }
        // 1 to 11 blocks (up to 1100 episodes) are written out, and more are built in a loop in the
        // same shape. A ka of 0 returns an empty list.
        if(ka==1){
            listItems1.add("1-100 Bölüm");
        }else if(ka==2){
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
        }else if(ka==3){
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");

        }else if(ka==4){
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
            listItems1.add("301-400 Bölüm");

        }else if(ka==5){
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
            listItems1.add("301-400 Bölüm");
            listItems1.add("401-500 Bölüm");

        }else if(ka==6){
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
            listItems1.add("301-400 Bölüm");
            listItems1.add("401-500 Bölüm");
            listItems1.add("501-600 Bölüm");

        }else if(ka==7){
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
            listItems1.add("301-400 Bölüm");
            listItems1.add("401-500 Bölüm");
            listItems1.add("501-600 Bölüm");
            listItems1.add("601-700 Bölüm");

        }else if(ka==8){
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
            listItems1.add("301-400 Bölüm");
            listItems1.add("401-500 Bölüm");
            listItems1.add("501-600 Bölüm");
            listItems1.add("601-700 Bölüm");
            listItems1.add("701-800 Bölüm");

        }else if(ka==9){
            listItems1.add("1-100 Bölüm");
            listItems1.add("101-200 Bölüm");
            listItems1.add("201-300 Bölüm");
            listItems1.add("301-400 Bölüm");
            listItems1.add("401-500 Bölüm");
            listItems1.add("501-600 Bölüm");
            listItems1.add("601-700 Bölüm");
            listItems1.add("701-800 Bölüm");
            listItems1.add("801-900 Bölüm");
        }else if(ka==10){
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
        }else if(ka==11){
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
        }else{
            // For ka 12, i runs from 0 to 11, and the last label is "1101-1200 Bölüm"; the
            // multiplication binds before string concatenation.
            for(int i=0;i<ka;i++){
                listItems1.add((i*100+1)+"-"+(i+1)*100+" Bölüm");
            }
        }
        return listItems1;
    }
}
