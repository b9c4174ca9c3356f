/*
 * Stores Download records in the download table and reads them back, with lookup, update and
 * removal keyed by the url column. getContentValues turns a bean into column values, and
 * parseCursorToBean turns a cursor row back into a bean, including the _id that the writes leave
 * for the database to assign. Each write opens a writable database through the base DataBaseDao,
 * runs one statement and then closes it.
 */
package com.fenrovio.update.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.fenrovio.update.Download;

import java.util.List;

public class DownloadDao extends DataBaseDao<Download> {
    public DownloadDao(Context context) {
        super(new DownloadHelper(context));
    }


    /**
     * Returns the first row whose url matches, or null when none does. If several rows share the
     * url, the later ones are ignored.
     */
    public Download get(String url) {
        String where = "url=?";
        String[] args = new String[]{url};
        List<Download> list = get(where, args);
        return list.size() > 0 ? list.get(0) : null;
    }

    public boolean remove(String url) {
        String where = "url=?";
        String[] args = new String[]{url};
        // count is the number of deleted rows, so false means no row had this url.
        int count = delete(where, args);
        return count > 0;
    }

    @Override
    public Download parseCursorToBean(Cursor cursor) {
        Download bean = new Download();
        // Each column is looked up by name, so these names must match the keys written in
        // getContentValues and the table that DownloadHelper builds.
        bean.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        bean.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        bean.setTargetFolder(cursor.getString(cursor.getColumnIndex("target_folder")));
        bean.setTargetPath(cursor.getString(cursor.getColumnIndex("target_path")));
        bean.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));
        bean.setProgress(cursor.getFloat(cursor.getColumnIndex("progress")));
        bean.setTotalLength(cursor.getLong(cursor.getColumnIndex("total_length")));
        bean.setDownloadLength(cursor.getLong(cursor.getColumnIndex("download_length")));
        bean.setState(cursor.getInt(cursor.getColumnIndex("state")));
        return bean;
    }

    @NonNull
    private ContentValues getContentValues(Download bean) {
        ContentValues values = new ContentValues();
        values.put("url", bean.getUrl());
        values.put("target_folder", bean.getTargetFolder());
        values.put("target_path", bean.getTargetPath());
        values.put("file_name", bean.getFileName());
        values.put("progress", bean.getProgress());
        values.put("total_length", bean.getTotalLength());
        values.put("download_length", bean.getDownloadLength());
        values.put("state", bean.getState());
        return values;
    }

    @Override
    protected String getTableName() {
        return "download";
    }

    @Override
    public long replace(Download bean) {
        SQLiteDatabase database = this.openWriter();
        ContentValues values = getContentValues(bean);
        // SQLiteDatabase.replace returns the row id of the written row, or -1 if an error
        // occurred.
        long id = database.replace(getTableName(), null, values);
        closeDatabase(database, null);
        return id;
    }

    public long insert(Download bean) {
        SQLiteDatabase database = this.openWriter();
        ContentValues values = getContentValues(bean);
        // Returns the new row id, or -1 if the insert failed.
        long id = database.insert(getTableName(), null, values);
        closeDatabase(database, null);
        return id;
    }

    public void update(Download bean) {
        SQLiteDatabase database = this.openWriter();
        ContentValues values = getContentValues(bean);
        String where = "url=?";
        String[] args = new String[]{bean.getUrl()};
        // Every row with the bean's url is overwritten. The changed-row count is discarded, so a
        // missing row goes unnoticed.
        database.update(getTableName(), values, where, args);
        closeDatabase(database, null);
    }
}
