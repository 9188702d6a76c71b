package com.syledor.tapatalkpro.chat;

import java.io.Serializable;

/**
 * The chat rooms of a forum, kept with its start data.
 */
public class ChatRoomListBean implements Serializable {

    /**
     * Kept at 1L; changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
}
