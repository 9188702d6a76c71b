package com.syledor.tapatalkpro.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syledor.tapatalkpro.adapter.attachmentmenu.PrefixSpinnerAdapter;
import com.syledor.tapatalkpro.adapter.attachmentmenu.UploadActionAdapter;
import com.syledor.tapatalkpro.bean.ForumListItem;
import com.syledor.tapatalkpro.bean.InterestTag;
import com.syledor.tapatalkpro.bean.NoPMView;
import com.syledor.tapatalkpro.bean.Subforum;
import com.syledor.tapatalkpro.bean.TapatalkForum;
import com.syledor.tapatalkpro.bean.ThreadBreadcrumb;
import com.syledor.tapatalkpro.bean.ThreadFootView;
import com.syledor.tapatalkpro.bean.ThreadHeaderView;
import com.syledor.tapatalkpro.bean.ThreadPageView;
import com.syledor.tapatalkpro.crash.CrashHandlerSetup;
import com.syledor.tapatalkpro.directory.adapter.ForumListAdapter;
import com.syledor.tapatalkpro.directory.notificationtab.NotificationAdapter;
import com.syledor.tapatalkpro.forum.moderator.adapter.SectionExpandableAdapter;
import com.syledor.tapatalkpro.forum.thread.ThreadDataAdapter;
import com.syledor.tapatalkpro.forum.thread.ThreadFragment;
import com.syledor.tapatalkpro.ics.slidingMenu.SlidingMenuActivity;
import com.syledor.tapatalkpro.util.PreferencesUtil;
import com.syledor.tapatalkpro.view.SectionTitleListView;
import com.tapatalk.memurlarkafecom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The view parts, adapters and crash handler, each run in a started SlidingMenuActivity. */
@RunWith(RobolectricTestRunner.class)
public class ViewPartsTest {

