package com.syledor.tapatalkpro.ui;

import java.util.ArrayList;

/**
 * One section of an expandable list: its title and its child rows.
 */
public class GroupBean {

    private String title;
    private ArrayList<Object> childrenList;

    public GroupBean(String title, ArrayList<Object> childrenList) {
        this.title = title;
        // Stored as given, not copied: later changes to the list show in this group.
        this.childrenList = childrenList;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Object> getChildrenList() {
        return childrenList;
    }
}
