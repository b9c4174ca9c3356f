/*
 * Wraps a DownloadDao built on the application context and forwards each read and write to it, so
 * callers handle Download objects and never cursors or SQL.
 */
package com.fenrovio.update.db;

import android.content.Context;

import com.fenrovio.update.Download;

import java.util.List;

/**
 * Download table access used by the download manager and the download thread.
 */
public class DownloadDBManager {

    private final DownloadDao mDao;

    public DownloadDBManager(Context context) {
        // The application context lets callers pass an Activity without the DAO holding on to it.
        mDao = new DownloadDao(context.getApplicationContext());
    }

    public List<Download> getAll() {
        return mDao.getAll();
    }

    public long replace(Download download) {
        return mDao.replace(download);
    }

    public long insert(Download download) {
        return mDao.insert(download);
    }

    public void update(Download download) {
        mDao.update(download);
    }

    public boolean delete(String url) {
        return mDao.remove(url);
    }
}
