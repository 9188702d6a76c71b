/*
 * Builds a horizontal scroll strip of breadcrumb entries for a thread screen, reading labels from
 * the fragment's breadcrumbNames and targets from its breadcrumbForums. Each entry is a text label
 * plus an arrow icon picked by theme, and tapping a label asks the fragment to open a subforum.
 * The first strip built is cached in the instance and returned on every later call.
 */
package com.syledor.tapatalkpro.bean;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syledor.tapatalkpro.forum.thread.ThreadFragment;
import com.syledor.tapatalkpro.settings.ThemeSettings;
import com.tapatalk.memurlarkafecom.R;

import java.io.Serializable;

public class ThreadBreadcrumb implements Serializable {

    private HorizontalScrollView breadcrumbView;

    public HorizontalScrollView getBreadcrumb(final ThreadFragment thread) {
        // The cache ignores the argument after the first call, so a later call with another
        // fragment still gets the strip built for the first one.
        if (breadcrumbView == null) {
            final HorizontalScrollView tempView = (HorizontalScrollView) thread
                    .getActivity().getLayoutInflater()
                    .inflate(R.layout.thread_breadcrumb, null);
            LinearLayout linearLayout = (LinearLayout) tempView
                    .findViewById(R.id.breadcrumb_list);
            final int size = thread.breadcrumbNames
                    .size();
            // Runs size - 1 times, adding names from the last one back to index 1; name index 0 is
            // never shown, and with zero or one name the strip stays empty.
            for (int i = 0; i < size - 1; i++) {
                View entryView = thread.getActivity().getLayoutInflater()
                        .inflate(R.layout.thread_breadcrumb_detail, null);
                TextView textView = (TextView) entryView
                        .findViewById(R.id.forum_describe);
                textView.setText(thread.breadcrumbNames.get(size - i
                        - 1));
                ImageView image = (ImageView) entryView
                        .findViewById(R.id.navigation_image);
                if (ThemeSettings.isLightTheme(thread.getActivity())){
                    image.setImageResource(R.drawable.breadcrumb_navigation_icon);
                } else {
                    image.setImageResource(R.drawable.breadcrumb_navigation_icon_dark);
                }
                // Pairs each name with the forum one index below it: with size 4, i = 0 shows name
                // 3 with position 2, and i = 2 shows name 1 with position 0.
                final int position = size - i - 2;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // True only for the first entry added (i = 0), which opens the categories
                        // view instead of a forum id.
                        if (position == size - 2) {
                            thread.openSubforum("open_categories");
                        } else {
                            thread.openSubforum(thread.breadcrumbForums.get(position).getSubforumId());
                        }

                    }
                });
                // The last entry added, i = size - 2, gets no arrow after it.
                if (i == size - 2) {
                    image.setVisibility(View.GONE);
                }
                linearLayout.addView(entryView);
            }
            breadcrumbView = tempView;
            return tempView;
        } else {
            return breadcrumbView;
        }

    }

}
