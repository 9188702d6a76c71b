/*
 * Inflates a hidden page-break label for page index i of a thread. It colors the text for the dark
 * theme and picks the message from the thread's post count, page count and posts per page.
 */
package com.syledor.tapatalkpro.bean;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syledor.tapatalkpro.forum.thread.ThreadFragment;
import com.syledor.tapatalkpro.settings.ThemeSettings;
import com.tapatalk.memurlarkafecom.R;

import java.io.Serializable;

public class ThreadPageView implements Serializable {

    public View setTextView(
            final ThreadFragment thread,
            Activity activity, final int i
    ) {
        LinearLayout pageview = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.thread_pageview, null);
        TextView textView = (TextView) pageview.findViewById(R.id.text);
        if (!ThemeSettings.isLightTheme(activity)) {
            textView.setTextColor(activity.getResources().getColor(
                    R.color.dark_page_color));
        }
        // A thread with a single post shows the first-to-reply prompt whatever i is.
        if (thread.threadData.getTotal_post_num() == 1) {
            textView.setText(activity.getResources().getString(R.string.thread_first_to_reply));
        } else if (thread.threadData.getPageNum() > 1) {
            // i counts from 0, so the last page is pageNum - 1.
            if (i == thread.threadData.getPageNum() - 1) {
                textView.setText(activity.getResources().getString(R.string.thread_end));
            } else {
                // Posts left after page i: with 45 posts and 20 per page, i = 0 gives 45 - 20 =
                // 25.
                textView.setText(String.format(activity.getResources().getString(R.string.thread_more_post),
                        thread.threadData
                        .getTotal_post_num()
                        - (i + 1)
                        * thread.threadData
                        .getCountPerPage()));
            }
        } else {
            // With one page and more than one post, the label stays empty unless i is the last
            // page index.
            if (i == thread.threadData.getPageNum() - 1) {
                textView.setText(activity.getResources().getString(R.string.thread_end));
            }
        }
        // Callers must make the view visible themselves.
        pageview.setVisibility(View.GONE);
        return pageview;
    }
}
