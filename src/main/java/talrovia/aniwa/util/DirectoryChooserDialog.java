/*
 * chooseDirectory builds one AlertDialog around a ListView whose adapter is bound to m_subdirs.
 * Every move between folders changes m_dir, then yenile refills m_subdirs, notifies the adapter
 * and retitles the dialog. m_dir is the whole state of the walk, and OK reports whatever it holds
 * at that moment. yenile needs both m_adapter and m_dialog, so it can run only after
 * chooseDirectory has created them.
 */
package talrovia.aniwa.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A dialog that walks the folder tree: it lists the subfolders of the current folder, a tap
 * enters one, ".." goes up, and OK hands the current folder to the listener. With new folders
 * enabled a button asks a name and creates that folder in the current one.
 */
public class DirectoryChooserDialog {

    public interface ChosenDirectoryListener {
        void onChosenDir(String chosenDir);
    }

    private final Context m_context;
    private final ChosenDirectoryListener m_listener;
    /**
     * Read only inside chooseDirectory, so it must be set before that call to change the buttons.
     */
    private boolean m_isNewFolderEnabled = true;
    /**
     * Absolute path of the folder shown; set by chooseDirectory and by each tap.
     */
    private String m_dir = "";
    /**
     * The adapter holds this same list, so clearing and refilling it in place changes the rows.
     */
    private final List<String> m_subdirs = new ArrayList<String>();
    private ArrayAdapter<String> m_adapter;
    private AlertDialog m_dialog;

    public DirectoryChooserDialog(Context context, ChosenDirectoryListener listener) {
        m_context = context;
        m_listener = listener;
    }

    public void setNewFolderEnabled(boolean isNewFolderEnabled) {
        m_isNewFolderEnabled = isNewFolderEnabled;
    }

    /** Opens the dialog on dir, or on the external storage root when dir is empty. */
    public void chooseDirectory(String dir) {
        // dir must not be null, since equals is called on it.
        m_dir = dir.equals("") ? Environment.getExternalStorageDirectory().getAbsolutePath() : dir;
        m_adapter = new ArrayAdapter<String>(m_context, android.R.layout.simple_list_item_1, m_subdirs);
        ListView list = new ListView(m_context);
        list.setAdapter(m_adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String secilen = m_subdirs.get(position);
                // ".." is listed only when a parent exists, so getParentFile here never gives
                // null; for example, /a/b goes to /a.
                File yeni = secilen.equals("..") ? new File(m_dir).getParentFile() : new File(m_dir, secilen);
                m_dir = yeni.getAbsolutePath();
                yenile();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(m_context)
                .setTitle(m_dir)
                .setView(list)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        m_listener.onChosenDir(m_dir);
                    }
                })
                .setNegativeButton("İptal", null);
        if (m_isNewFolderEnabled) {
            builder.setNeutralButton("Yeni klasör", null);
        }
        // The dialog must exist before yenile, which sets its title; yenile fills the list before
        // show.
        m_dialog = builder.create();
        yenile();
        m_dialog.show();
        if (m_isNewFolderEnabled) {
            // Set after show, so the button does not close the folder dialog.
            m_dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yeniKlasor();
                }
            });
        }
    }

    private void yeniKlasor() {
        final EditText isim = new EditText(m_context);
        new AlertDialog.Builder(m_context)
                .setTitle("Yeni klasör adı")
                .setView(isim)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name is trimmed, and yenile lists the folder again, so a new folder
                        // shows only if mkdir created it.
                        new File(m_dir, isim.getText().toString().trim()).mkdir();
                        yenile();
                    }
                })
                .setNegativeButton("İptal", null)
                .show();
    }

    /** Lists the current folder's subfolders by name, after ".." unless it is the top. */
    private void yenile() {
        m_subdirs.clear();
        // listFiles gives null for an unreadable path or a non-folder, which leaves only ".." if a
        // parent exists.
        File[] dosyalar = new File(m_dir).listFiles();
        if (dosyalar != null) {
            for (File f : dosyalar) {
                if (f.isDirectory()) {
                    m_subdirs.add(f.getName());
                }
            }
        }
        // Sorting before ".." is inserted keeps ".." first; natural String order puts "B" before
        // "a".
        Collections.sort(m_subdirs);
        if (new File(m_dir).getParentFile() != null) {
            m_subdirs.add(0, "..");
        }
        m_adapter.notifyDataSetChanged();
        // Retitled on every refill, so the title always shows the folder OK would report.
        m_dialog.setTitle(m_dir);
    }
}
