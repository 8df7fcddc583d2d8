package talrovia.aniwa;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import talrovia.aniwa.adapter.AppInfo;
import talrovia.aniwa.adapter.bolumlerAdapter;
import talrovia.aniwa.db.dbbolum;
import talrovia.aniwa.db.dbbolums;
import talrovia.aniwa.db.veritabani;
import talrovia.aniwa.ksoaplib.ksoaps;
import talrovia.aniwa.util.Utility;

/**
 * Episode list of a series, from the extras seriid, kucuk and buyuk as seriAciklama sends them
 * (both bounds 0 for every episode). A tap on an episode lists its sources; the chosen one is
 * watched (counted at the service and opened in a video player) or downloaded.
 */
public class BolumlerActivity extends BaseActivity {
    int seriid=0;
    int kucuk=0;
    int buyuk=0;
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolumler);
        Bundle infoBundle = getIntent().getExtras();
        seriid=infoBundle.getInt("seriid");
        kucuk=infoBundle.getInt("kucuk");
        buyuk=infoBundle.getInt("buyuk");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        veritabani dbhelper=new veritabani(this);
        toolbar.setTitle(dbhelper.getseries(seriid).getname());
        dbhelper.close();
        setSupportActionBar(toolbar);
        recyclerView=(RecyclerView)findViewById(R.id.bolumler_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // bolumlerAdapter sets no click listener, so each row gets one when it is attached and
        // reads its episode from the holder's bolums.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        kaynaklar(((bolumlerAdapter.StudentViewHolder) recyclerView.getChildViewHolder(v)).bolums);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {}
        });
        new servisBolumGetir().execute();
    }

    /**
     * Lists the episode's sources as "fansub - type". The chosen one is watched (counted as type 1
     * and its url opened as a video) or downloaded.
     */
    void kaynaklar(final dbbolum bolum) {
        final List<dbbolums> alternatif=bolum.getalternatif();
        CharSequence[] items=new CharSequence[alternatif.size()];
        for(int i=0;i<alternatif.size();i++){
            items[i]=alternatif.get(i).getfansub()+" - "+Utility.getBolumType(Integer.parseInt(alternatif.get(i).gettip()));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(bolum.getname());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int item) {
                new AlertDialog.Builder(BolumlerActivity.this).setTitle(alternatif.get(item).getfansub())
                        .setItems(new CharSequence[]{"İzle", "İndir"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int secim) {
                                if (secim == 1) {
                                    indir(bolum, item);
                                    return;
                                }
                                new servisIzle(bolum.getbolum(), 1).execute();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(alternatif.get(item).geturl()), "video/*");
                                startActivity(intent);
                            }
                        }).show();
            }
        });
        builder.create().show();
    }

    /**
     * "İndir": keeps the episode's source in the downloads list (one row per episode and source),
     * counts the download (type 2) and opens the list, which starts it.
     */
    void indir(dbbolum bolum, int sira) {
        dbbolums kaynak = bolum.getalternatif().get(sira);
        AppInfo appInfo = new AppInfo();
        appInfo.setId(bolum.getid() + "-" + sira);
        appInfo.setName(bolum.getname() + " - " + (sira + 1));
        appInfo.setUrl(kaynak.geturl());
        appInfo.setImage(bolum.getimg());
        veritabani dbhelper = new veritabani(this);
        dbhelper.deleteindirilen(appInfo.getId());
        dbhelper.insertindirilen(appInfo);
        new servisIzle(bolum.getbolum(), 2).execute();
        Intent intent = new Intent(this, IndirilenlerActivity.class);
        intent.putExtra("action", kaynak.geturl());
        startActivity(intent);
    }

    /**
     * Loads the episodes through ksoaps.servisBolumGetir and parses them into dbbolum records with
     * their dbbolums sources off the main thread.
     */
    private class servisBolumGetir extends AsyncTask<String, String, String> {
        ProgressDialog pDialog;
        List<dbbolum> bolumler=new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            String result=ksoaps.servisBolumGetir(Utility.getorgurl(BolumlerActivity.this),seriid,kucuk,buyuk);
            if(!result.equals("hata")){
                try {
                    JSONArray jsonarray = new JSONArray(result);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        dbbolum item=new dbbolum();
                        item.setid(jsonobject.getInt("id"));
                        item.setname(jsonobject.getString("name"));
                        item.setseri(jsonobject.getInt("seri"));
                        item.setbolum(jsonobject.getInt("bolum"));
                        item.setkac(jsonobject.getString("kac"));
                        item.settarih(jsonobject.getString("tarih"));
                        item.setimg(jsonobject.getString("img"));
                        item.setimgn(jsonobject.getString("imgn"));
                        JSONArray kaynaklar=jsonobject.getJSONArray("alternatif");
                        List<dbbolums> alternatif=new ArrayList<>();
                        for (int j = 0; j < kaynaklar.length(); j++) {
                            JSONObject k=kaynaklar.getJSONObject(j);
                            dbbolums kaynak=new dbbolums();
                            kaynak.seturl(k.getString("url"));
                            kaynak.settip(k.getString("tip"));
                            kaynak.setfansub(k.getString("fansub"));
                            alternatif.add(kaynak);
                        }
                        item.setalternatif(alternatif);
                        bolumler.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(BolumlerActivity.this);
            pDialog.setMessage("Bölümler yükleniyor. Bekleyiniz...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();
            if(!result.equals("hata")){
                recyclerView.setAdapter(new bolumlerAdapter(BolumlerActivity.this,bolumler));
            }else{
                Toast.makeText(BolumlerActivity.this, "Veriler sunucudan çekilemedi.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Counts one watch (type 1) or download (type 2) of an episode of this series at the service.
     * The reply is kept in sonuc.
     */
    private class servisIzle extends AsyncTask<String, String, String> {
        int bolum;
        int type;
        String sonuc;

        public servisIzle(int bolum, int type){
            this.bolum=bolum;
            this.type=type;
        }

        @Override
        protected String doInBackground(String... params) {
            sonuc=ksoaps.servissetIzlInd(Utility.getorgurl(BolumlerActivity.this),seriid,Utility.getea(BolumlerActivity.this),bolum,type);
            return null;
        }
    }
}
