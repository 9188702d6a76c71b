package com.syledor.tapatalkpro.forum.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syledor.tapatalkpro.bean.ForumStatus;
import com.syledor.tapatalkpro.bean.Subforum;
import com.syledor.tapatalkpro.bean.TapatalkForum;
import com.syledor.tapatalkpro.bean.UserBean;
import com.syledor.tapatalkpro.bean.UserSession;
import com.syledor.tapatalkpro.ics.advancesearch.AdvanceSearchFragment;
import com.syledor.tapatalkpro.util.AdvancesearchContrast;
import com.syledor.tapatalkpro.util.PreferencesUtil;
import com.tapatalk.memurlarkafecom.R;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForumSearchActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        if (server != null) {
            server.stop(0);
        }
    }

    private ForumSearchActivity open(String... recent) {
        for (String keyword : recent) {
            AdvancesearchContrast c = new AdvancesearchContrast();
            c.KEYWORD = keyword;
            HistorySearchManager.saveSearch(ctx, c);
        }
        TapatalkForum forum = new TapatalkForum();
        forum.setId(12);
        forum.setUrl("http://forum.example/cafe");
        forum.setSubscribeSubForums(new ArrayList<>(Arrays.asList(
                new Subforum("3", "News", "General"), new Subforum("4", "Games", ""))));
        ForumStatus status = new ForumStatus();
        status.tapatalkForum = forum;
        Intent intent = new Intent(ctx, ForumSearchActivity.class).putExtra("tag_javabean_forumstatus", status);
        return Robolectric.buildActivity(ForumSearchActivity.class, intent).setup().get();
    }

    private static ListView list(ForumSearchActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) a.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView()
                .findViewById(R.id.forum_search_list);
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int resId(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void opensWithRecentSearchAndSubscribedSubforums() {
        ForumSearchActivity a = open("android");
        assertTrue((a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof ForumSearchFragment);
        ListView list = list(a);
        assertEquals(5, list.getCount());
        View recent = row(list, 0);
        assertEquals("Recent", text(recent, R.id.searchlist_stringtext));
        assertEquals("Clear", text(recent, R.id.searchlist_stringaction));
        assertEquals(View.VISIBLE, shown(recent, R.id.searchlist_stringaction));
        assertEquals(ctx.getColor(R.color.gray_e8),
                ((ColorDrawable) recent.findViewById(R.id.titleitem_layout).getBackground()).getColor());
        View keyword = row(list, 1);
        assertEquals("android", text(keyword, R.id.searchlist_search_name));
        assertEquals(R.drawable.icon_history, resId(keyword, R.id.searchlist_search_icon));
        assertEquals(R.drawable.icon_arrow, resId(keyword, R.id.searchlist_search_arrowicon));
        View forums = row(list, 2);
        assertEquals("Forums", text(forums, R.id.searchlist_stringtext));
        assertEquals(View.GONE, shown(forums, R.id.searchlist_stringaction));
        View news = row(list, 3);
        assertEquals("News", text(news, R.id.subforum_item_forumname));
        assertEquals(View.VISIBLE, shown(news, R.id.subforum_item_des));
        assertEquals("General", text(news, R.id.subforum_item_des));
        View games = row(list, 4);
        assertEquals("Games", text(games, R.id.subforum_item_forumname));
        assertEquals(View.GONE, shown(games, R.id.subforum_item_des));
    }

    @Test
    public void darkThemeSwapsSectionBackgroundAndIcons() {
        PreferencesUtil.getPreferences(ctx).edit().putBoolean("light_theme", false).commit();
        ListView list = list(open("android"));
        assertEquals(ctx.getColor(R.color.dark_bg_color),
                ((ColorDrawable) row(list, 0).findViewById(R.id.titleitem_layout).getBackground()).getColor());
        View keyword = row(list, 1);
        assertEquals(R.drawable.icon_history_dark, resId(keyword, R.id.searchlist_search_icon));
        assertEquals(R.drawable.icon_arrow_dark, resId(keyword, R.id.searchlist_search_arrowicon));
    }

    @Test
    public void submittedKeywordIsSavedAndListed() {
        ForumSearchActivity a = open("android");
        EditText box = a.findViewById(R.id.forum_search_box);
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(5, list(a).getCount());
        box.setText("kotlin");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("", box.getText().toString());
        ListView list = list(a);
        assertEquals(6, list.getCount());
        assertEquals("kotlin", text(row(list, 1), R.id.searchlist_search_name));
        assertEquals("android", text(row(list, 2), R.id.searchlist_search_name));
        list = list(open());
        assertEquals("kotlin", text(row(list, 1), R.id.searchlist_search_name));
    }

    @Test
    public void clearRemovesRecentSearches() {
        ListView list = list(open("android", "kotlin"));
        row(list, 0).findViewById(R.id.searchlist_stringaction).performClick();
        assertTrue(HistorySearchManager.getSearchHistory(ctx).isEmpty());
        assertEquals(3, list.getCount());
        assertEquals("Forums", text(row(list, 0), R.id.searchlist_stringtext));
    }

    private static AdvanceSearchFragment showAdvance(ForumSearchActivity a) {
        a.findViewById(R.id.forum_search_advance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AdvanceSearchFragment) a.fragmentStack.peek();
    }

    private static void assertOnTop(ForumSearchActivity a, boolean advance) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(advance, a.fragmentStack.peek() instanceof AdvanceSearchFragment);
        assertFalse(a.fragmentStack.peek().isHidden());
        assertEquals(advance, a.fragmentStack.get(0).isHidden());
    }

    private static void back(ForumSearchActivity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backAndUpReturnToSearchThenBackFinishes() {
        ForumSearchActivity a = open();
        showAdvance(a);
        assertOnTop(a, true);
        back(a);
        assertOnTop(a, false);
        showAdvance(a);
        assertOnTop(a, true);
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertOnTop(a, false);
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    private static void pick(ForumSearchActivity a, String id, String name, boolean showRoot) {
        Intent data = new Intent().putExtra("forum", new Subforum(id, name, "")).putExtra("showRoot", showRoot);
        a.onActivityResult(52, -1, data);
    }

    @Test
    public void forumPickAppliesOnlyToAdvanceSearchWithoutShowRoot() {
        ForumSearchActivity a = open();
        AdvanceSearchFragment advance = showAdvance(a);
        pick(a, "8", "Root", true);
        assertEquals("", advance.forumNameText.getText().toString());
        assertNull(advance.getSelectedForumId());
        pick(a, "7", "Off topic", false);
        assertEquals("Off topic", advance.forumNameText.getText().toString());
        assertEquals("7", advance.getSelectedForumId());
        back(a);
        pick(a, "9", "Other", false);
        assertEquals("Off topic", advance.forumNameText.getText().toString());
        assertEquals("7", advance.getSelectedForumId());
        a.onActivityResult(52, 0, null);
    }

    @Test
    public void followListenersFlipAndSendRequests() throws Exception {
        LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            requests.add(ex.getRequestURI().getRawPath() + "?" + ex.getRequestURI().getRawQuery());
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
        UserSession.signIn(ctx, 5, "900");
        SearchResultsAdapter adapter = (SearchResultsAdapter) list(open()).getAdapter();

        UserBean nameless = new UserBean();
        PeopleHolder h = click(adapter, nameless, false);
        assertTrue(!nameless.isFollowing() && h.followImage.getDrawable() == null);
        UserBean namelessTapa = new UserBean();
        namelessTapa.setAuid(78);
        assertFollowing(click(adapter, namelessTapa, true), namelessTapa, false);
        UserBean forumOnly = new UserBean();
        forumOnly.setForumUsername("carol");
        assertFollowing(click(adapter, forumOnly, true), forumOnly, true);

        UserBean bob = new UserBean();
        bob.setUid(21);
        bob.setForumUsername("bob");
        bob.setForumUserDisplayName("Bobby");
        h = click(adapter, bob, false);
        assertFollowing(h, bob, true);
        assertRequests(requests, "/follow_user.php?fid=12&uid=21&au_id=0&display_name=Bobby&my_uid=900&",
                "/cafe/forum_follow.php?method=follow&user_id=21&username=bob");
        h.followImage.performClick();
        assertFollowing(h, bob, false);
        assertRequests(requests, "/unfollow_user.php?fid=12&uid=21&au_id=0&",
                "/cafe/forum_follow.php?method=unfollow&user_id=21&username=bob");

        UserBean tapa = new UserBean();
        tapa.setUid(22);
        tapa.setAuid(77);
        tapa.setTapaUsername("tapa77");
        h = click(adapter, tapa, true);
        assertFollowing(h, tapa, true);
        assertRequests(requests, "/follow_user.php?fid=12&uid=22&au_id=77&display_name=tapa77&my_uid=900&");
        h.followImage.performClick();
        assertFollowing(h, tapa, false);
        assertRequests(requests, "/unfollow_user.php?fid=12&uid=22&au_id=77&",
                "/unfollow_tapatalk_user.php?au_id=77&username=tapa77&");
        assertNull(requests.poll(300, TimeUnit.MILLISECONDS));
    }

    private PeopleHolder click(SearchResultsAdapter adapter, UserBean user, boolean tapa) {
        PeopleHolder h = new PeopleHolder();
        h.followImage = new ImageView(ctx);
        h.followImage.setOnClickListener(tapa ? new TapaFollowClickListener(adapter, user, h)
                : new FollowClickListener(adapter, user, h));
        h.followImage.performClick();
        return h;
    }

    private static void assertFollowing(PeopleHolder h, UserBean user, boolean following) {
        assertEquals(following, user.isFollowing());
        assertEquals(following ? R.drawable.forum_list_added : R.drawable.forum_list_add,
                shadowOf(h.followImage.getDrawable()).getCreatedFromResId());
    }

    /** The next requests, in any order, each starting with one of the given prefixes. */
    private static void assertRequests(LinkedBlockingQueue<String> queue, String... prefixes) throws Exception {
        Set<String> expected = new HashSet<>(Arrays.asList(prefixes));
        for (int i = 0; i < prefixes.length; i++) {
            String request = queue.poll(10, TimeUnit.SECONDS);
            assertNotNull("missing " + expected, request);
            assertTrue(request, expected.removeIf(p -> request.startsWith(p)));
        }
    }
}
