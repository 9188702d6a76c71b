/*
 * Holds a signed-in forum's id, name, address, account names and ids, unread count and subscribed
 * subforums, all set through setters. Two helpers derive a user name for comparison or for
 * display. getOrderKey returns the id as decimal text, so if keys are compared as strings, id 10
 * sorts before id 9.
 */
package com.syledor.tapatalkpro.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A forum the user has signed in to, with that account's names and ids.
 */
public class TapatalkForum implements ForumListItem, Serializable {
    private int id;
    private String name;
    private String url;
    private String userName;
    private String userId;
    private String displayName;
    private int unreadPMNotificaion;
    /**
     * Null until setSubscribeSubForums runs; the getter returns the stored list itself, not a
     * copy.
     */
    private ArrayList<Subforum> subscribeSubForums;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getUnreadPMNotificaion() {
        return unreadPMNotificaion;
    }

    public void setUnreadPMNotificaion(int unreadPMNotificaion) {
        this.unreadPMNotificaion = unreadPMNotificaion;
    }

    public ArrayList<Subforum> getSubscribeSubForums() {
        return subscribeSubForums;
    }

    public void setSubscribeSubForums(ArrayList<Subforum> subscribeSubForums) {
        this.subscribeSubForums = subscribeSubForums;
    }

    /** The user name in lower case, null for a guest. */
    public String getLowerUserName() {
        // Uses the default locale's case rules, and a null user name stays null.
        return userName == null ? null : userName.toLowerCase();
    }

    /** The user name, or the display name when there is no user name. */
    public String getUserNameOrDisplayName() {
        // Falls back when userName is null or empty: userName "" with displayName "admin" gives
        // "admin". displayName may itself be null.
        return userName == null || userName.length() == 0 ? displayName : userName;
    }

    @Override
    public String getOrderKey() {
        return String.valueOf(id);
    }
}
