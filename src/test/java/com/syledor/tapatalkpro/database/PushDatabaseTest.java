/*
 * Checks PushDatabase's storage of PushDataBean rows keyed by type, forum id and post id,
 * including push contents kept as a serialized blob in the extra column. The steps run saves,
 * lookups, lists and deletes in sequence on one database, so each assertion depends on the rows
 * left by the steps before it.
 */
package com.syledor.tapatalkpro.database;

import com.syledor.tapatalkpro.bean.PushContent;
import com.syledor.tapatalkpro.bean.PushDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PushDatabaseTest {

    private final PushDatabase db = new PushDatabase(RuntimeEnvironment.getApplication());

    private static PushDataBean bean(String type, String fid, String pid, String... contents) {
        PushDataBean b = new PushDataBean();
        b.setType(type);
        b.setFid(fid);
        b.setPid(pid);
        for (String c : contents) {
            PushContent p = new PushContent();
            p.content = c;
            b.getPushContents().add(p);
        }
        return b;
    }

    @Test
    public void savesFindsListsAndDeletes() {
        db.saveBean(bean("pm", "7", "1", "hello"));
        PushDataBean found = db.findByTypeAndFid("pm", "7");
        assertEquals("1", found.getPid());
        assertEquals(1, found.getCount());
        assertEquals("hello", found.getPushContents().get(0).content);

        found.setCount(3);
        found.getPushContents().add(bean("", "", "", "again").getPushContents().get(0));
        // Saving a bean whose type, fid and pid match an existing row updates that row, keeping
        // its id and storing the new count and appended content.
        db.saveBean(found);
        PushDataBean updated = db.findByTypeFidAndPid("pm", "7", "1");
        assertEquals(found.getId(), updated.getId());
        assertEquals(3, updated.getCount());
        assertEquals("again", updated.getPushContents().get(1).content);
        assertEquals(1, db.listByType("pm").size());
        assertNull(db.findByTypeFidAndPid("pm", "7", "2"));
        // An empty pid finds the row whose pid is 1.
        assertEquals(found.getId(), db.findByTypeFidAndPid("pm", "7", "").getId());
        PushDataBean fresh = bean("pm", "7", "1", "new");
        fresh.setCount(4);
        // A new bean with an existing key also replaces that row rather than adding one, so the
        // list still holds one row, now with count 4.
        db.saveBean(fresh);
        assertEquals("4|1", db.findByTypeFidAndPid("pm", "7", "1").getCount() + "|" + db.listByType("pm").size());

        db.saveBean(bean("pm", "7", "2"));
        db.saveBean(bean("sub", "7", "1"));
        db.saveBean(bean("pm", "8", "1"));
        assertEquals(3, db.listByType("pm").size());
        assertEquals(3, db.listByFid("7").size());
        // Deleting with pid 1 removes only that row, leaving pid 2 as the first match. Deleting
        // with an empty pid then removes every pm row for forum 7.
        db.deleteBean(bean("pm", "7", "1"));
        assertEquals("2", db.findByTypeAndFid("pm", "7").getPid());
        db.saveBean(bean("pm", "7", "1"));
        db.deleteBean(bean("pm", "7", ""));
        ArrayList<PushDataBean> left = db.listByFid("7");
        assertEquals(1, left.size());
        assertEquals("sub", left.get(0).getType());
        assertEquals("8", db.listByType("pm").get(0).getFid());
    }

    @Test
    public void blobThatDoesNotDeserialize() {
        db.saveBean(bean("pm", "7", "1", "ok"));
        // Inserts a row directly with an extra blob that is not a serialized object.
        db.getWritableDatabase().execSQL("insert into push_table (type,fid,pid,count,extra) values ('pm','7','2',4,?)",
                new Object[]{new byte[]{1, 2, 3}});
        // A row whose blob fails to deserialize still loads with its count and empty contents, and
        // listing still returns both rows.
        PushDataBean bad = db.findByTypeFidAndPid("pm", "7", "2");
        assertEquals(4, bad.getCount());
        assertTrue(bad.getPushContents().isEmpty());
        ArrayList<PushDataBean> list = db.listByType("pm");
        assertEquals(2, list.size());
        assertEquals("ok", list.get(0).getPushContents().get(0).content);
    }
}
