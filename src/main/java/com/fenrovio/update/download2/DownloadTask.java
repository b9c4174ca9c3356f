package com.fenrovio.update.download2;

import com.fenrovio.update.Download;
import com.fenrovio.update.db.DownloadDBManager;
import com.fenrovio.update.download.DownloadThread;
import com.fenrovio.update.download.DownloadUIHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * One run of a DownloadThread on the pool; it starts as soon as it is created.
 */
public class DownloadTask {

    private final DownloadThread mThread;
    private final Future<?> mFuture;

    public DownloadTask(Download download, DownloadDBManager dbManager, DownloadUIHandler handler, ExecutorService executor) {
        this(download, dbManager, handler, executor, false);
    }

    public DownloadTask(Download download, DownloadDBManager dbManager, DownloadUIHandler handler, ExecutorService executor,
                        boolean isRestartTask) {
        mThread = new DownloadThread(download, dbManager, handler, isRestartTask);
        // Submitting starts the download at once. The cached pool never queues it behind other
        // tasks.
        mFuture = executor.submit(mThread);
    }

    public void pause() {
        // Pausing does not cancel the Future.
        mThread.pause();
    }

    /**
     * quit() interrupts the never-started Thread object, so the pool thread running it is
     * interrupted through the Future as well.
     */
    public void stop() {
        mThread.quit();
        // Cancelling a Future that has already finished does nothing.
        mFuture.cancel(true);
    }
}
