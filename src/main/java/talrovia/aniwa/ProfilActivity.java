/*
 * Lets the user view and edit their profile: the email and username come from Utility's stored
 * values, and the avatar is loaded with Picasso. Choosing a new avatar goes through the Crop
 * library. A successful pick starts a square crop, and a successful crop sets uri and shows the
 * image. Upload saves the displayed bitmap under a timestamped name in external storage, then
 * streams the cropped file to the server in a background task. Saving the username runs a separate
 * background service call, and both tasks share the pDialog field for their progress dialog.
 */
package talrovia.aniwa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import talrovia.aniwa.ksoaplib.ksoaps;
import talrovia.aniwa.util.Utility;

public class ProfilActivity extends BaseActivity {
    String orgurl = "http://www.webhost.example/";
    Button buttonresim,buttonkaydet,buttonyukle;
    private TextView textemail;
    EditText textuser;
    private ProgressDialog pDialog;
    ImageView imageView;
    private ProgressBar progressBar;
    private TextView txtPercentage;
    /**
     * imagepath and fname are set by the upload click and then read by SaveImage and DoFileUpload.
     */
    String imagepath="",fname;
    LinearLayout mainLayout;
    /**
     * Holds the crop output; it stays null until a crop succeeds, and the upload button refuses to
     * run while it is null.
     */
    Uri uri;
    /**
     * Written on the background thread by DoFileUpload and read in its onPostExecute to choose the
     * result message.
     */
    private Boolean upflag = false;
    @Override
    public  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil);
        buttonresim = (Button) findViewById(R.id.butonresim);
        buttonkaydet = (Button) findViewById(R.id.butonkaydet);
        buttonyukle = (Button) findViewById(R.id.btnkaydet);
        imageView = (ImageView) findViewById(R.id.imageavatar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mainLayout = (LinearLayout) findViewById(R.id.loaderac);
        txtPercentage = (TextView) findViewById(R.id.txtPercentage);
        textuser = (EditText) findViewById(R.id.textuser);
        textemail = (TextView) findViewById(R.id.textem);
        textemail.setText(Utility.getea(this));
        textuser.setText(Utility.getusername(this));
        String uimg;
        // With no stored image, a literal string is loaded; because placeholder and error are both
        // the launcher icon, the view shows that icon while loading and whenever the load fails.
        if(Utility.getuserimage(this).trim().equals(""))
        {
            uimg = "R.mipmap.ic_launcher";
        }
        else
        {
            uimg = Utility.getuserimage(this);
        }
        Picasso.with(this)
                .load(uimg)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(imageView);
        buttonresim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the current avatar before the picker opens; the chosen image comes back
                // through onActivityResult.
                imageView.setImageDrawable(null);
                Crop.pickImage(ProfilActivity.this);
            }
        });

        buttonyukle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(uri!=null)
                {
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

                    upflag = true;
                    // The pattern yields fourteen digits running from year to second, followed by
                    // .jpg.
                    fname = df.format(c.getTime())+".jpg";
                    // imagepath is the crop's cache file, which DoFileUpload streams; the copy
                    // that savefile writes to external storage is a separate file.
                    imagepath = uri.getPath();
                    // fname must be set before this call, because SaveImage names its output file
                    // with it.
                    savefile();
                    new DoFileUpload().execute();
                }
                else {
                    Toast.makeText(ProfilActivity.this, "Resim Seçmediniz", Toast.LENGTH_LONG).show();
                }
            }
        });
        buttonkaydet.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                new kaydetusername().execute(textuser.getText().toString().trim());
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Two steps: a successful pick starts the crop, while a crop result is handled for any
        // result code and handleCrop decides what to do with it.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }
    }
    private void beginCrop(Uri source) {
        // The destination is fixed, so each crop overwrites the previous output in the cache
        // directory.
        Uri destination = Uri.fromFile(new File(getCacheDir(),"cropped"));
        Crop.of(source, destination).asSquare().start(this);
    }
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // uri changes only on success; a cancelled crop keeps the earlier value.
            uri=Crop.getOutput(result);
            Log.v("path", String.valueOf(uri.getPath()));

            imageView.setImageURI(uri);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    public void savefile(){
        File folder = new File(Environment.getExternalStorageDirectory() +
                "/Animeizle");

        // mkdir creates a single level, so the parent folder is made first, or the subfolder below
        // could not be created.
        if (!folder.exists()) {
            folder.mkdir();
        }
        File folder1 = new File(Environment.getExternalStorageDirectory() +
                "/Animeizle/Profil images");

        if (!folder1.exists()) {
            folder1.mkdir();
        }
        // The bitmap comes from the view's drawing cache, so it is the image as the view displays
        // it rather than the crop file itself.
        imageView.buildDrawingCache();
        Bitmap bm = imageView.getDrawingCache();

        SaveImage(bm, folder1);

    }
    private void SaveImage(Bitmap finalBitmap,File myDir) {

        File file = new File (myDir, fname);
        // Any earlier file with the same name is replaced.
        if (file.exists ()) file.delete ();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as JPEG at quality 90; failures are only logged, so the upload that follows
            // still runs.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    class kaydetusername extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // Showing progress dialog before starting the background task.
            pDialog = new ProgressDialog(ProfilActivity.this);
            pDialog.setMessage("Değişiklik kaydediliyor..");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

        }
        @Override
        protected String doInBackground(String... args) {
            // Sends the org url, the stored email, the currently stored username and the new name;
            // onPostExecute interprets the reply string.
            return ksoaps.servisSetUsername(Utility.getorgurl(ProfilActivity.this),
                    Utility.getea(ProfilActivity.this),Utility.getusername(ProfilActivity.this),args[0]);
        }
        /**
         * After completing background task Dismiss the progress dialog **
         */
        @Override
        protected void onPostExecute(String sonuc) {
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

            // "var" and "yok" are the service's failure replies, and "hata" a call that failed.
            // Any other reply counts as success.
            if(sonuc.equals("var") || sonuc.equals("yok") || sonuc.equals("hata"))
            {
                // Only "var" gets the name-taken message; "yok" and "hata" share the generic error
                // message.
                if(sonuc.equals("var"))
                    Toast.makeText(getApplicationContext(), "Böyle bir kullanıcı adı var.", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(getApplicationContext(), "Bir hata oluştu.", Toast.LENGTH_LONG).show();
            }
            else
            {
                Toast.makeText(getApplicationContext(), "Kullanıcı adınız değişti.", Toast.LENGTH_LONG).show();
                // The stored name is read from the field again here, not taken from the value sent
                // as args[0].
                Utility.setusername(ProfilActivity.this,textuser.getText().toString().trim());
            }
        }
    }
    class DoFileUpload extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            // Showing progress dialog before starting the background task.
            pDialog = new ProgressDialog(ProfilActivity.this);
            pDialog.setMessage("wait uploading Image..");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Streams the crop output at imagepath; if that file is missing, the catch sets
                // upflag to false.
                FileInputStream fstrm = new FileInputStream(imagepath);


                HttpFileUpload hfu = new HttpFileUpload("http://uploads.example/web_service/file_upload.php",Utility.getea(ProfilActivity.this),"fdescription",fname);

                // The outcome travels through upflag because doInBackground always returns null.
                upflag = hfu.Send_Now(fstrm);
            } catch (FileNotFoundException e) {
                // Error: File not found
                e.printStackTrace();
                upflag = false;
            }

            return null;
        }
        /**
         * After completing background task Dismiss the progress dialog **
         */
        @Override
        protected void onPostExecute(String file_url) {
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            if(upflag)
                Toast.makeText(getApplicationContext(), "Uploading Complete", Toast.LENGTH_LONG).show();
            else
                Toast.makeText(getApplicationContext(), "Unfortunately file is not Uploaded..", Toast.LENGTH_LONG).show();
        }
    }
}
