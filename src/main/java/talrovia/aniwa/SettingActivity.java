/*
 * Settings screen that reads the notification sound, notification scope, theme and download folder
 * through Utility into two spinners, a radio group and a text view, then writes each change back
 * through Utility. Both spinner listeners turn the displayed item text into a stored integer. The
 * folder button opens a directory chooser and stores the path relative to external storage. A
 * theme change restarts the screen, and pressing back reports RESULT_OK to the caller.
 */
package talrovia.aniwa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import talrovia.aniwa.util.DirectoryChooserDialog;
import talrovia.aniwa.util.Utility;

public class SettingActivity extends BaseActivity {

    private RadioGroup radioGroup;
    private RadioButton r1,r2;
    Button btnsec;
    TextView downloadklasor;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);


        radioGroup = (RadioGroup) findViewById(R.id.radio_tema);
        r1 = (RadioButton) findViewById(R.id.tema_white);
        r2 = (RadioButton) findViewById(R.id.tema_black);
        downloadklasor = (TextView) findViewById(R.id.downloadpath);
        btnsec = (Button)  findViewById(R.id.btnsec);

        final Toolbar actionbar = (Toolbar) findViewById(R.id.toolbar);
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        Spinner spinner1 = (Spinner) findViewById(R.id.spinner1);
        actionbar.setTitle("Ayarlar");
        setSupportActionBar(actionbar);



        final String[] bildirimsesi = getResources().getStringArray(R.array.bildirimsesi);

        ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(this, R.layout.spinnertext, bildirimsesi);
        spinneradapter.setDropDownViewResource(R.layout.spinnertext);
        spinner.setAdapter(spinneradapter);
        // Stored sound value to spinner position: R.raw.bildirim gives position 2, 1 gives
        // position 1, and any other value, 0 included, leaves position 0.
        int ses = 0;

        if(Utility.getbildirimsesi(this) == R.raw.bildirim){
            ses = 2;
        }
        if(Utility.getbildirimsesi(this) == 1){
            ses = 1;
        }
        spinner.setSelection(ses);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matching is on item text, not position, so the entries in R.array.bildirimsesi
                // must read exactly these strings; any other text stores nothing.
                String selected = parent.getSelectedItem().toString();
                if(selected.equals("Yok")){
                    Utility.setbildirimsesi(SettingActivity.this,0);

                }else if(selected.equals("Default")){
                    Utility.setbildirimsesi(SettingActivity.this,1);
                }else if(selected.equals("Fairy Tail")){
                    Utility.setbildirimsesi(SettingActivity.this,R.raw.bildirim);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        final String[] bildirim = getResources().getStringArray(R.array.bildirim);

        ArrayAdapter<String> spinneradapterb = new ArrayAdapter<String>(this, R.layout.spinnertext, bildirim);
        spinneradapterb.setDropDownViewResource(R.layout.spinnertext);
        spinner1.setAdapter(spinneradapterb);
        // Stored scope to spinner position: 2 gives position 2, 1 gives position 1, and anything
        // else gives 0.
        int bil = 0;
        if(Utility.getbildirim(this) == 2){
            bil = 2;
        }
        if(Utility.getbildirim(this) == 1){
            bil = 1;
        }

        spinner1.setSelection(bil);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = parent.getSelectedItem().toString();
                if(selected.equals("Yok")){
                    Utility.setbildirim(SettingActivity.this,0);

                }else if(selected.equals("Favoriler")){
                    Utility.setbildirim(SettingActivity.this,1);
                }else if(selected.equals("Hepsi")){
                    Utility.setbildirim(SettingActivity.this,2);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });






        // Theme read once at creation. 0 checks the white button and any other value checks the
        // black one.
        final int uti = Utility.getTheme(this);

        if (uti == 0) {
            r1.setChecked(true);
        } else {
            r2.setChecked(true);

        }

        downloadklasor.setText(Utility.getdownloadadress(this));

        btnsec.setOnClickListener(new View.OnClickListener() {
            // These fields live in the click listener and persist between clicks: the last full
            // path chosen (empty at first) and the new-folder flag.
            private String m_chosenDir = "";
            private boolean m_newFolderEnabled = true;

            @Override
            public void onClick(View v) {
                DirectoryChooserDialog directoryChooserDialog =
                        new DirectoryChooserDialog(SettingActivity.this,
                                new DirectoryChooserDialog.ChosenDirectoryListener() {
                                    @Override
                                    public void onChosenDir(String chosenDir) {
                                        m_chosenDir = chosenDir;
                                        // The absolute external storage root, used as the prefix
                                        // to strip from the chosen path.
                                        File folder = new File(Environment.getExternalStorageDirectory() + "/");
                                        String pa = folder.getAbsolutePath();
                                        // If the root is /sdcard, a choice of /sdcard/Anime is
                                        // stored as Anime. A path outside the root has no matching
                                        // prefix and is stored whole.
                                        String parse = m_chosenDir.replace(pa + "/", "");
                                        downloadklasor.setText(parse);
                                        Utility.setdownloadadress(SettingActivity.this,parse);
                                        Toast.makeText(SettingActivity.this,
                                                "Chosen directory: " + parse,
                                                Toast.LENGTH_LONG).show();
                                    }
                                });
                // Toggle new folder button enabling
                directoryChooserDialog.setNewFolderEnabled(m_newFolderEnabled);
                // Load directory chooser dialog for initial 'm_chosenDir' directory.
                // The registered callback will be called upon final directory selection.
                directoryChooserDialog.chooseDirectory(m_chosenDir);
                // Flips after each click, so the new-folder option is on for the first, third,
                // fifth and later odd-numbered dialogs.
                m_newFolderEnabled = !m_newFolderEnabled;
            }
        });



        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tema_white) {

                    Toast.makeText(getApplicationContext(), "Beyaz", Toast.LENGTH_SHORT).show();
                    Utility.setTheme(SettingActivity.this, 0);
                    recreateActivity();
                } else if (checkedId == R.id.tema_black) {
                    Toast.makeText(getApplicationContext(), "Siyah", Toast.LENGTH_SHORT).show();
                    Utility.setTheme(SettingActivity.this, 1);
                    recreateActivity();
                } else {
                    Toast.makeText(getApplicationContext(), "choice: Vibration",
                            Toast.LENGTH_SHORT).show();
                }

                // Passes the theme value read at creation to setTema, whichever button is now
                // checked.
                Utility.setTema(SettingActivity.this, uti);

            }
        });


    }
    /**
     * Restarts this screen with the intent that launched it. overridePendingTransition(0, 0) after
     * both finish and startActivity suppresses the closing and opening animations.
     */
    public void recreateActivity() {
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }


    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("key","value");
        setResult(RESULT_OK,returnIntent);
        super.onBackPressed();

    }
}
