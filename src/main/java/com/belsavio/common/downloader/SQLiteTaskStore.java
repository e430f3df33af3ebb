/*
 * Keeps download tasks in a one-table SQLite database keyed by url, with one row per task.
 * findByUrl maps a row back to a DownloadInfo. insert replaces any row with the same url. update
 * rewrites a row and falls back to insert when none matched, and delete removes a row by url.
 * toValues is the one place that maps the fields to columns.
 */
package com.belsavio.common.downloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载任务数据库，以 url 为键
 */
class SQLiteTaskStore extends SQLiteOpenHelper implements TaskStore {
    private static final String TABLE = "download_task";

    SQLiteTaskStore(Context context) {
        super(context, "download_task.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here must match the indexes 0 to 7 read in findByUrl, since that query
        // asks for every column in table order.
        db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, name TEXT, grp TEXT, mime TEXT, path TEXT,"
                + " total INTEGER, downloaded INTEGER, state INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public DownloadInfo findByUrl(String uniqueKey) {
        Cursor c = getReadableDatabase().query(TABLE, null, "url=?", new String[] { uniqueKey }, null, null, null);
        try {
            // An unknown url returns null; the finally block still closes the cursor.
            if (!c.moveToFirst()) {
                return null;
            }
            DownloadInfo info = new DownloadInfo();
            info.setUrl(c.getString(0));
            info.setName(c.getString(1));
            info.setGroup(c.getString(2));
            info.setMimeType(c.getString(3));
            info.setFilePath(c.getString(4));
            info.setTotalBytes(c.getLong(5));
            info.setDownloadedBytes(c.getLong(6));
            info.setState(c.getInt(7));
            return info;
        } finally {
            c.close();
        }
    }

    @Override
    public void insert(DownloadInfo value) {
        getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(value), SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void update(DownloadInfo value) {
        // update returns the number of rows changed, so 0 means no row had this url and the task
        // is inserted instead; either way one row for the url remains.
        if (getWritableDatabase().update(TABLE, toValues(value), "url=?", new String[] { value.getUrl() }) == 0) {
            insert(value);
        }
    }

    @Override
    public void delete(DownloadInfo value) {
        getWritableDatabase().delete(TABLE, "url=?", new String[] { value.getUrl() });
    }

    private ContentValues toValues(DownloadInfo info) {
        ContentValues v = new ContentValues();
        v.put("url", info.getUrl());
        v.put("name", info.getName());
        v.put("grp", info.getGroup());
        v.put("mime", info.getMimeType());
        v.put("path", info.getFilePath());
        v.put("total", info.getTotalBytes());
        v.put("downloaded", info.getDownloadedBytes());
        v.put("state", info.getState());
        return v;
    }
}
