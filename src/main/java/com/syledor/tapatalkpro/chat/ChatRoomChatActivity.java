/*
 * Shows one chat room as a two-page ViewPager, chat at position 0 and gallery at position 1. The
 * room comes from the launching intent. onResume and onPause set and clear ChatRoomManager's
 * current room id, so the id is set only while this screen is in front. Selecting the gallery page
 * sends a tracking event.
 */
package com.syledor.tapatalkpro.chat;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braunster.chatsdk.dao.BThread;
import com.syledor.tapatalkpro.util.TapatalkTracker;
import com.tapatalk.memurlarkafecom.R;

/**
 * One chat room: a chat page and a gallery page. The room is the current one while the screen is
 * resumed.
 */
public class ChatRoomChatActivity extends AppCompatActivity {
    private BThread thread;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_room);
        // The intent must carry a serializable BThread under "bthread"; onResume reads its entity
        // id.
        thread = (BThread) getIntent().getSerializableExtra("bthread");
        pager = (ViewPager) findViewById(R.id.chat_pager);
        pager.setAdapter(new PageAdapter());
        pager.addOnPageChangeListener(new GalleryPageListener(this));
        // With "openGalleryItem" true the pager starts on the gallery page instead of the chat.
        if (getIntent().getBooleanExtra("openGalleryItem", false)) {
            pager.setCurrentItem(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so returning from another screen marks this room current again.
        ChatRoomManager.setCurrentRoomId(thread.getEntityID());
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause(); "" is ChatRoomManager's value for no open room.
        ChatRoomManager.setCurrentRoomId("");
        super.onPause();
    }

    /** Page 0 is the chat, page 1 the gallery; each is a label. */
    private static final class PageAdapter extends PagerAdapter {
        /**
         * getCount and instantiateItem both index this array, so adding a label adds a page.
         */
        private static final int[] LABELS = {R.string.chat_room_chat, R.string.chat_room_gallery};

        @Override
        public int getCount() {
            return LABELS.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the label view itself as the page key, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView label = new TextView(container.getContext());
            label.setText(LABELS[position]);
            container.addView(label);
            return label;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view instantiateItem added, as ViewPager calls this when a page leaves
            // its kept range.
            container.removeView((View) object);
        }
    }

    private static final class GalleryPageListener implements ViewPager.OnPageChangeListener {
        final ChatRoomChatActivity activity;

        GalleryPageListener(ChatRoomChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            // Page 1 is the gallery page
            if(position == 1) {
                TapatalkTracker.getInstance();
                // Sent each time the gallery page becomes selected, to every tracker type.
                TapatalkTracker.trackEvent("chat_view_gallery", TapatalkTracker.TrackerType.ALL);
            }
        }
    }
}
