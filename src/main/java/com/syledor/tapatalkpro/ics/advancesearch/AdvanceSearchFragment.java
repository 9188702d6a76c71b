/*
 * Shows the advanced search layout and records the forum a search is limited to. setSelectedForum
 * stores an id and name, and getSelectedForumId returns the id.
 */
package com.syledor.tapatalkpro.ics.advancesearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syledor.tapatalkpro.ui.fragment.BaseSearchFragment;
import com.tapatalk.memurlarkafecom.R;

/**
 * The advanced search screen; it shows and keeps the forum the search is limited to.
 */
public class AdvanceSearchFragment extends BaseSearchFragment {
    public TextView forumNameText;
    private String selectedForumId;
    private String selectedForumName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.advance_search_fragment, container, false);
        // Public so other code can set the forum name shown; nothing here writes to it.
        this.forumNameText = (TextView) view.findViewById(R.id.advance_search_forum_name);
        return view;
    }

    /**
     * Only stores the values; the shown name in forumNameText is not updated by this call.
     */
    public void setSelectedForum(String id, String name) {
        this.selectedForumId = id;
        this.selectedForumName = name;
    }

    /**
     * Null until setSelectedForum has been called.
     */
    public String getSelectedForumId() {
        return selectedForumId;
    }
}
