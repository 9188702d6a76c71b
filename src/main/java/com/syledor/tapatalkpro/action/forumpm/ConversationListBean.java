/*
 * Holds a conversation list together with its total and unread counts, an upload flag and a result
 * flag. Each value is set separately through a plain setter, and nothing in this class ties
 * listsize or conversation_count to the size of list.
 */
package com.syledor.tapatalkpro.action.forumpm;

import com.syledor.tapatalkpro.bean.Conversation;

import java.util.List;

public class ConversationListBean {

    private boolean can_upload;
    private int conversation_count;
    private boolean result;
    private int unread_count;
    /**
     * Null until setList runs; the stored list itself is returned, not a copy.
     */
    private List<Conversation> list;
    /**
     * Stored as given and never derived from list.
     */
    private int listsize;

    public boolean isCan_upload() {
        return can_upload;
    }

    public void setCan_upload(boolean can_upload) {
        this.can_upload = can_upload;
    }

    public int getConversation_count() {
        return conversation_count;
    }

    public void setConversation_count(int conversation_count) {
        this.conversation_count = conversation_count;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public List<Conversation> getList() {
        return list;
    }

    public void setList(List<Conversation> list) {
        this.list = list;
    }

    public int getListsize() {
        return listsize;
    }

    public void setListsize(int listsize) {
        this.listsize = listsize;
    }
}
