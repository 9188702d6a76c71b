/*
 * Holds a conversation's ids, subject and title, permission and state flags, counters, times and
 * participants. Each value is set through its own setter with no checks and no derived values.
 * Participants are kept twice: as the raw map given to setHashMapPartciated and as a typed map
 * from user id to Participant. The two are set separately, and neither is built from the other.
 */
package com.syledor.tapatalkpro.bean;

import java.util.Date;
import java.util.HashMap;

/**
 * One private conversation of a forum's list. The messages (convList) are the raw message
 * structs of the server's answer.
 */
public class Conversation {

    private String conv_id;
    private String conv_subject;
    /**
     * Separate from conv_subject, so setting one leaves the other unchanged.
     */
    private String convTitle;
    private boolean canInvite;
    private boolean canClose;
    private boolean canUpload;
    private boolean close;
    private boolean new_post;
    private boolean is_delete;
    private String last_user_id;
    /**
     * An int, while reply_count and participant_count are strings; nothing here converts between
     * them.
     */
    private int unread_num;
    private String reply_count;
    private String participant_count;
    private Date last_conv_time;
    private Date start_conv_time;
    /**
     * Kept apart from last_conv_time and start_conv_time, so updating one does not update the
     * others.
     */
    private int timestamp;
    /**
     * Untyped form of the participants, stored exactly as given.
     */
    private HashMap hashMapPartciated;
    /**
     * Typed form keyed by user id; it stays null until setPartcipated runs.
     */
    private HashMap<String, Participant> partcipated;
    private Object[] convList;

    public String getConv_id() {
        return conv_id;
    }

    public void setConv_id(String conv_id) {
        this.conv_id = conv_id;
    }

    public String getConv_subject() {
        return conv_subject;
    }

    public void setConv_subject(String conv_subject) {
        this.conv_subject = conv_subject;
    }

    public String getConvTitle() {
        return convTitle;
    }

    public void setConvTitle(String convTitle) {
        this.convTitle = convTitle;
    }

    public boolean isCanInvite() {
        return canInvite;
    }

    public void setCanInvite(boolean canInvite) {
        this.canInvite = canInvite;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public void setCanUpload(boolean canUpload) {
        this.canUpload = canUpload;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public boolean isNew_post() {
        return new_post;
    }

    public void setNew_post(boolean new_post) {
        this.new_post = new_post;
    }

    public boolean isIs_delete() {
        return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    public String getLast_user_id() {
        return last_user_id;
    }

    public void setLast_user_id(String last_user_id) {
        this.last_user_id = last_user_id;
    }

    public int getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public void setParticipant_count(String participant_count) {
        this.participant_count = participant_count;
    }

    public Date getLast_conv_time() {
        return last_conv_time;
    }

    public void setLast_conv_time(Date last_conv_time) {
        this.last_conv_time = last_conv_time;
    }

    public void setStart_conv_time(Date start_conv_time) {
        this.start_conv_time = start_conv_time;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setHashMapPartciated(HashMap hashMapPartciated) {
        this.hashMapPartciated = hashMapPartciated;
    }

    /** Participants by user id. */
    public HashMap<String, Participant> getPartcipated() {
        // The stored map itself, not a copy, so changes made through it affect this conversation.
        return partcipated;
    }

    public void setPartcipated(HashMap<String, Participant> partcipated) {
        this.partcipated = partcipated;
    }

    /**
     * Returns the stored array, not a copy, so writing into it changes this conversation.
     */
    public Object[] getConvList() {
        return convList;
    }

    public void setConvList(Object[] convList) {
        this.convList = convList;
    }
}
