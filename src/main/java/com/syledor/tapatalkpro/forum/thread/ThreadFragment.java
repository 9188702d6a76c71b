package com.syledor.tapatalkpro.forum.thread;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.syledor.tapatalkpro.bean.Subforum;
import com.syledor.tapatalkpro.ics.slidingMenu.SlidingMenuActivity;

import java.util.ArrayList;

/**
 * One thread of a forum: the breadcrumb path that leads to it and its paging data.
 */
public class ThreadFragment extends Fragment {

    /**
     * Public and mutable; nothing here keeps the two lists the same length.
     */
    public ArrayList<String> breadcrumbNames = new ArrayList<String>();
    public ArrayList<Subforum> breadcrumbForums = new ArrayList<Subforum>();
    public ThreadDataAdapter threadData;

    /**
     * Opens the forum screen on the subforum with this id ("open_categories" for the categories
     * list).
     */
    public void openSubforum(String id) {
        // getActivity() is null when the fragment is detached, so call this only while it is
        // attached.
        Intent intent = new Intent(getActivity(), SlidingMenuActivity.class);
        intent.putExtra("subforum_id", id);
        startActivity(intent);
    }
}
