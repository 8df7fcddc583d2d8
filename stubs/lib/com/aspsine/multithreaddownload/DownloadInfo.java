/*
 * Stand-in for the multithreaddownload library's DownloadInfo (com.aspsine.multithreaddownload),
 * which no registry serves: written from the app's callers only. What DownloadManager knows of an
 * unfinished download: bytes written so far, total length and the percentage.
 */
package com.aspsine.multithreaddownload;

public class DownloadInfo {

    volatile long finished;
    volatile long length;

    public long getFinished() {
        return finished;
    }

    public long getLength() {
        return length;
    }

    public int getProgress() {
        return length > 0 ? (int) (finished * 100 / length) : 0;
    }
}
