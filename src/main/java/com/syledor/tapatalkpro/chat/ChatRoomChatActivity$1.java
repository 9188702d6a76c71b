package com.syledor.tapatalkpro.chat;

import android.support.v4.view.ViewPager;

import com.syledor.tapatalkpro.util.TapatalkTracker;

/**
 * Page-change listener for the activity's ViewPager; only page selection is acted on, and scroll
 * callbacks are deliberately empty.
 */
final class ChatRoomChatActivity$1 implements ViewPager.OnPageChangeListener {
    final ChatRoomChatActivity activity;

    ChatRoomChatActivity$1(ChatRoomChatActivity activity) {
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
            // The instance is fetched though trackEvent is called statically; the tracker is
            // presumably set up on first access.
            TapatalkTracker.getInstance();
            // Fires on every selection of page 1, including returning to it, not just the first
            // view.
            TapatalkTracker.trackEvent("chat_view_gallery", TapatalkTracker.TrackerType.ALL);
        }
    }
}
