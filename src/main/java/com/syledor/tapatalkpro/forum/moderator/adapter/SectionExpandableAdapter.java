/*
 * Feeds a SectionTitleListView with groups of child rows, each group backed by a GroupBean with a
 * title and a child list. Counts, items and ids all read the groups list, so it must be assigned
 * before the list asks for anything. activity must be set before group views are built, and
 * sectionListView before getChildType gets child position -1 with several groups. Child views come
 * from subclasses: getChildView here only returns the recycled view.
 */
package com.syledor.tapatalkpro.forum.moderator.adapter;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syledor.tapatalkpro.ui.GroupBean;
import com.syledor.tapatalkpro.view.SectionTitleListView;
import com.syledor.tapatalkpro.view.SectionTitleListener;
import com.syledor.tools.ExpandableAdapterListener;
import com.tapatalk.memurlarkafecom.R;

import java.util.ArrayList;

public class SectionExpandableAdapter extends BaseExpandableListAdapter
  implements SectionTitleListener, ExpandableAdapterListener {
    public SectionTitleListView sectionListView;
    public Activity activity;
    protected ArrayList<GroupBean> groups;
    public SparseIntArray headerStates;
    /**
     * Set by disableGroupTitles; when false, group headers use the layout without a title.
     */
    private boolean showGroupTitles;

    public SectionExpandableAdapter() {
        this.showGroupTitles = true;
    }

    public void onDataChanged() {
    }

    public void onSelect(Object item) {
    }

    // 2 = last child, 1 = other rows, 0 = single group or collapsed group header
    public int getChildType(int groupPosition, int childPosition) {
        int childCount = getChildrenCount(groupPosition);
        // With one group every row is type 0. With several, the last-child test comes first: for 3
        // children, position 2 gives 2, and positions 0 and 1 give 1.
        if (getGroupCount() > 1) {
            if (childPosition == childCount - 1)
                return 2;
            // Position -1 stands for the group header itself. It is type 1 only while the group is
            // expanded, and otherwise falls through to 0.
            if ((childPosition != -1) || (this.sectionListView.isGroupExpanded(groupPosition)))
                return 1;
        }
        return 0;
    }

    public Object getChild(int groupPosition, int childPosition) {
        // A negative position, such as the header's -1, reads the first child, so the group needs
        // at least one child.
        if (childPosition < 0)
            childPosition = 0;
        return this.groups.get(groupPosition).getChildrenList().get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Group 2, child 5 gives 205. Ids stay distinct only while child positions stay below 100.
        return groupPosition * 100 + childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        // A negative group position counts as an empty group instead of indexing the list.
        if (groupPosition < 0)
            return 0;
        return this.groups.get(groupPosition).getChildrenList().size();
    }

    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition).getTitle();
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition * 100;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (this.showGroupTitles) {
            // Only the titled layout reuses convertView; the untitled branch inflates a new view
            // on every call.
            if (convertView == null)
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.section_title_view, null);
            ((TextView) convertView.findViewById(R.id.txt)).setText((String) getGroup(groupPosition));
            // Kept non-clickable so taps reach the list rather than being consumed by the header
            // view.
            convertView.setClickable(false);
        } else {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.section_title_view_no_group, null);
            convertView.setClickable(false);
        }
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public final void bindSectionTitle(View view, int position) {
        // A negative position shows the first group's title.
        if (position < 0)
            position = 0;
        ((TextView) view.findViewById(R.id.txt)).setText(this.groups.get(position).getTitle());
    }

    public final void disableGroupTitles(boolean disable) {
        this.showGroupTitles = !disable;
    }
}
