/*
 * Shows a list of video entries read from the local database and drives their downloads through
 * DownloadService. onCreateView builds the list, sets each entry's state from DownloadManager or
 * from an existing .mp4 file in the configured download folder, and starts a download for the
 * entry whose url equals the launching intent's "action" extra. onActivityCreated attaches the
 * adapter. While the fragment is resumed, a local broadcast receiver copies status, progress and
 * size from service broadcasts into the entries and updates visible rows directly. A click pauses,
 * opens, uninstalls or downloads an entry depending on its status code.
 */
package talrovia.aniwa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.multithreaddownload.DownloadInfo;
import com.aspsine.multithreaddownload.DownloadManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import talrovia.aniwa.adapter.AppInfo;
import talrovia.aniwa.adapter.RecyclerViewAdapter;
import talrovia.aniwa.db.veritabani;
import talrovia.aniwa.listener.OnItemClickListener;
import talrovia.aniwa.servisler.DownloadService;
import talrovia.aniwa.util.Utility;
import talrovia.aniwa.util.Utils;

/**
 * A simple {@link Fragment} subclass.
 */
public class RecyclerViewFragment extends Fragment implements OnItemClickListener<AppInfo> {
    /**
     * Formats megabyte values with two decimals for the size text.
     */
    private static final DecimalFormat DF =  new DecimalFormat("0.00");
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecyclerViewAdapter mAdapter;
    private DownloadReceiver mReceiver;
    /**
     * Default folder only; onCreateView replaces it with the folder stored in Utility, which
     * install uses.
     */
    private File mDownloadDir = new File(Environment.getExternalStorageDirectory(),
            "Download");
    /**
     * List indexes are the positions sent to DownloadService and echoed back in the extra_position
     * of broadcasts.
     */
    private List<AppInfo> mAppInfos;
    Context context;
    public RecyclerViewFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new RecyclerViewAdapter();
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_indirilen, container, false);
        // Context comes from the container and is used for Utility lookups and the database
        // helper.
        context = container.getContext();
        Bundle extras = this.getActivity().getIntent().getExtras();
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.my_toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("İndirilenler");
        mDownloadDir =  new File(Environment.getExternalStorageDirectory()+
                "/"+Utility.getdownloadadress(context));
        Log.v("mDownloadDir",""+mDownloadDir.getAbsolutePath());


        veritabani dbhelper = new veritabani(context);
        // Entries are read from the database on each view creation, and the helper is closed
        // straight after.
        mAppInfos = dbhelper.getindirilen();
        dbhelper.close();

        // sayilar tracks each entry's list index, so an auto-started download reports back to the
        // right row.
        int sayilar = 0;
        for (AppInfo appInfo : mAppInfos) {
            // Any entry DownloadManager knows gets its progress and size and status 4, whatever
            // that progress is.
            DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(appInfo.getUrl());
            if (downloadInfo != null) {
                appInfo.setProgress(downloadInfo.getProgress());
                appInfo.setDownloadPerSize(getDownloadPerSize(downloadInfo.getFinished(), downloadInfo.getLength()));
                appInfo.setStatus(4);
            } else {
                // Otherwise a finished file named after the entry is looked for; entries with
                // neither keep the state the database gave them.
                File localFile = new File(Environment.getExternalStorageDirectory()+
                        "/"+Utility.getdownloadadress(context), appInfo.getName()+".mp4");
                if (localFile.exists()) {
                    appInfo.setProgress(100);
                    // Both sides are the file length, so a 5 MiB file shows "5.00M/5.00M".
                    appInfo.setDownloadPerSize(getDownloadPerSize(localFile.length(), localFile.length()));
                    appInfo.setStatus(6);
                }
            }
            if(extras!=null)
            {
                // Defaults to "yok"; only an entry whose url equals the extra starts downloading,
                // at its own index.
                String arg = extras.getString("action", "yok");
                if(appInfo.getUrl().equals(arg)){
                    download(sayilar, appInfo.getUrl(), appInfo);
                }

            }
            sayilar++;
        }
        // recyclerView stays null until this bind, so onActivityCreated must run after it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        // The reverse layout puts list index 0 at the bottom of the screen.
        lm.setReverseLayout(true);
        lm.setStackFromEnd(true);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setData(mAppInfos);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is registered only while resumed, and each onResume creates a new one.
        unRegister();
    }

    @Override
    public void onResume() {
        super.onResume();
        register();
    }

    @Override
    public void onItemClick(View v,int position, AppInfo appInfo) {
        // Statuses 3 and 1 pause, 6 opens the file (status 6 is also set above when the file
        // exists), 7 uninstalls, and every other status starts a download.
        if (appInfo.getStatus() == 3 || appInfo.getStatus() == 1) {
            pause(appInfo.getUrl());
        } else if (appInfo.getStatus() == 6) {
            install(appInfo);
        } else if (appInfo.getStatus() == 7) {
            unInstall(appInfo);
        } else {
            download(position, appInfo.getUrl(), appInfo);
        }
    }

    private void download(int position, String tag, AppInfo appInfo) {
        DownloadService.intentDownload(getActivity(), position, tag, appInfo);
    }

    private void pause(String tag) {
        DownloadService.intentPause(getActivity(), tag);
    }

    private void install(AppInfo appInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N, file URIs cannot be handed to other apps, so the file is shared through
        // FileProvider with the app's provider authority.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            File newFile = new File(mDownloadDir, appInfo.getName()+".mp4");
            Uri contentUri = FileProvider.getUriForFile(getContext(), "talrovia.aniwa.provider", newFile);
            intent.setDataAndType(contentUri, "video/mp4");
        }  else{
            intent.setDataAndType(Uri.fromFile(new File(mDownloadDir, appInfo.getName()+".mp4")), "video/mp4");
        }

        startActivity(intent);
    }

    private void unInstall(AppInfo appInfo) {
        Utils.unInstallApp(getActivity(), appInfo.getPackageName());
    }

    private void register() {
        mReceiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("talrovia.aniwa:action_download_broad_cast");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, intentFilter);
    }

    private void unRegister() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        }
    }

    private RecyclerViewAdapter.AppViewHolder getViewHolder(int position) {
        // Returns null for rows not laid out, which is why callers check visibility first.
        return (RecyclerViewAdapter.AppViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
    }

    /**
     * Inclusive check against the first and last visible rows.
     */
    private boolean isCurrentListViewItemVisible(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        return first <= position && position <= last;
    }

    private String getDownloadPerSize(long finished, long length) {
        // Both values are divided by 1024*1024 as floats; finished 1572864 and length 3145728 give
        // "1.50M/3.00M".
        return DF.format(finished / (1024 * 1024f)) + "M/" + DF.format(length / (1024 * 1024f)) + "M";
    }



    class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || !action.equals("talrovia.aniwa:action_download_broad_cast")) {
                return;
            }
            int position = intent.getIntExtra("extra_position", -1);
            AppInfo tmpInfo = (AppInfo) intent.getSerializableExtra("extra_app_info");
            // -1 is the default when extra_position is missing; otherwise the position must index
            // mAppInfos.
            if (tmpInfo == null || position == -1 || mAppInfos.size() == 0) {
                return;
            }
            AppInfo appInfo = mAppInfos.get(position);
            // Each case copies the status; 0, 3 and 6 also copy progress and size, 5 clears the
            // size text, 1 and 4 change only status, and any other status is ignored.
            switch (tmpInfo.getStatus()) {
                case 0:
                    appInfo.setStatus(0);
                    appInfo.setProgress(tmpInfo.getProgress());
                    appInfo.setDownloadPerSize(tmpInfo.getDownloadPerSize());
                    // Only visible rows are updated here; off-screen rows are not touched.
                    if (isCurrentListViewItemVisible(position)) {
                        RecyclerViewAdapter.AppViewHolder viewHolder = getViewHolder(position);
                        viewHolder.tvStatus.setText(appInfo.getStatusText());
                        viewHolder.btnDownload.setImageResource(appInfo.getButtonImage());
                        viewHolder.progressBar.setProgress(appInfo.getProgress());
                        viewHolder.tvDownloadPerSize.setText(appInfo.getDownloadPerSize());
                    }
                    break;
                case 1:
                    appInfo.setStatus(1);
                    if (isCurrentListViewItemVisible(position)) {
                        RecyclerViewAdapter.AppViewHolder viewHolder =  getViewHolder(position);
                        viewHolder.tvStatus.setText(appInfo.getStatusText());
                        viewHolder.btnDownload.setImageResource(appInfo.getButtonImage());
                    }
                    break;
                case 3:
                    appInfo.setStatus(3);
                    appInfo.setProgress(tmpInfo.getProgress());
                    appInfo.setDownloadPerSize(tmpInfo.getDownloadPerSize());
                    if (isCurrentListViewItemVisible(position)) {
                        RecyclerViewAdapter.AppViewHolder viewHolder =  getViewHolder(position);
                        viewHolder.tvDownloadPerSize.setText(appInfo.getDownloadPerSize());
                        viewHolder.progressBar.setProgress(appInfo.getProgress());
                        viewHolder.tvStatus.setText(appInfo.getStatusText());
                        viewHolder.btnDownload.setImageResource(appInfo.getButtonImage());
                    }
                    break;
                case 4:
                    appInfo.setStatus(4);
                    if (isCurrentListViewItemVisible(position)) {
                        RecyclerViewAdapter.AppViewHolder viewHolder =  getViewHolder(position);
                        viewHolder.tvStatus.setText(appInfo.getStatusText());
                        viewHolder.btnDownload.setImageResource(appInfo.getButtonImage());
                    }
                    break;
                case 5:
                    appInfo.setStatus(5);
                    appInfo.setDownloadPerSize("");
                    if (isCurrentListViewItemVisible(position)) {
                        RecyclerViewAdapter.AppViewHolder viewHolder =  getViewHolder(position);
                        viewHolder.tvStatus.setText(appInfo.getStatusText());
                        viewHolder.tvDownloadPerSize.setText("");
                        viewHolder.btnDownload.setImageResource(appInfo.getButtonImage());
                    }
                    break;
                case 6:
                    appInfo.setStatus(6);
                    appInfo.setProgress(tmpInfo.getProgress());
                    appInfo.setDownloadPerSize(tmpInfo.getDownloadPerSize());
                    if (isCurrentListViewItemVisible(position)) {
                        RecyclerViewAdapter.AppViewHolder viewHolder =  getViewHolder(position);
                        viewHolder.tvStatus.setText(appInfo.getStatusText());
                        viewHolder.btnDownload.setImageResource(appInfo.getButtonImage());
                        viewHolder.tvDownloadPerSize.setText(appInfo.getDownloadPerSize());
                        viewHolder.progressBar.setProgress(appInfo.getProgress());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
