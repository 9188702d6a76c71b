/*
 * Boots the application under Robolectric and checks its start-up wiring. The application object
 * must be the one the app's static accessor returns, and the target SDK must be 25. The package's
 * launch intent must resolve to AccountEntryActivity, which is then built through its full
 * lifecycle. The test then opens ForumSearchActivity for a forum with one subscribed subforum and
 * checks its search list.
 */
package com.syledor.tapatalkpro;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.syledor.tapatalkpro.activity.directory.ics.AccountEntryActivity;
import com.syledor.tapatalkpro.bean.ForumStatus;
import com.syledor.tapatalkpro.bean.Subforum;
import com.syledor.tapatalkpro.bean.TapatalkForum;
import com.syledor.tapatalkpro.forum.search.ForumSearchActivity;
import com.tapatalk.memurlarkafecom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherAndSearchScreenStart() {
        Context context = RuntimeEnvironment.getApplication();
        assertSame(context, TapatalkApp.getInstance());
        assertEquals(25, context.getApplicationInfo().targetSdkVersion);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AccountEntryActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(AccountEntryActivity.class, launch).setup();

        TapatalkForum forum = new TapatalkForum();
        ArrayList<Subforum> subforums = new ArrayList<Subforum>();
        subforums.add(new Subforum("3", "News", ""));
        forum.setSubscribeSubForums(subforums);
        ForumStatus forumStatus = new ForumStatus();
        forumStatus.tapatalkForum = forum;
        // The forum status travels as a serializable extra under the key the search screen reads.
        // With one subforum subscribed, the list adapter is expected to report two rows.
        ForumSearchActivity search = Robolectric.buildActivity(ForumSearchActivity.class,
                new Intent(context, ForumSearchActivity.class).putExtra("tag_javabean_forumstatus", forumStatus)).setup().get();
        ListView list = (ListView) search.findViewById(R.id.forum_search_list);
        assertEquals(2, list.getAdapter().getCount());
    }
}
