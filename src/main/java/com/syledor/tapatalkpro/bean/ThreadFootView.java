/*
 * Wraps a thread's footer in a vertical, centered LinearLayout, adding the view built by
 * ThreadFootViewBuilder for the given position only when the thread data says a footer is needed.
 */
package com.syledor.tapatalkpro.bean;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syledor.tapatalkpro.forum.thread.ThreadDataAdapter;
import com.syledor.tapatalkpro.forum.thread.ThreadFragment;
import com.syledor.tapatalkpro.ui.ThreadFootViewBuilder;

import java.io.Serializable;

public class ThreadFootView implements Serializable {

    public static View getFootView(
            ThreadFragment thread,
            ThreadDataAdapter tda, int position, ForumStatus forumStatus,
            String userReply, String hrefPreview
    ) {
        LinearLayout layout = new LinearLayout(thread.getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (thread.threadData.isFootNeeded()){
            LinearLayout view = ThreadFootViewBuilder.buildFootView(thread, position);
            layout.addView(view);
        }
        // The wrapper is returned even when nothing was added, so callers always get a view to
        // attach.
        return  layout;
    }
}
