/*
 * Holds one cached conversation-list row: a Long key, the forum, user and auid as strings, and an
 * unread count. Setters store values as given, and this class does not itself enforce one row per
 * forum, user and auid.
 */
package com.syledor.tapatalkpro.cache;

/**
 * The cached head of one account's conversation list on a forum: one row per forum, user and
 * auid.
 */
public class ConversationListEntity {

    /**
     * Boxed so it can be null; it starts null.
     */
    private Long id;
    private String forumId;
    private String userId;
    private String auid;
    private int unreadCount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
