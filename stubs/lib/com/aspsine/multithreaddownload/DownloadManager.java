/*
 * Stand-in for the multithreaddownload library's DownloadManager (com.aspsine.multithreaddownload),
 * which no registry serves: written from the app's callers (DownloadService, RecyclerViewFragment)
 * only. One thread per download fetches the url over HttpURLConnection into the file, reporting
 * progress after each chunk; pause(tag) stops it after the chunk in hand and leaves the partial
 * file. getDownloadInfo knows a url from its start until it finishes; a new download of it starts
 * from the beginning.
 */
package com.aspsine.multithreaddownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    /** Called on the download's own thread. */
    public interface Listener {
        void onConnecting();

        void onProgress(long finished, long length, int progress);

        void onPaused();

        void onFailed(IOException e);

        void onCompleted();
    }

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, DownloadInfo> infos = new ConcurrentHashMap<>();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Starts fetching url into file unless a download with this tag is running. */
    public void download(String url, File file, String tag, Listener listener) {
        Task task = new Task(url, file, tag, listener);
        if (tasks.putIfAbsent(tag, task) == null) {
            new Thread(task, "download " + tag).start();
        }
    }

    public void pause(String tag) {
        Task task = tasks.get(tag);
        if (task != null) {
            task.paused = true;
        }
    }

    public DownloadInfo getDownloadInfo(String url) {
        return infos.get(url);
    }

    private class Task implements Runnable {
        final String url;
        final File file;
        final String tag;
        final Listener listener;
        volatile boolean paused;

        Task(String url, File file, String tag, Listener listener) {
            this.url = url;
            this.file = file;
            this.tag = tag;
            this.listener = listener;
        }

        @Override
        public void run() {
            DownloadInfo info = new DownloadInfo();
            infos.put(url, info);
            listener.onConnecting();
            boolean done = false;
            try {
                done = fetch(info);
            } catch (IOException e) {
                tasks.remove(tag);
                listener.onFailed(e);
                return;
            }
            tasks.remove(tag);
            if (done) {
                infos.remove(url);
                listener.onCompleted();
            } else {
                listener.onPaused();
            }
        }

        /** Returns false when paused before the end. */
        private boolean fetch(DownloadInfo info) throws IOException {
            // The whole file is fetched over one connection with no Range request, so every start
            // writes from byte 0. The library instead splits a download across several threads by
            // byte range and resumes from saved progress.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
                }
                info.length = conn.getContentLength();
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("No folder: " + dir);
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        info.finished += n;
                        listener.onProgress(info.finished, info.length, info.getProgress());
                        if (paused) {
                            return false;
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (info.length >= 0 && info.finished != info.length) {
                    throw new IOException("Short download: " + info.finished + "/" + info.length);
                }
                return true;
            } finally {
                conn.disconnect();
            }
        }
    }
}
