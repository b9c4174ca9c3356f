package com.fenrovio.update.download2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unbounded, because a paused task keeps its worker thread.
 */
class DownloadThreadPool {

    /**
     * Creates threads on demand and drops ones idle for 60 seconds, so the number of threads has
     * no cap.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    ExecutorService getExecutor() {
        return mExecutor;
    }
}
