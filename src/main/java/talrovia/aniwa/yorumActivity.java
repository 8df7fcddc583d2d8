/*
 * Collects a comment on one series, with an optional spoiler part, and posts it on a background
 * thread. The button toggles the spoiler field, and its own label records whether a spoiler is
 * included. The send menu item builds the text, wrapping any spoiler in <spolier> and <-spolier>
 * markers after the main comment, then runs IslemYapsety with the stored email. The server's reply
 * is shown as a toast.
 */
package talrovia.aniwa;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import talrovia.aniwa.ksoaplib.ksoaps;
import talrovia.aniwa.util.Utility;

public class yorumActivity extends BaseActivity {
    EditText edityorum;
    EditText editspolier;
    Button btnsekle;
    /**
     * Series id from the extras, sent with the comment; getExtras() must be non-null.
     */
    int seriid;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yorum);
        Intent intent=getIntent();
        seriid=intent.getExtras().getInt("seriid");
        Toolbar actionbar = (Toolbar) findViewById(R.id.yorumtoolbar);
        actionbar.setTitle("Yorum yaz");
        setSupportActionBar(actionbar);
        edityorum=(EditText)findViewById(R.id.edityorumlar);
        editspolier=(EditText)findViewById(R.id.editspolier);
        // The spoiler input starts hidden, and the button toggles it.
        final  LinearLayout lin1=(LinearLayout)findViewById(R.id.spolieryaz);
        lin1.setVisibility(View.GONE);
        btnsekle=(Button)findViewById(R.id.button1);
        btnsekle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button b=(Button)v;
                // The button label holds the toggle state: "Spolier ekle" means hidden and
                // "Spolier ekleleme" means shown. onOptionsItemSelected reads the label back to
                // decide whether to attach the spoiler.
                if(b.getText().toString().equals("Spolier ekle")){
                    lin1.setVisibility(View.VISIBLE);
                    btnsekle.setText("Spolier ekleleme");
                }else{
                    lin1.setVisibility(View.GONE);
                    btnsekle.setText("Spolier ekle");
                }
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // menu.add(title) gives the item the id Menu.NONE, which is 0, and that is the id
        // onOptionsItemSelected checks.
        menu.add("gonder").setIcon(R.drawable.ic_send_white_24dp).setTitle("Gönder")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Log.v("menuclick","id"+id);
        // Only id 0, the send item, does work; other ids fall through to super.
        if(id==0){
            String yorum=edityorum.getText().toString();
            String yorum1=editspolier.getText().toString();
            String bth=btnsekle.getText().toString();
            Log.v("tas",yorum);
            Log.v("tas1",yorum1);
            // A blank or whitespace-only main comment sends nothing. A spoiler is appended only
            // when it is non-blank and the field is shown, so "good" and "dies" become
            // "good<spolier>dies<-spolier>".
            if(!yorum.trim().equals("")){
                if(!yorum1.trim().equals("") && bth.equals("Spolier ekleleme")){
                    yorum=yorum+"<spolier>"+yorum1+"<-spolier>";
                }
                Log.v("tas",yorum);
                // Each tap that passes the checks starts a new task, with the email from
                // Utility.getea.
                IslemYapsety isly = new IslemYapsety(seriid,Utility.getea(this),yorum);
                isly.execute();
            }
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Runs ksoaps.servisSetYorum off the UI thread and passes its reply string to onPostExecute,
     * which runs on the UI thread.
     */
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
            sonuc= ksoaps.servisSetYorum(Utility.getorgurl(yorumActivity.this),seri,email,yorum);
            return sonuc;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(String result) {
            // The server's reply text itself is the toast message.
            Toast.makeText(yorumActivity.this, result, Toast.LENGTH_LONG).show();
            // Only a stored comment ("tamam") finishes, returning to seriAciklama. Its
            // onActivityResult then reloads the comments tab. A refused post stays open.
            if (result.equals("tamam")) {
                yorumActivity.this.finish();
            }
        }

    }
}
