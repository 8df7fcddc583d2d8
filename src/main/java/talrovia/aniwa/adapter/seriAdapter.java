/*
 * Shows a swipeable list of series rows and keeps each row's favourite and watch status in step
 * with a local database and a remote service. Binding a row reads its image URL, favourite flag
 * and watch status from a veritabani helper, then sets the texts, colours and icon. Each row's
 * star, three status buttons and body get click listeners that write locally first and then start
 * an AsyncTask for the service call. Two lists share the data: values is what the RecyclerView
 * shows, valueso is the full copy that filter rebuilds values from. The context field serves
 * database access, Utility settings, starting the detail screen and, in filter, posting to the UI
 * thread.
 */
package talrovia.aniwa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import talrovia.aniwa.R;
import talrovia.aniwa.db.dbfavori;
import talrovia.aniwa.db.dbimage;
import talrovia.aniwa.db.dbizledim;
import talrovia.aniwa.db.dbseriler;
import talrovia.aniwa.db.veritabani;
import talrovia.aniwa.ksoaplib.ksoaps;
import talrovia.aniwa.seriAciklama;
import talrovia.aniwa.util.Utility;

/**
 * RecyclerSwipeAdapter adds swipe bookkeeping through mItemManger, which works with
 * getSwipeLayoutResourceId below.
 */
public class seriAdapter extends RecyclerSwipeAdapter<seriAdapter.SimpleViewHolder> {


