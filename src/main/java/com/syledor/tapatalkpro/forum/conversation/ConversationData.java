/*
 * Holds one conversation message for display as a plain bean with a getter and setter per private
 * field and no checks. The field names follow the server's keys. Raw attachment structs and parsed
 * forms sit side by side, and nothing here keeps them in step.
 */
package com.syledor.tapatalkpro.forum.conversation;

import com.syledor.tapatalkpro.bean.Attachment;
import com.syledor.tapatalkpro.bean.Participant;
import com.syledor.tapatalkpro.util.BBcodeUtil.BBElement;

import java.util.Date;
import java.util.List;

/**
 * One message of a conversation, ready for display.
 */
public class ConversationData {

    /** The raw inline attachment structs of the message, when the server sent any. */
    public Object[] inlineAttachments;

    private String conv_id;
    /**
     * has_left, can_edit, can_delete and can_report are independent flags, false until set.
     */
    private boolean has_left;
    private boolean can_edit;
    private boolean can_delete;
    private boolean can_report;
    private String msg_id;
    private String msg_content;
    /**
     * false until set.
     */
    private boolean is_online;
    /**
     * timestamp and post_time are separate; setting one does not update the other.
     */
    private int timestamp;
    /**
     * Null until set; the getter returns this same Date object.
     */
    private Date post_time;
    private String msg_author_id;
    /**
     * Null until set; kept apart from msg_author_id, which is not checked against it.
     */
    private Participant participant;
    /**
     * The raw attachment structs as received; attachments holds the parsed list and must be set on
     * its own.
     */
    private Object[] obj_attachment;
    /**
     * Returned as stored, not copied, so changes by a caller show here.
     */
    private List<Attachment> attachments;
    /**
     * The message body as parsed BBcode elements, set apart from msg_content and not derived from
     * it.
     */
    private List<BBElement> posts;

    public String getConv_id() {
        return conv_id;
    }

    public void setConv_id(String conv_id) {
        this.conv_id = conv_id;
    }

    public boolean isHas_left() {
        return has_left;
    }

    public void setHas_left(boolean has_left) {
        this.has_left = has_left;
    }

    public boolean isCan_edit() {
        return can_edit;
    }

    public void setCan_edit(boolean can_edit) {
        this.can_edit = can_edit;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public void setCan_delete(boolean can_delete) {
        this.can_delete = can_delete;
    }

    public boolean isCan_report() {
        return can_report;
    }

    public void setCan_report(boolean can_report) {
        this.can_report = can_report;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public boolean isIs_online() {
        return is_online;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public Date getPost_time() {
        return post_time;
    }

    public void setPost_time(Date post_time) {
        this.post_time = post_time;
    }

    public String getMsg_author_id() {
        return msg_author_id;
    }

    public void setMsg_author_id(String msg_author_id) {
        this.msg_author_id = msg_author_id;
    }

    public Participant getParticipant() {
        return participant;
    }

    public void setParticipant(Participant participant) {
        this.participant = participant;
    }

    public Object[] getObj_attachment() {
        return obj_attachment;
    }

    public void setObj_attachment(Object[] obj_attachment) {
        this.obj_attachment = obj_attachment;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public List<BBElement> getPosts() {
        return posts;
    }

    public void setPosts(List<BBElement> posts) {
        this.posts = posts;
    }
}
