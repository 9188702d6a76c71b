package com.syledor.tapatalkpro.chat;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braunster.chatsdk.dao.BThread;
import com.tapatalk.memurlarkafecom.R;

/**
 * One chat room: a chat page and a gallery page. The room is the current one while the screen is
 * resumed. This class must hold no anonymous class, whose name would clash with
 * ChatRoomChatActivity$1, the page listener.
 */
public class ChatRoomChatActivity extends AppCompatActivity {
    private BThread thread;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_room);
        thread = (BThread) getIntent().getSerializableExtra("bthread");
        pager = (ViewPager) findViewById(R.id.chat_pager);
        pager.setAdapter(new PageAdapter());
        pager.addOnPageChangeListener(new ChatRoomChatActivity$1(this));
        if (getIntent().getBooleanExtra("openGalleryItem", false)) {
            pager.setCurrentItem(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChatRoomManager.setCurrentRoomId(thread.getEntityID());
    }

    @Override
    protected void onPause() {
        ChatRoomManager.setCurrentRoomId("");
        super.onPause();
    }

    /** Page 0 is the chat, page 1 the gallery; each is a label. */
    private static final class PageAdapter extends PagerAdapter {
        private static final int[] LABELS = {R.string.chat_room_chat, R.string.chat_room_gallery};

        @Override
        public int getCount() {
            return LABELS.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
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
            container.removeView((View) object);
        }
    }
}