    /**
     * The list currently on screen; filter swaps it for a new list, and binding and getItemCount
     * read it.
     */
    private ArrayList<dbseriler> values;
    /**
     * The unfiltered list, filled once in the constructor and only read afterwards, so every
     * filter starts from the full set.
     */
    private final ArrayList<dbseriler> valueso;
    Context context;
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params without attaching
        // it; RecyclerView attaches it later.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_seri, parent, false);
        return new SimpleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder viewHolder, final int position) {

        Log.v("tester41",position + "");
        // This guard avoids indexing an empty list.
        if (values.size() > 0) {
            // Declared final so each listener created in this bind acts on this row's series even
            // after the holder is reused.
            final dbseriler seri = values.get(position);
            if (seri != null) {
                veritabani dbHelper = new veritabani(context);

                int id = values.get(position).getid();
                dbHelper.close();
                // When there is no image row, url stays "yok"; the Picasso call below uses the
                // television drawable as its error image.
                dbimage images = dbHelper.getimageler(id);
                String url = "yok";
                if (images != null) {

                    url = images.getimgurl();
                }

                dbHelper.close();
                // The star's tag records the favourite state ("1" or "0") so the click listener
                // can read it without querying the database again.
                dbfavori fav = dbHelper.getfavoris(seri.getid());

                if (fav != null) {
                    viewHolder.star.setImageResource(R.drawable.ic_star_dolu);
                    viewHolder.star.setTag("1");
                } else {
                    viewHolder.star.setImageResource(R.drawable.ic_star);
                    viewHolder.star.setTag("0");
                }

                dbHelper.close();
                // Starts at "0" so that if gettam throws, the count falls through to the "?" case
                // below.
                String tam="0";

                try{
                    tam = String.valueOf(values.get(position).gettam());
                }catch (Exception ex){

                }

                Log.v("tam",tam);

                    // For example, tam 0 shows "?", tam 12 with kac 13 shows "12+", and tam 12
                    // with kac 12 shows "12".
                    if (tam.equals("0")) {
                        tam = "?";
                    } else {
                        int tamSayisi = Integer.parseInt(tam);
                        int kacSayisi = values.get(position).getkac();

                        if (kacSayisi > tamSayisi) {
                            tam = tam+"+";
                        }
                    }


                // Drag From Left
                viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                // Dragging from the left edge reveals bottom_wrapper, and dragging from the right
                // reveals bottom_wrapper2; PullOut slides these in beside the row.
                viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, viewHolder.swipeLayout.findViewById(R.id.bottom_wrapper));
                // Drag From Right
                viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.swipeLayout.findViewById(R.id.bottom_wrapper2));
                // Handling different events when swiping
                viewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {


                        Log.v("click", "swipe");

                    }

                    @Override
                    public void onClose(SwipeLayout layout) {
                        Log.v("click", "close");
                    }
                });


                // The toggle follows the star's tag. It sets the icon and tag first, then changes
                // the favourite table, then notifies the service through servisFavori.
                viewHolder.star.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.v("click", "favori");
                        veritabani dbHelp = new veritabani(context);
                        dbHelp.close();
                        // Tag "0" means the series is not a favourite yet, so this branch adds it.
                        if (viewHolder.star.getTag().equals("0")) {

                            viewHolder.star.setImageResource(R.drawable.ic_star_dolu);
                            viewHolder.star.setTag("1");
                            dbHelp.insertfavori(new dbfavori(1, seri.getid()));
                            dbHelp.close();
                            // Sends the series id, the value from Utility.getea and the string
                            // "true" to the favourite service in the background.
                            servisFavori ser = new servisFavori(seri.getid(), Utility.getea(context), "true");
                            ser.execute();
                            Toast.makeText(view.getContext(), viewHolder.seriname.getText().toString() + " Favorilerinize eklendi. ", Toast.LENGTH_LONG).show();
                        } else {

                            viewHolder.star.setImageResource(R.drawable.ic_star);
                            viewHolder.star.setTag("0");
                            dbHelp.deletefavori(seri.getid());
                            dbHelp.close();
                            servisFavori ser = new servisFavori(seri.getid(), Utility.getea(context), "true");
                            ser.execute();
                            Toast.makeText(view.getContext(), viewHolder.seriname.getText().toString() + " Favorilerinizden çıkarıldı. ", Toast.LENGTH_LONG).show();
                        }
                    }
                });



                // The three status buttons share one pattern with codes 1 (izledim), 2 (izliyorum)
                // and 3 (izlicem): insert a row if none exists, update it only when the code
                // differs, and always notify the service.
                viewHolder.izledim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.v("click", "izledim");



                        veritabani dbHelper = new veritabani(context.getApplicationContext());
                        dbizledim iz=dbHelper.getizledim(seri.getid());
                        dbHelper.close();
                        // The colour changes at once, using the same colour that binding applies
                        // later for status 1, so the row shows the choice before any rebind.
                        viewHolder.seriname.setTextColor(Color.parseColor(Utility.getizledim(context)));
                        if(iz==null){
                            dbHelper.insertizledim(new dbizledim(seri.getid(),1));
                            dbHelper.close();
                        }
                        else if(iz.getdurum()!=1){
                             //update
                            dbHelper.updateizledim(new dbizledim(seri.getid(),1));
                            dbHelper.close();
                        }


                        Toast.makeText(view.getContext(), viewHolder.seriname.getText().toString() + " İzledim. ", Toast.LENGTH_LONG).show();
                        // Runs on every click, even when the local status was already 1.
                        servisIzleme izle=new servisIzleme(seri.getid(),Utility.getea(context),1,"true");
                        izle.execute();

                    }
                });
                viewHolder.izliyorum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.v("click", "izliyorum");
                        veritabani dbHelper = new veritabani(context.getApplicationContext());
                        dbizledim iz=dbHelper.getizledim(seri.getid());
                        dbHelper.close();
                        // Status 2 uses the izliyorum colour from Utility, which matches the
                        // colour used for status 2 when binding.
                        viewHolder.seriname.setTextColor(Color.parseColor(Utility.getizliyorum(context)));
                        if(iz==null){
                            dbHelper.insertizledim(new dbizledim(seri.getid(),2));
                            dbHelper.close();
                        }
                        else if(iz.getdurum()!=2){
                            //update
                            dbHelper.updateizledim(new dbizledim(seri.getid(),2));
                            dbHelper.close();
                        }


                        Toast.makeText(view.getContext(), viewHolder.seriname.getText().toString() + " İzliyorum. ", Toast.LENGTH_LONG).show();
                        servisIzleme izle=new servisIzleme(seri.getid(),Utility.getea(context),2,"true");
                        izle.execute();
                    }
                });
                viewHolder.izlicem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.v("click", "izlicem");
                        veritabani dbHelper = new veritabani(context.getApplicationContext());
                        dbizledim iz=dbHelper.getizledim(seri.getid());
                        dbHelper.close();
                        // Status 3 uses the izlicem colour from Utility, which matches the colour
                        // used for status 3 when binding.
                        viewHolder.seriname.setTextColor(Color.parseColor(Utility.getizlicem(context)));
                        if(iz==null){
                            dbHelper.insertizledim(new dbizledim(seri.getid(),3));
                            dbHelper.close();
                        }
                        else if(iz.getdurum()!=3){
                            //update
                            dbHelper.updateizledim(new dbizledim(seri.getid(),3));
                            dbHelper.close();
                        }


                        Toast.makeText(view.getContext(), viewHolder.seriname.getText().toString() + " İzleyeceğim. ", Toast.LENGTH_LONG).show();
                        servisIzleme izle=new servisIzleme(seri.getid(),Utility.getea(context),3,"true");
                        izle.execute();
                    }
                });

                // Tapping the row body opens seriAciklama, passing the series fields in a Bundle
                // under the keys that screen reads.
                viewHolder.serilist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.v("click", "seri");

                        veritabani dbhelper = new veritabani(context);
                        dbimage image = dbhelper.getimageler(seri.getid());
                        dbhelper.close();
                        // This fixed string is sent as the image value when the series has no
                        // image row.
                        String img = "R.drawable.television";
                        if (image != null) {
                            img = image.getimgurl();
                        }
                        Bundle infoBundle = new Bundle();
                        infoBundle.putInt("seriid", seri.getid());
                        infoBundle.putString("name", seri.getname());
                        infoBundle.putString("kategori", seri.getkatagoritr());
                        // For example, yil 2015, kac 5 and tam 0 give "Yıl: 2015    Bolum:5/?".
                        // This text never adds the "+" used in the list row.
                        infoBundle.putString("yil", "Yıl: " + seri.getyil() + "    Bolum:" + seri.getkac() + "/" + (seri.gettam() == 0 ? "?" : seri.gettam()));
                        infoBundle.putString("image", img);
                        Intent intent = new Intent(context, seriAciklama.class);
                        intent.putExtras(infoBundle);

                        context.startActivity(intent);
                    }
                });


                viewHolder.serikategori.setText(seri.getkatagoritr());
                viewHolder.seriname.setText(seri.getname());
                // Only "False" or "false" counts as false. Those rows use black text for theme 0
                // and white for other themes, and every other bit value turns the name green.
                if (seri.getbit().equals("False") || seri.getbit().equals("false")) {
                    if(Utility.getTheme(context)==0) {
                        viewHolder.seriname.setTextColor(ContextCompat.getColor(context, R.color.bgcolor_black));
                    }else {
                        viewHolder.seriname.setTextColor(ContextCompat.getColor(context, R.color.bgcolor_white));
                    }
                }else{
                    viewHolder.seriname.setTextColor(Color.GREEN);
                }

                // Applied after the bit colour, so a stored status of 1, 2 or 3 overrides it; any
                // other code keeps the earlier colour.
                dbizledim iz=dbHelper.getizledim(seri.getid());
                dbHelper.close();
                if(iz!=null){
                    if(iz.getdurum()==1){
                        viewHolder.seriname.setTextColor(Color.parseColor(Utility.getizledim(context)));
                    }else if(iz.getdurum()==2){
                        viewHolder.seriname.setTextColor(Color.parseColor(Utility.getizliyorum(context)));
                    }else if(iz.getdurum()==3){
                        viewHolder.seriname.setTextColor(Color.parseColor(Utility.getizlicem(context)));
                    }
                }

                // Loads the image off the UI thread, showing the television drawable while loading
                // and on failure.
                Picasso.with(context)
                        .load(url)
                        .placeholder(R.drawable.television)
                        .error(R.drawable.television)
                        .into(viewHolder.seriicon);

                if ((values.size() > 0)) {
                    // For example, yil 2015, puan 7 and kac 13 with tam "12+" give "Yapım yılı
                    // :2015   Puan :7   Bölüm :13/12+".
                    viewHolder.seriyil.setText("Yapım yılı :" + values.get(position).getyil() + "   Puan :" + values.get(position).getpuan() + "   Bölüm :" + values.get(position).getkac() + "/" + tam);
                }
            }



            // Lets the swipe library record which position this view shows, so a reused view does
            // not keep another row's open or closed swipe state.
            mItemManger.bindView(viewHolder.itemView, position);
        }
        }


        @Override
        public int getItemCount () {
            // Counts the filtered list, so the row count changes after each filter.
            return values.size();
        }

        @Override
        public int getSwipeLayoutResourceId ( int position){
            // Tells the swipe item manager which view in each row is the SwipeLayout; this is the
            // same id for every position.
            return R.id.swipe;
        }

        /**
         * Looks up the row's child views once per inflated row, so binding avoids repeated
         * findViewById calls.
         */
        public static class SimpleViewHolder extends RecyclerView.ViewHolder {
            SwipeLayout swipeLayout;
            TextView seriname;
            TextView serikategori;
            TextView seriyil;
            ImageView seriicon;
            RelativeLayout serilist;
            ImageView star;
            ImageView izledim;
            ImageView izliyorum;
            ImageView izlicem;
            public SimpleViewHolder(View itemView) {
                super(itemView);
                swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
                seriname = (TextView) itemView.findViewById(R.id.seriname);
                serikategori = (TextView) itemView.findViewById(R.id.serikategori);
                seriyil = (TextView) itemView.findViewById(R.id.seriyil);
                seriicon = (ImageView) itemView.findViewById(R.id.seriicon);
                serilist = (RelativeLayout) itemView.findViewById(R.id.serilist);
                star = (ImageView) itemView.findViewById(R.id.star);
                izledim = (ImageView) itemView.findViewById(R.id.izledim);
                izliyorum=(ImageView) itemView.findViewById(R.id.izliyorum);
                // The izlicem field is bound to the view whose id is izleyecegim.
                izlicem=(ImageView) itemView.findViewById(R.id.izleyecegim);
            }
        }

        /**
         * Both lists are fresh copies, so filtering leaves the caller's list and valueso
         * untouched.
         */
        public seriAdapter (Context context, ArrayList < dbseriler > values){
            this.context = context;
            this.values = new ArrayList<>();
            this.values.addAll(values);

            this.valueso=new ArrayList<>();
            this.valueso.addAll(values);
        }


        /**
         * The match is a case-insensitive substring test on the name. Null or empty text restores
         * the full list. The result is shown on the UI thread, so context must be an Activity
         * or the cast throws.
         */
        public void filter(final String text){

            // Runs the matching on a plain background thread; that thread reads only valueso,
            // which is never changed after construction.
            Thread thread =new Thread(new Runnable() {
                @Override
                public void run() {
                    // A new list is built from valueso, so repeated filters never narrow an
                    // already filtered list, and the shown list changes only on the UI thread.
                    final ArrayList<dbseriler> values = new ArrayList<>();
                    if (TextUtils.isEmpty(text)) {

                        values.addAll(valueso);
                    } else {

                        for(dbseriler it: valueso){
                            if(it.getname().toLowerCase().contains(text.toLowerCase())){
                                values.add(it);
                            }
                        }
                    }
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the shown list with the new one and redraws every row; this
                            // happens on the UI thread together with the notify call.
                            seriAdapter.this.values = values;
                            notifyDataSetChanged();
                        }
                    });

                }
            });

            thread.start();
        }



    /**
     * Sends a favourite change to the remote service in the background. The reply is kept in sonuc
     * and logged when the task ends.
     */
    private class servisFavori extends AsyncTask<String, String, String> {
        int seri=0;
        String email = null,sonuc=null;
        String show=null;

        public servisFavori(int seri,String email,String show){
            this.seri=seri;
            this.email=email;
            this.show=show;

        }

        @Override
        protected String doInBackground(String... params) {
            // Calls the service at the base URL from Utility.getorgurl; doInBackground runs on a
            // background thread, not the UI thread.
            sonuc= ksoaps.servissetFavori(Utility.getorgurl(context),seri,email,show);



            // Returns null, so the reply reaches onPostExecute only through the sonuc field, not
            // through result.
            return null;
        }

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected void onPostExecute(String result) {
            Log.v("seriadapter:sonuc",sonuc);
        }
    }


        /**
         * Sends a watch-status change with code 1, 2 or 3 to the service in the background. The
         * reply is stored in sonuc but not used after the task ends.
         */
        private class servisIzleme extends AsyncTask<String, String, String> {
            int seri=0;
            String email = null,sonuc=null;
            int durum=0;
            String show=null;

            public servisIzleme(int seri,String email,int durum,String show){
                this.seri=seri;
                this.email=email;
                this.durum=durum;
                this.show=show;
            }

            @Override
            protected String doInBackground(String... params) {
                // Passes the status code along with the series id, the value from Utility.getea
                // and the show flag, using the same base URL as the favourite call.
                sonuc= ksoaps.servissetIzleme(Utility.getorgurl(context),seri,email,durum,show);



                return null;
            }

            @Override
            protected void onPreExecute() {
            }


            @Override
            protected void onPostExecute(String result) {
            }
    }
}
