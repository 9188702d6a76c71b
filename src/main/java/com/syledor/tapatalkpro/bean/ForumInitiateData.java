/*
 * Holds the state gathered when a forum is initiated: unread notification count, chat room list,
 * chat user status and an invite flag. Custom writeObject and readObject store the fields as
 * objects in one fixed order and read them back in that same order. The invite flag has its own
 * try block on both sides, so a stream without it still restores the first three fields.
 */
package com.syledor.tapatalkpro.bean;

import com.syledor.tapatalkpro.chat.ChatRoomListBean;
import com.syledor.tapatalkpro.chat.plugin.ChatUserStatus;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ForumInitiateData implements Serializable {

    private static final long serialVersionUID = 5710101127764452997L;
    private int unreadNotificationCount = 0;
    private ChatRoomListBean chatRoomListBean;
    /**
     * GUEST applies only to newly constructed objects; deserialization skips field initializers,
     * so a read that fails before this field leaves it null.
     */
    private ChatUserStatus chatUserStatus = ChatUserStatus.GUEST;
    private boolean ttInvite;

    private void readObject(ObjectInputStream objectInputStream) {
        try {
            // The cast unboxes an Integer and must match the write order exactly; any exception
            // leaves this field and the rest of the block at 0 or null with no error reported.
            this.unreadNotificationCount = (Integer) objectInputStream.readObject();
            this.chatRoomListBean = (ChatRoomListBean) objectInputStream.readObject();
            this.chatUserStatus = (ChatUserStatus) objectInputStream.readObject();
        } catch (Exception ignored) {
        }
        try {
            this.ttInvite = (Boolean) objectInputStream.readObject();
        } catch (Exception ignored) {
            // Newest field; read on its own so a failure here keeps the fields above
        }
    }

    private void writeObject(ObjectOutputStream objectOutputStream) {
        try {
            // The int is autoboxed and written as an Integer object, which is what the (Integer)
            // cast in readObject expects.
            objectOutputStream.writeObject(this.unreadNotificationCount);
            objectOutputStream.writeObject(this.chatRoomListBean);
            objectOutputStream.writeObject(this.chatUserStatus);
        } catch (Exception ignored) {
        }
        try {
            objectOutputStream.writeObject(this.ttInvite);
        } catch (Exception ignored) {
        }
    }

    public ChatRoomListBean getChatRoomListBean() {
        return this.chatRoomListBean;
    }

    public ChatUserStatus getChatUserStatus() {
        return this.chatUserStatus;
    }

    public int getUnreadNotificationCount() {
        return this.unreadNotificationCount;
    }

    public boolean isTtInvite() {
        return this.ttInvite;
    }

    public void setChatRoomListBean(ChatRoomListBean chatRoomListBean) {
        this.chatRoomListBean = chatRoomListBean;
    }

    public void setChatUserStatus(ChatUserStatus chatUserStatus) {
        this.chatUserStatus = chatUserStatus;
    }

    public void setTtInvite(boolean ttInvite) {
        this.ttInvite = ttInvite;
    }

    public void setUnreadNotificationCount(int unreadNotificationCount) {
        this.unreadNotificationCount = unreadNotificationCount;
    }
}
