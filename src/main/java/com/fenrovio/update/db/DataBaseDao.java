/*
 * Reads and deletes rows of the table a subclass names, turning each cursor row into a bean
 * through parseCursorToBean. Each operation takes the helper's shared database, and closeDatabase
 * closes only the cursor, leaving the connection open for the next call from any thread.
 */
package com.fenrovio.update.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic table access. The helper keeps one open database shared by every thread, so
 * closeDatabase closes only the cursor.
 */
public abstract class DataBaseDao<T> {

    private final SQLiteOpenHelper mHelper;

    public DataBaseDao(SQLiteOpenHelper helper) {
        mHelper = helper;
    }

    protected SQLiteDatabase openWriter() {
        // Used for reads too; on the first call the helper creates the database and runs onCreate.
        return mHelper.getWritableDatabase();
    }

    protected void closeDatabase(SQLiteDatabase database, Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    public List<T> get(String where, String[] args) {
        SQLiteDatabase database = openWriter();
        // Null columns select every column, and a null where returns every row, which getAll
        // relies on.
        Cursor cursor = database.query(getTableName(), null, where, args, null, null, null);
        List<T> list = new ArrayList<>();
        // parseCursorToBean sees the cursor already positioned on one row and must not move it.
        while (cursor.moveToNext()) {
            list.add(parseCursorToBean(cursor));
        }
        closeDatabase(database, cursor);
        return list;
    }

    public List<T> getAll() {
        return get(null, null);
    }

    public int delete(String where, String[] args) {
        SQLiteDatabase database = openWriter();
        // Returns the number of rows removed; a null where deletes every row.
        int count = database.delete(getTableName(), where, args);
        closeDatabase(database, null);
        return count;
    }

    public abstract T parseCursorToBean(Cursor cursor);

    protected abstract String getTableName();

    public abstract long replace(T bean);
}
