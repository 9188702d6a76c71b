/*
 * Holds the data of one push notification as plain fields read and written through accessors: a
 * count, post and forum ids as strings, a type string, an int id and a list of content entries.
 */
package com.syledor.tapatalkpro.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PushDataBean implements Serializable {
    private static final long serialVersionUID = -895793828434876292L;
    /**
     * Starts at 1, so a bean that never gets setCount reports one item.
     */
    private int count = 1;
    private String pid;
    private String fid;
    private String type;
    private int id;
    /**
     * Starts as an empty list, and getPushContents hands out this same list, so adding to the
     * returned list changes the bean.
     */
    private ArrayList<PushContent> pushContents = new ArrayList<PushContent>();

    public int getCount() {
        return count;
    }

    public String getFid() {
        return fid;
    }

    public int getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public ArrayList<PushContent> getPushContents() {
        return pushContents;
    }

    public String getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPushContents(ArrayList<PushContent> pushContents) {
        this.pushContents = pushContents;
    }

    public void setType(String type) {
        this.type = type;
    }
}
