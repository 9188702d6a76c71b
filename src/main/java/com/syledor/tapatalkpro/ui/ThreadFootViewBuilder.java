/*
 * Builds a centred footer row that names a thread page's place among the thread's pages.
 */
package com.syledor.tapatalkpro.ui;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syledor.tapatalkpro.forum.thread.ThreadFragment;
import com.tapatalk.memurlarkafecom.R;

public final class ThreadFootViewBuilder {

    /**
     * A row showing page position + 1 of the thread's pages.
     */
    public static LinearLayout buildFootView(ThreadFragment thread, int position) {
        Activity activity = thread.getActivity();
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        TextView pageText = new TextView(activity);
        // position is zero-based, so the first page reads as 1; position 2 in a thread of 5 pages
        // fills the format with 3 and 5.
        pageText.setText(activity.getString(R.string.thread_page_position, position + 1,
                thread.threadData.getPageNum()));
        row.addView(pageText);
        return row;
    }
}
