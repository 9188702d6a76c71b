/*
 * Keeps PushDataBean records in a single SQLite table, one row per record, with type, fid, pid and
 * count as columns and the push contents list stored as a Java-serialized blob. Callers write
 * through saveBean, which looks up an existing row by type, fid and pid, updates it by id or
 * inserts a new one. The find and list methods run parameterized queries and rebuild beans row by
 * row, deserializing the blob back into a list. deleteBean removes rows by the same keys. Most
 * methods open the database, work on it and close it again, and they catch exceptions instead of
 * throwing them.
 */
package com.syledor.tapatalkpro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syledor.tapatalkpro.bean.PushDataBean;
import com.syledor.tapatalkpro.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Each public method gets its own database handle from the helper, so callers need no setup beyond
 * constructing it with a Context.
 */
public final class PushDatabase extends SQLiteOpenHelper {

    public PushDatabase(Context context) {
        // Version 1 is passed to the helper; a higher number here makes the helper call onUpgrade
        // on devices that already have the file.
        super(context, "push.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLitDatabase) {
        // Because id is declared INTEGER PRIMARY KEY, SQLite assigns it when a row is inserted
        // without an id, which is how insertBean gets new ids.
        sqLitDatabase.execSQL("CREATE TABLE IF NOT EXISTS push_table (id INTEGER PRIMARY KEY,type VARCHAR,fid VARCHAR,pid VARCHAR, count INTEGER, extra BLOB);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLitDatabase, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it, so every stored row is discarded rather than
        // migrated.
        sqLitDatabase.execSQL("DROP TABLE IF EXISTS push_table");
        onCreate(sqLitDatabase);
    }

    /**
     * Returns the value of SQLiteDatabase.insert, which is the new row id or -1 when the insert
     * fails, or 0 if any exception is thrown along the way.
     */
    private long insertBean(PushDataBean bean)
    {
        long result = 0;
        try {
            final SQLiteDatabase sQLiteDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("type", bean.getType());
            contentValues.put("fid", bean.getFid());
            contentValues.put("pid", bean.getPid());
            contentValues.put("count", bean.getCount());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // The push contents list is stored as a serialized blob
            try {
                ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(baos));
                oos.writeObject(bean.getPushContents());
                // Closing the stream flushes both the object stream and the buffered stream into
                // baos; reading baos before this could give an incomplete blob.
                oos.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // If serialization threw, the row is still inserted, with whatever bytes reached baos
            // before the failure.
            contentValues.put("extra", baos.toByteArray());
            result = sQLiteDatabase.insert("push_table", null, contentValues);
            sQLiteDatabase.close();

        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * With an empty pid the pid condition is dropped, so for type "a" and fid "5" every row with
     * that type and fid is deleted, whatever its pid.
     */
    public final void deleteBean(PushDataBean bean){
        try {
            final SQLiteDatabase sQLiteDatabase = getWritableDatabase();
            if (StringUtil.isEmpty(bean.getPid())){
                sQLiteDatabase.delete("push_table", " type=? and fid = ? ", new String[]{bean.getType(),bean.getFid()});
            }else {
                sQLiteDatabase.delete("push_table", " type=? and fid = ? and pid = ?", new String[]{bean.getType(),bean.getFid(),bean.getPid()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Matches on type and fid only, so when several rows share them, differing in pid, only the
     * first row the query yields is turned into a bean; returns null when none match or an
     * exception is thrown.
     */
    public final PushDataBean findByTypeAndFid(String type, String fid){
        PushDataBean pushDataBean = null;
        try {
            final SQLiteDatabase sQLiteDatabase = this.getReadableDatabase();
            Cursor cursor = sQLiteDatabase.rawQuery("select * from push_table where type=? and fid = ? ", new String[]{type, fid});
            if (cursor.moveToFirst()) {
                // Moving by zero leaves the cursor on the first row that moveToFirst already
                // selected.
                cursor.move(0);
                pushDataBean = new PushDataBean();
                pushDataBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                pushDataBean.setType(cursor.getString(cursor.getColumnIndex("type")));
                pushDataBean.setFid(cursor.getString(cursor.getColumnIndex("fid")));
                pushDataBean.setPid(cursor.getString(cursor.getColumnIndex("pid")));
                pushDataBean.setCount(cursor.getInt(cursor.getColumnIndex("count")));

                byte[] data = cursor.getBlob(cursor.getColumnIndex("extra"));
                // If readObject fails, result stays an empty list, so the bean's push contents
                // are empty and the cursor is still closed.
                Object result = new ArrayList();
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                ObjectInputStream ois;
                try {
                    ois = new ObjectInputStream(bais);
                    result = ois.readObject();
                    ois.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                pushDataBean.setPushContents((ArrayList) result);
            }

            cursor.close();
            sQLiteDatabase.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return pushDataBean;
    }

    /**
     * Returns null when no row matches; this is the lookup saveBean relies on to choose between
     * update and insert.
     */
    public final PushDataBean findByTypeFidAndPid(String type, String fid, String pid){
        PushDataBean pushDataBean = null;
        try {
            final SQLiteDatabase sQLiteDatabase = this.getReadableDatabase();
            Cursor cursor = null;
            // An empty pid falls back to matching on type and fid alone, so it finds a row
            // whatever pid that row has.
            if (!StringUtil.isEmpty(pid)){
                cursor = sQLiteDatabase.rawQuery("select * from push_table where type=? and fid = ? and pid = ?", new String[]{type, fid, pid});
            }else {
                cursor = sQLiteDatabase.rawQuery("select * from push_table where type=? and fid = ?", new String[]{type, fid});
            }

            // As in findByTypeAndFid, only the first row counts. A failed blob read leaves push
            // contents empty on the returned bean.
            if (cursor.moveToFirst()) {
                cursor.move(0);
                pushDataBean = new PushDataBean();
                pushDataBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                pushDataBean.setType(cursor.getString(cursor.getColumnIndex("type")));
                pushDataBean.setFid(cursor.getString(cursor.getColumnIndex("fid")));
                pushDataBean.setPid(cursor.getString(cursor.getColumnIndex("pid")));
                pushDataBean.setCount(cursor.getInt(cursor.getColumnIndex("count")));

                byte[] data = cursor.getBlob(cursor.getColumnIndex("extra"));
                Object result = new ArrayList();
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                ObjectInputStream ois;
                try {
                    ois = new ObjectInputStream(bais);
                    result = ois.readObject();
                    ois.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                pushDataBean.setPushContents((ArrayList) result);
            }

            cursor.close();
            sQLiteDatabase.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return pushDataBean;
    }

    /**
     * Returns one bean per row with the given type, or an empty list when no row matches or the
     * query throws before any row is read.
     */
    public final ArrayList<PushDataBean> listByType(String type)  {
        ArrayList<PushDataBean> arrayList = new ArrayList<>();
        PushDataBean pushDataBean;
        try {
            final SQLiteDatabase sQLiteDatabase = this.getReadableDatabase();
            Cursor cursor = sQLiteDatabase.rawQuery("select * from push_table where  type = ? ", new String[]{type});
            // A new cursor starts before the first row, so moveToNext visits each matching row,
            // starting with the first.
            while (cursor.moveToNext()) {
                pushDataBean = new PushDataBean();
                pushDataBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                pushDataBean.setType(cursor.getString(cursor.getColumnIndex("type")));
                pushDataBean.setFid(cursor.getString(cursor.getColumnIndex("fid")));
                pushDataBean.setPid(cursor.getString(cursor.getColumnIndex("pid")));
                pushDataBean.setCount(cursor.getInt(cursor.getColumnIndex("count")));

                byte[] data = cursor.getBlob(cursor.getColumnIndex("extra"));
                Object result = new ArrayList();
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                ObjectInputStream ois;
                try {
                    ois = new ObjectInputStream(bais);
                    result = ois.readObject();
                    ois.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // A blob that fails to deserialize gives empty push contents; later rows are still
                // returned.
                pushDataBean.setPushContents((ArrayList) result);
                arrayList.add(pushDataBean);
            }
            cursor.close();
            sQLiteDatabase.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Same row-to-bean mapping as listByType, but filtered by fid across all types.
     */
    public final ArrayList<PushDataBean> listByFid(String fid)  {
        ArrayList<PushDataBean> arrayList = new ArrayList<>();
        PushDataBean pushDataBean;
        try {
            final SQLiteDatabase sQLiteDatabase = this.getReadableDatabase();
            Cursor cursor = sQLiteDatabase.rawQuery("select * from push_table where  fid = ? ", new String[]{fid});
            while (cursor.moveToNext()) {
                pushDataBean = new PushDataBean();
                pushDataBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                pushDataBean.setType(cursor.getString(cursor.getColumnIndex("type")));
                pushDataBean.setFid(cursor.getString(cursor.getColumnIndex("fid")));
                pushDataBean.setPid(cursor.getString(cursor.getColumnIndex("pid")));
                pushDataBean.setCount(cursor.getInt(cursor.getColumnIndex("count")));

                byte[] data = cursor.getBlob(cursor.getColumnIndex("extra"));
                Object result = new ArrayList();
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                ObjectInputStream ois;
                try {
                    ois = new ObjectInputStream(bais);
                    result = ois.readObject();
                    ois.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                pushDataBean.setPushContents((ArrayList) result);
                // Beans are added in the order the query returns the rows; the query has no ORDER
                // BY.
                arrayList.add(pushDataBean);
            }
            cursor.close();
            sQLiteDatabase.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return arrayList;
    }
    public final void saveBean(PushDataBean bean) {
        // Update the stored row when one matches, otherwise insert a new one
        PushDataBean pushDataBean = findByTypeFidAndPid(bean.getType(),bean.getFid(),bean.getPid());
        // Example: saving type "a", fid "5", pid "" finds any stored row with that type and fid,
        // so the update overwrites that row, including its pid, rather than inserting a second
        // one.
        if (pushDataBean != null){
            // The update targets the id of the row found above.
            final int id = pushDataBean.getId();
            try {
                final SQLiteDatabase sQLiteDatabase = this.getWritableDatabase();
                String[] whereArgs = new String[]{Integer.toString(id)};
                ContentValues contentValues = new ContentValues();
                // The id written is the same one named in the where clause, so the row keeps its
                // id.
                contentValues.put("id", Integer.valueOf(id));
                contentValues.put("type", bean.getType());
                contentValues.put("fid", bean.getFid());
                contentValues.put("pid", bean.getPid());
                contentValues.put("count", bean.getCount());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                try {
                    ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(baos));
                    oos.writeObject(bean.getPushContents());
                    oos.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                contentValues.put("extra", baos.toByteArray());
                // Every column of the matched row is replaced with the bean's values, so fields
                // left unset on the bean replace the stored ones too.
                sQLiteDatabase.update("push_table", contentValues, "id = ?", whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // A bean that matched no row becomes a new row; the id returned by insertBean is not
            // passed back to the caller.
            insertBean(bean);
        }
    }

}
