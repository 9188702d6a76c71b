/*
 * Holds one cached conversation as a plain bean: each field has a getter and a setter that store
 * and return the value unchanged, with no checks and no link between fields. Until set, the
 * booleans read false, the ints 0 and the object fields null, so a fresh entity reads as open, not
 * deleted and with nothing unread.
 */
package com.syledor.tapatalkpro.cache;

import java.util.Date;

/**
 * One conversation of a cached list. participants holds the server's participants struct,
 * Java-serialized.
 */
public class ConversationSummaryEntity {

    private String auid;
    private String forumId;
    private String forumName;
    private String userId;
    private String convId;
    private String convSubject;
    private String shortContent;
    /**
     * Stored as given; no range of values is checked here.
     */
    private int state;
    private boolean canInvite;
    private boolean canClose;
    private boolean canUpload;
    /**
     * isClosed, isDeleted and newPost are independent flags; setting one does not change another.
     */
    private boolean isClosed;
    private boolean newPost;
    private boolean isDeleted;
    private String lastUserId;
    /**
     * unreadNum, replyCount and participantCount are not derived from each other or from
     * participants, so each must be set on its own.
     */
    private int unreadNum;
    private int replyCount;
    private int participantCount;
    /**
     * The getter returns this same Date object, so changing it through a caller changes the cached
     * entity too.
     */
    private Date lastConvTime;
    /**
     * Null until set; reading the struct back means Java-deserializing exactly these bytes.
     */
    private byte[] participants;

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public String getConvSubject() {
        return convSubject;
    }

    public void setConvSubject(String convSubject) {
        this.convSubject = convSubject;
    }

    public String getShortContent() {
        return shortContent;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean getCanInvite() {
        return canInvite;
    }

    public void setCanInvite(boolean canInvite) {
        this.canInvite = canInvite;
    }

    public boolean getCanClose() {
        return canClose;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public boolean getCanUpload() {
        return canUpload;
    }

    public void setCanUpload(boolean canUpload) {
        this.canUpload = canUpload;
    }

    public boolean getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(boolean isClosed) {
        this.isClosed = isClosed;
    }

    public boolean getNewPost() {
        return newPost;
    }

    public void setNewPost(boolean newPost) {
        this.newPost = newPost;
    }

    public boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getLastUserId() {
        return lastUserId;
    }

    public void setLastUserId(String lastUserId) {
        this.lastUserId = lastUserId;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public void setParticipantCount(int participantCount) {
        this.participantCount = participantCount;
    }

    public Date getLastConvTime() {
        return lastConvTime;
    }

    public void setLastConvTime(Date lastConvTime) {
        this.lastConvTime = lastConvTime;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getParticipants() {
        return participants;
    }

    public void setParticipants(byte[] participants) {
        this.participants = participants;
    }
}
