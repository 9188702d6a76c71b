/*
 * Stores signed-in forums in forums.db, table forum_table, keyed by forum id. Each static call
 * builds its own helper, opens the database, does one query or write and closes it again, so no
 * connection is held between calls.
 */
package com.syledor.tapatalkpro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syledor.tapatalkpro.bean.TapatalkForum;

/**
 * The forums the user is signed in to, one row per forum id.
 */
public final class ForumManager extends SQLiteOpenHelper {

    /**
     * Version 1; raising it runs onUpgrade, which deletes every stored forum.
     */
    private ForumManager(Context context) {
        super(context, "forums.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS forum_table (id INTEGER PRIMARY KEY, name VARCHAR, url VARCHAR, user_name VARCHAR, user_id VARCHAR, display_name VARCHAR);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table with all rows and recreates it empty; nothing is migrated.
        db.execSQL("DROP TABLE IF EXISTS forum_table");
        onCreate(db);
    }

    /** The stored forum with that id, null when there is none. */
    public static TapatalkForum getForum(Context context, String id) {
        ForumManager manager = new ForumManager(context);
        TapatalkForum forum = null;
        // The id is passed as text; the column's INTEGER affinity converts a numeric string such
        // as "42" before comparing.
        Cursor cursor = manager.getReadableDatabase().rawQuery("SELECT * FROM forum_table WHERE id = ?", new String[]{id});
        // id is the primary key, so at most one row matches; with none the method returns null.
        if (cursor.moveToFirst()) {
            forum = new TapatalkForum();
            forum.setId(cursor.getInt(cursor.getColumnIndex("id")));
            forum.setName(cursor.getString(cursor.getColumnIndex("name")));
            forum.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            forum.setUserName(cursor.getString(cursor.getColumnIndex("user_name")));
            forum.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
            forum.setDisplayName(cursor.getString(cursor.getColumnIndex("display_name")));
        }
        // Cursor and helper are closed before returning, so the result holds no database
        // reference.
        cursor.close();
        manager.close();
        return forum;
    }

    /** Stores a signed-in forum, replacing the row with the same id. */
    public static void saveForum(Context context, TapatalkForum forum) {
        ForumManager manager = new ForumManager(context);
        ContentValues values = new ContentValues();
        values.put("id", forum.getId());
        values.put("name", forum.getName());
        values.put("url", forum.getUrl());
        values.put("user_name", forum.getUserName());
        values.put("user_id", forum.getUserId());
        values.put("display_name", forum.getDisplayName());
        // CONFLICT_REPLACE deletes any row with the same id and inserts the new values, so saving
        // a forum twice leaves one row.
        manager.getWritableDatabase().insertWithOnConflict("forum_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        manager.close();
    }
}