    private SlidingMenuActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SlidingMenuActivity.class).setup().get();
    }

    private ThreadFragment thread(int posts, int perPage) {
        ThreadFragment thread = new ThreadFragment();
        thread.threadData = new ThreadDataAdapter(posts, perPage);
        activity.getSupportFragmentManager().beginTransaction().add(thread, "thread").commitNow();
        return thread;
    }

    private void darkTheme() {
        PreferencesUtil.getPreferences(activity).edit().putBoolean("light_theme", false).commit();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int image(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void breadcrumbListsParentsThatOpenTheirForum() {
        ThreadFragment thread = thread(1, 10);
        thread.breadcrumbNames.addAll(Arrays.asList("Root", "Forum", "Sub", "Thread"));
        thread.breadcrumbForums.addAll(Arrays.asList(new Subforum("11", "Forum", "Root"),
                new Subforum("12", "Sub", "Forum"), new Subforum("13", "Thread", "Sub")));
        ThreadBreadcrumb breadcrumb = new ThreadBreadcrumb();
        View bar = breadcrumb.getBreadcrumb(thread);
        LinearLayout list = bar.findViewById(R.id.breadcrumb_list);
        assertEquals(3, list.getChildCount());
        String[] names = {"Thread", "Sub", "Forum"};
        String[] opens = {"open_categories", "12", "11"};
        for (int i = 0; i < 3; i++) {
            View entry = list.getChildAt(i);
            assertEquals(names[i], text(entry, R.id.forum_describe));
            assertEquals(i == 2 ? View.GONE : View.VISIBLE,
                    entry.findViewById(R.id.navigation_image).getVisibility());
            assertEquals(R.drawable.breadcrumb_navigation_icon, image(entry, R.id.navigation_image));
            entry.findViewById(R.id.forum_describe).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SlidingMenuActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(opens[i], started.getStringExtra("subforum_id"));
        }
        thread.breadcrumbNames.remove(3);
        assertSame(bar, breadcrumb.getBreadcrumb(thread));

        darkTheme();
        LinearLayout dark = new ThreadBreadcrumb().getBreadcrumb(thread).findViewById(R.id.breadcrumb_list);
        assertEquals(2, dark.getChildCount());
        assertEquals(R.drawable.breadcrumb_navigation_icon_dark, image(dark.getChildAt(0), R.id.navigation_image));
    }

    @Test
    public void headerAndFooterHoldPageRowOnlyWithSeveralPages() {
        ThreadFragment thread = thread(45, 10);
        LinearLayout head = (LinearLayout) ThreadHeaderView.getHeaderView(thread, thread.threadData, 1);
        LinearLayout foot = (LinearLayout) ThreadFootView.getFootView(thread, thread.threadData, 1,
                null, null, null);
        for (LinearLayout view : new LinearLayout[] {head, foot}) {
            assertEquals(1, view.getChildCount());
            LinearLayout row = (LinearLayout) view.getChildAt(0);
            assertEquals("Page 2 of 5", ((TextView) row.getChildAt(0)).getText().toString());
        }

        thread.threadData = new ThreadDataAdapter(5, 10);
        head = (LinearLayout) ThreadHeaderView.getHeaderView(thread, thread.threadData, 0);
        assertEquals(1, head.getChildCount());
        assertFalse(head.getChildAt(0) instanceof LinearLayout);
        foot = (LinearLayout) ThreadFootView.getFootView(thread, thread.threadData, 0, null, null, null);
        assertEquals(0, foot.getChildCount());
        assertEquals(LinearLayout.VERTICAL, foot.getOrientation());
    }

    private String page(ThreadPageView pages, ThreadFragment thread, int i) {
        return text(pages.setTextView(thread, activity, i), R.id.text);
    }

    @Test
    public void pageRowsTellWhatFollows() {
        ThreadFragment thread = thread(45, 10);
        ThreadPageView pages = new ThreadPageView();
        View row = pages.setTextView(thread, activity, 1);
        assertEquals(View.GONE, row.getVisibility());
        assertEquals("25 more posts", text(row, R.id.text));
        assertEquals("End of thread", page(pages, thread, 4));

        thread.threadData = new ThreadDataAdapter(1, 10);
        assertEquals("Be the first to reply", page(pages, thread, 0));
        thread.threadData = new ThreadDataAdapter(5, 10);
        assertEquals("End of thread", page(pages, thread, 0));
        assertEquals("", page(pages, thread, 1));

        int darkColor = activity.getResources().getColor(R.color.dark_page_color);
        assertNotEquals(darkColor, ((TextView) row.findViewById(R.id.text)).getCurrentTextColor());
        darkTheme();
        TextView dark = pages.setTextView(thread, activity, 0).findViewById(R.id.text);
        assertEquals(darkColor, dark.getCurrentTextColor());
    }

    @Test
    public void noPmViewShowsItsMessage() {
        assertEquals("No messages", text(NoPMView.getItemLoadView(activity, "No messages"), R.id.message_text));
        NoPMView view = new NoPMView();
        assertEquals("Inbox empty", text(view.getItemView(activity, "Inbox empty"), R.id.message_text));
        assertEquals("", text(view.getItemView(activity), R.id.message_text));
    }

    @Test
    public void sectionAdapterTitlesTypesAndIds() {
        final ArrayList<GroupBean> list = new ArrayList<GroupBean>(Arrays.asList(
                new GroupBean("Open", new ArrayList<Object>(Arrays.<Object>asList("a", "b", "c"))),
                new GroupBean("Closed", new ArrayList<Object>(Arrays.<Object>asList("d")))));
        SectionExpandableAdapter adapter = new SectionExpandableAdapter() { { groups = list; } };
        adapter.activity = activity;
        adapter.sectionListView = new SectionTitleListView(activity);
        adapter.sectionListView.setAdapter(adapter);

        View title = adapter.getGroupView(1, false, null, null);
        assertEquals("Closed", text(title, R.id.txt));
        assertFalse(title.isClickable());
        assertSame(title, adapter.getGroupView(0, false, title, null));
        assertEquals("Open", text(title, R.id.txt));
        adapter.bindSectionTitle(title, 1);
        assertEquals("Closed", text(title, R.id.txt));
        adapter.bindSectionTitle(title, -1);
        assertEquals("Open", text(title, R.id.txt));

        assertEquals(2, adapter.getChildType(0, 2));
        assertEquals(1, adapter.getChildType(0, 0));
        assertEquals(0, adapter.getChildType(0, -1));
        adapter.sectionListView.expandGroup(0);
        assertEquals(1, adapter.getChildType(0, -1));
        assertEquals("a", adapter.getChild(0, -1));
        assertEquals(0, adapter.getChildrenCount(-1));
        assertEquals(102, adapter.getChildId(1, 2));
        assertEquals(100, adapter.getGroupId(1));

        adapter.disableGroupTitles(true);
        View plain = adapter.getGroupView(0, false, title, null);
        assertFalse(plain == title);
        assertNull(plain.findViewById(R.id.txt));
        adapter.disableGroupTitles(false);
        assertEquals("Open", text(adapter.getGroupView(0, false, null, null), R.id.txt));
        list.remove(1);
        assertEquals(0, adapter.getChildType(0, 2));
    }

    private static TapatalkForum forum(int id, Subforum... subforums) {
        TapatalkForum forum = new TapatalkForum();
        forum.setId(id);
        forum.setSubscribeSubForums(subforums.length == 0 ? null
                : new ArrayList<Subforum>(Arrays.asList(subforums)));
        return forum;
    }

    @Test
    public void forumListRowsChildrenAndIds() {
        TapatalkForum cars = forum(12, new Subforum("34", "Cars", null), new Subforum("abc", "Vans", "Cars"));
        TapatalkForum boats = forum(7);
        ForumListAdapter adapter = new ForumListAdapter(new ArrayList<ForumListItem>(Arrays.asList(cars)));
        assertEquals(0, adapter.getCount());
        adapter.setItems(new ArrayList<ForumListItem>(Arrays.asList(cars, new InterestTag("news"), boats)));
        adapter.setForums(new ArrayList<TapatalkForum>(Arrays.asList(boats)));

        assertEquals(5, adapter.getCount());
        assertTrue(adapter.isInterestTag(1));
        assertEquals("2000", "" + adapter.getChildCount(0) + adapter.getChildCount(1) + adapter.getChildCount(2)
                + adapter.getChildCount(3));
        assertEquals("Cars", ((Subforum) adapter.getChild(0, 0)).getName());
        assertTrue(adapter.getChild(0, 2) == null && adapter.getChild(1, 0) == null && adapter.getChild(4, 0) == null);
        assertEquals(120034, adapter.getChildId(0, 0));
        assertEquals(120000 + "abc".hashCode() % 10000, adapter.getChildId(0, 1));
        assertEquals(70000, adapter.getChildId(2, 0));
        assertEquals(0, adapter.getChildId(1, 0));
        assertEquals("less_tags", adapter.getItem(3));
        assertEquals("recommend_tag", adapter.getItem(4));
        assertTrue(adapter.isLessTagsRow(3) && adapter.isRecommendRow(4) && !adapter.isRecommendRow(3));
        assertEquals(120000, adapter.getItemId(0));
        assertEquals("news".hashCode(), adapter.getItemId(1));
        assertEquals("recommend_tag".hashCode(), adapter.getItemId(4));

        adapter.setForums(null);
        assertEquals(4, adapter.getCount());
        assertFalse(adapter.isRecommendRow(4));
        adapter.removeChild(0, 0);
        assertEquals(1, adapter.getChildCount(0));
        assertEquals("Vans", ((Subforum) adapter.getChild(0, 0)).getName());
        adapter.moveItem(0, 2);
        adapter.moveItem(3, 0);
        assertSame(cars, adapter.getItems().get(2));
        assertSame(cars, adapter.removeItem(2));
        assertNull(adapter.removeItem(2));
        assertEquals(3, adapter.getCount());
        adapter.setItems(adapter.getItems());
        assertEquals(3, adapter.getCount());
    }

    private void assertRows(UploadActionAdapter adapter, Object... labelsAndIcons) {
        assertEquals(labelsAndIcons.length / 2, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView row = (TextView) adapter.getView(i, null, new FrameLayout(activity));
            assertEquals(labelsAndIcons[2 * i], row.getText().toString());
            assertEquals(labelsAndIcons[2 * i + 1], shadowOf(row).getCompoundDrawablesWithIntrinsicBoundsLeft());
        }
    }

    @Test
    public void uploadRowsFollowTypeCameraAndTheme() {
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        assertRows(new UploadActionAdapter(activity, UploadActionAdapter.typeGalleryAndCamera),
                "Gallery", R.drawable.gallery, "Camera", R.drawable.camera_photo);
        UploadActionAdapter camera = new UploadActionAdapter(activity, UploadActionAdapter.typeCamera);
        assertEquals(0, camera.getCount());
        camera.addCameraItems(false);
        camera.addCameraItems(true);
        assertRows(camera, "Take a photo", R.drawable.camera_photo, "Take a photo", R.drawable.camera_photo,
                "Record a video", R.drawable.camera_video);
        assertRows(new UploadActionAdapter(activity, UploadActionAdapter.typeBbcode), " [IMG]", 0, " [URL]", 0);

        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        darkTheme();
        assertRows(new UploadActionAdapter(activity, UploadActionAdapter.typeGalleryAndCamera),
                "Gallery", R.drawable.gallery_dark);
        camera = new UploadActionAdapter(activity, UploadActionAdapter.typeCamera);
        camera.addCameraItems(true);
        assertEquals(0, camera.getCount());
        assertRows(new UploadActionAdapter(activity, UploadActionAdapter.typeUploadImage),
                "Optimized", R.drawable.asimageicon_dark, "Original size", R.drawable.asfileicon_dark);
    }

    private static HashMap<String, Object> prefix(String id, String name) {
        HashMap<String, Object> prefix = new HashMap<String, Object>();
        prefix.put("prefix_id", id);
        prefix.put("prefix_name", name);
        return prefix;
    }

    @Test
    public void prefixRowsAndDropDownRows() {
        ArrayList<HashMap<String, Object>> prefixes = new ArrayList<HashMap<String, Object>>(
                Arrays.asList(prefix("No prefix", "None"), prefix("3", "News")));
        PrefixSpinnerAdapter titled = new PrefixSpinnerAdapter(activity, prefixes, "New topic");
        assertEquals(2, titled.getCount());
        View row = titled.getView(0, null, null);
        assertEquals("New topic", text(row, R.id.newtopic_actionbar_title));
        assertEquals("None", text(row, R.id.newtopic_actionbar_subtitle));
        assertEquals("Prefix: News", text(titled.getView(1, null, null), R.id.newtopic_actionbar_subtitle));
        assertEquals("Prefix:", text(titled.getView(2, null, null), R.id.newtopic_actionbar_subtitle));
        assertEquals("", text(new PrefixSpinnerAdapter(activity, prefixes).getView(1, null, null),
                R.id.newtopic_actionbar_title));
        assertEquals("News", text(titled.getDropDownView(1, null, null), R.id.newtopic_actionbar_dropdown_text));
    }

    @Test
    public void notificationHoldersSetUpTheirRows() {
        NotificationAdapter adapter = new NotificationAdapter(activity, Arrays.asList(0, 1, 2));
        FrameLayout parent = new FrameLayout(activity);
        int[] points = {R.id.notificationmessage_point, R.id.notificationpoststatus_point,
                R.id.notificationsubscription_point};
        for (int point : new int[] {R.drawable.topic_point, R.drawable.topic_point_dark}) {
            for (int i = 0; i < 3; i++) {
                View row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)).itemView;
                assertEquals(point, image(row, points[i]));
            }
            darkTheme();
        }

        View message = adapter.onCreateViewHolder(parent, NotificationAdapter.TYPE_MESSAGE).itemView;
        assertEquals(View.GONE, message.findViewById(R.id.notificationmessage_username).getVisibility());
        assertEquals(View.GONE, message.findViewById(R.id.notificationmessage_title).getVisibility());
        assertEquals(View.VISIBLE, message.findViewById(R.id.notificationmessage_content).getVisibility());
        GradientDrawable badge = (GradientDrawable) message.findViewById(R.id.badge_number).getBackground();
        assertEquals(activity.getResources().getColor(R.color.background_blue_26),
                badge.getColor().getDefaultColor());
        assertEquals(12 * activity.getResources().getDisplayMetrics().density, badge.getCornerRadius(), 0.01f);
    }

    @Test
    public void crashHandlerWritesCrashFileAndPassesOn() throws Exception {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        final LinkedBlockingQueue<Throwable> reached = new LinkedBlockingQueue<Throwable>();
        try {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> reached.add(e));
            CrashHandlerSetup.installCrashHandler(activity);
            new Thread(() -> {
                throw new IllegalStateException("boom");
            }).start();
            assertEquals("boom", reached.poll(10, TimeUnit.SECONDS).getMessage());
            String log = new String(Files.readAllBytes(new File(activity.getFilesDir(), "crash.log").toPath()),
                    "UTF-8");
            assertTrue(log.contains("IllegalStateException: boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
