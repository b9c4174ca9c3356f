/*
 * Holds the state of one download: the stored row values (url, target paths, progress, lengths,
 * state) plus the listener and the running task, which are kept only in memory. A worker thread
 * writes the numbers while DownloadUIHandler reads state and listener on the main thread. Each
 * field is volatile on its own, so a reader sees each latest value, but two fields read one after
 * the other may come from different updates.
 */
package com.fenrovio.update;

import com.fenrovio.update.download.DownloadListener;
import com.fenrovio.update.download2.DownloadTask;

/**
 * 下载任务: a row of table download plus the live listener and task (not stored). The numbers are
 * written by the download worker and read on the main thread, hence volatile.
 */
public class Download {

    private volatile int id;
    private volatile String url;
    private volatile String targetFolder;
    private volatile String targetPath;
    private volatile String fileName;
    /**
     * Kept alongside totalLength and downloadLength rather than derived from them at read time, so
     * a caller needing all three should not assume they were set together.
     */
    private volatile float progress;
    private volatile long totalLength;
    private volatile long downloadLength;
    /**
     * DownloadUIHandler copies this into each message when it is sent and maps WAITING,
     * DOWNLOADING, PAUSE, STOP, FINISH and ERROR to listener calls; any other value reaches no
     * listener.
     */
    private volatile int state;
    /**
     * DownloadUIHandler fetches this when a message is handled, not when it is sent, so events
     * still queued after removeListener are not delivered here.
     */
    private volatile DownloadListener listener;
    private volatile DownloadTask downloadTask;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTargetFolder() {
        return targetFolder;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Stops only this task's callbacks; the global listener in DownloadUIHandler still receives
     * its events.
     */
    public void removeListener() {
        listener = null;
    }

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }
}
