/*
 * Inflates the thread header layout and, when the thread data needs a footer, swaps its first
 * child for the view ThreadFootViewBuilder builds for the given position.
 */
package com.syledor.tapatalkpro.bean;

import android.view.View;
import android.widget.LinearLayout;

import com.syledor.tapatalkpro.forum.thread.ThreadDataAdapter;
import com.syledor.tapatalkpro.forum.thread.ThreadFragment;
import com.syledor.tapatalkpro.ui.ThreadFootViewBuilder;
import com.tapatalk.memurlarkafecom.R;

import java.io.Serializable;

public class ThreadHeaderView implements Serializable {

    public static View getHeaderView(
            ThreadFragment thread,
            ThreadDataAdapter tda, int position
    ) {
        LinearLayout headView = (LinearLayout) thread.getActivity()
                .getLayoutInflater()
                .inflate(R.layout.threadhead, null);
        if (thread.threadData.isFootNeeded()) {
            LinearLayout view = ThreadFootViewBuilder.buildFootView(thread, position);
            // Relies on the inflated layout having a child at index 0; the replacement goes into
            // that same slot, so it keeps the first place in the header.
            headView.removeViewAt(0);
            headView.addView(view, 0);
        }
        return headView;
    }
}
