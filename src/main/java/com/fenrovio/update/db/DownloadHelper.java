/*
 * Creates the download table at version 1, with columns matching the fields of Download.
 */
package com.fenrovio.update.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of download tasks, one row per url.
 */
public class DownloadHelper extends SQLiteOpenHelper {

    public DownloadHelper(Context context) {
        super(context.getApplicationContext(), "update_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on url keeps one row per url, so inserting an existing url as a plain insert
        // fails.
        db.execSQL("CREATE TABLE download(_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE,"
                + " target_folder TEXT, target_path TEXT, file_name TEXT, progress REAL,"
                + " total_length INTEGER, download_length INTEGER, state INTEGER)");
    }

    /**
     * Empty: a version raised above 1 would keep the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
