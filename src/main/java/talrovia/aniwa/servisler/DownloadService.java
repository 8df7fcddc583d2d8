/*
 * The only way in is a start intent from intentDownload or intentPause. onStartCommand either
 * hands the URL and target file to the shared DownloadManager with a new Dinleyici, or pauses the
 * download carrying the same tag. Each Dinleyici serves one download and turns the manager's
 * callbacks into local broadcasts on ACTION_DOWNLOAD_BROAD_CAST, each with the row position and a
 * snapshot AppInfo. The tag ties a pause to the download it stops, so callers must pass the same
 * tag to both calls.
 */
package talrovia.aniwa.servisler;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.aspsine.multithreaddownload.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import talrovia.aniwa.adapter.AppInfo;
import talrovia.aniwa.util.Utility;

/**
 * Downloads an episode into <external storage>/<Utility.getdownloadadress>/<name>.mp4 through
 * DownloadManager and broadcasts each state (AppInfo status 1, 3, 4, 5, 6) with its list
 * position, as RecyclerViewFragment's receiver reads them.
 */
public class DownloadService extends Service {

    private static final String ACTION_DOWNLOAD = "talrovia.aniwa:action_download";
    private static final String ACTION_PAUSE = "talrovia.aniwa:action_pause";
    private static final String ACTION_DOWNLOAD_BROAD_CAST = "talrovia.aniwa:action_download_broad_cast";
    private static final String EXTRA_POSITION = "extra_position";
    private static final String EXTRA_TAG = "extra_tag";
    private static final String EXTRA_APP_INFO = "extra_app_info";
    /**
     * Two decimals for the megabyte figures; for example, 1,572,864 bytes formats as 1.50.
     */
    private static final DecimalFormat DF = new DecimalFormat("0.00");

    /**
     * The position is not used for the download itself; it is only echoed in every broadcast so
     * the receiver can find its row.
     */
    public static void intentDownload(Context context, int position, String tag, AppInfo appInfo) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_TAG, tag);
        intent.putExtra(EXTRA_APP_INFO, appInfo);
        context.startService(intent);
    }

    public static void intentPause(Context context, String tag) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(ACTION_PAUSE);
        intent.putExtra(EXTRA_TAG, tag);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent does nothing.
        if (intent != null) {
            String tag = intent.getStringExtra(EXTRA_TAG);
            if (ACTION_DOWNLOAD.equals(intent.getAction())) {
                AppInfo appInfo = (AppInfo) intent.getSerializableExtra(EXTRA_APP_INFO);
                // A missing position defaults to row 0.
                int position = intent.getIntExtra(EXTRA_POSITION, 0);
                // The folder is relative to the external storage root, and the file is named after
                // the episode plus .mp4, so two episodes with the same name map to the same file.
                File dir = new File(Environment.getExternalStorageDirectory(), Utility.getdownloadadress(this));
                DownloadManager.getInstance().download(appInfo.getUrl(), new File(dir, appInfo.getName() + ".mp4"),
                        tag, new Dinleyici(position, appInfo));
            } else if (ACTION_PAUSE.equals(intent.getAction())) {
                DownloadManager.getInstance().pause(tag);
            }
        }
        // With START_NOT_STICKY, a killed process does not bring the service back until another
        // start call, so this class never resumes an interrupted download by itself.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; clients talk to the service only through start intents and
        // broadcasts.
        return null;
    }

    private class Dinleyici implements DownloadManager.Listener {
        private final int position;
        private final AppInfo appInfo;
        /**
         * The last percentage from onProgress, carried into later paused and failed broadcasts.
         */
        private int progress;
        /**
         * Starts empty, so the connecting broadcast, sent before any progress, carries an empty
         * size text.
         */
        private String downloadPerSize = "";

        Dinleyici(int position, AppInfo appInfo) {
            this.position = position;
            this.appInfo = appInfo;
        }

        @Override
        public void onConnecting() {
            gonder(1);
        }

        @Override
        public void onProgress(long finished, long length, int progress) {
            this.progress = progress;
            // Dividing by a float gives fractional megabytes; for example, 5,242,880 of 10,485,760
            // bytes reads 5.00M/10.00M.
            downloadPerSize = DF.format(finished / (1024 * 1024f)) + "M/" + DF.format(length / (1024 * 1024f)) + "M";
            gonder(3);
        }

        @Override
        public void onPaused() {
            gonder(4);
        }

        @Override
        public void onFailed(IOException e) {
            gonder(5);
        }

        @Override
        public void onCompleted() {
            // Forced to 100 so the completed broadcast shows a full bar, whatever the last
            // onProgress value was.
            progress = 100;
            gonder(6);
        }

        /** Each broadcast carries its own AppInfo, so a later state can't change one not yet delivered. */
        private void gonder(int status) {
            AppInfo durum = new AppInfo();
            durum.setId(appInfo.getId());
            durum.setName(appInfo.getName());
            durum.setUrl(appInfo.getUrl());
            durum.setStatus(status);
            durum.setProgress(progress);
            durum.setDownloadPerSize(downloadPerSize);
            Intent intent = new Intent(ACTION_DOWNLOAD_BROAD_CAST);
            intent.putExtra(EXTRA_POSITION, position);
            intent.putExtra(EXTRA_APP_INFO, durum);
            LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(intent);
        }
    }
}
