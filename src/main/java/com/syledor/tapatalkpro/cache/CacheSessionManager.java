/*
 * Keeps one DaoSession in static fields and hands out the conversation list DAO from it. It
 * reopens the database when the application object from TapatalkApp is not the one it was opened
 * for. The method is synchronized, so two threads cannot open the database at the same time.
 */
package com.syledor.tapatalkpro.cache;

import android.content.Context;

import com.syledor.tapatalkpro.TapatalkApp;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Opens the cache database ("cache.db") once per running application.
 */
public final class CacheSessionManager {

    private static Context openedFor;
    private static DaoSession session;

    public static synchronized ConversationListEntityDao getConversationListDao() {
        Context app = TapatalkApp.getInstance();
        if (session == null || openedFor != app) {
            DatabaseOpenHelper helper = new DatabaseOpenHelper(app, "cache.db", 1) {
                @Override
                public void onCreate(Database db) {
                    // Runs only when cache.db is first created at version 1; later opens reuse the
                    // existing table.
                    ConversationListEntityDao.createTable(db);
                }
            };
            session = new DaoSession(helper.getWritableDb());
            openedFor = app;
        }
        return session.getConversationListEntityDao();
    }
}
