/*
 * Maps ConversationListEntity objects to rows of the CONVERSATION_LIST table for greenDAO. The
 * column order set by createTable is repeated in the Properties ordinals, in the 1-based statement
 * indexes of bindValues and in the cursor offsets of readEntity, so all four must change together.
 * Writes go through bindValues, reads through readKey and readEntity, and after an insert
 * updateKeyAfterInsert stores the new row id in the entity.
 */
package com.syledor.tapatalkpro.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to CONVERSATION_LIST, written by hand in the generator's form. A unique index
 * on forum id, user id and auid makes insertOrReplace replace the row of that account.
 */
public class ConversationListEntityDao extends AbstractDao<ConversationListEntity, Long> {

    public static final String TABLENAME = "CONVERSATION_LIST";

    /** Read by DaoConfig through reflection. */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the column positions: bindValues binds ordinal plus one, and
         * readEntity reads offset plus the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ForumId = new Property(1, String.class, "forumId", false, "FORUM_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Auid = new Property(3, String.class, "auid", false, "AUID");
        public final static Property UnreadCount = new Property(4, int.class, "unreadCount", false, "UNREAD_COUNT");
    }

    public ConversationListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * SQLite treats NULLs as distinct in a unique index, so rows whose forum id, user id or auid
     * is null never collide and are never replaced.
     */
    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"CONVERSATION_LIST\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"FORUM_ID\" TEXT,\"USER_ID\" TEXT,\"AUID\" TEXT,\"UNREAD_COUNT\" INTEGER NOT NULL);");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS IDX_CONVERSATION_LIST_ACCOUNT"
                + " ON \"CONVERSATION_LIST\" (\"FORUM_ID\",\"USER_ID\",\"AUID\");");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationListEntity entity) {
        // Null fields are skipped rather than bound, so clearing first makes them NULL instead of
        // keeping the previous entity's values on a reused statement.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getForumId() != null) {
            stmt.bindString(2, entity.getForumId());
        }
        if (entity.getUserId() != null) {
            stmt.bindString(3, entity.getUserId());
        }
        if (entity.getAuid() != null) {
            stmt.bindString(4, entity.getAuid());
        }
        // The unread count is an int and the column is NOT NULL, so it is bound on every call, 0
        // included.
        stmt.bindLong(5, entity.getUnreadCount());
    }

    /**
     * Same binding as the DatabaseStatement overload; the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationListEntity entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getForumId() != null) {
            stmt.bindString(2, entity.getForumId());
        }
        if (entity.getUserId() != null) {
            stmt.bindString(3, entity.getUserId());
        }
        if (entity.getAuid() != null) {
            stmt.bindString(4, entity.getAuid());
        }
        stmt.bindLong(5, entity.getUnreadCount());
    }

    @Override
    protected final Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key, the value hasKey treats as not yet inserted.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final ConversationListEntity readEntity(Cursor cursor, int offset) {
        ConversationListEntity entity = new ConversationListEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected final void readEntity(Cursor cursor, ConversationListEntity entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setForumId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // UNREAD_COUNT is NOT NULL, so it is read without an isNull check.
        entity.setUnreadCount(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ConversationListEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so it is SQLite's rowid and the row id returned by the
        // insert is the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final Long getKey(ConversationListEntity entity) {
        // Unlike hasKey, a null entity is accepted here and gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean hasKey(ConversationListEntity entity) {
        return entity.getId() != null;
    }

    /**
     * The entity has a setter for every column, key included, which readEntity and
     * updateKeyAfterInsert use to fill an existing object.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
