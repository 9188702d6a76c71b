package com.syledor.tapatalkpro.chat;

import java.util.HashSet;

/**
 * The chat state the app keeps: the room on screen and the Tapatalk users known from chat.
 */
public final class ChatRoomManager {
    private static final ChatRoomManager INSTANCE = new ChatRoomManager();
    /**
     * Static, so every caller shares it. It starts as "", meaning no room is open.
     */
    private static String currentRoomId = "";

    /**
     * A plain HashSet: adding the same auid twice keeps one entry, and calls from several threads
     * need outside locking.
     */
    private final HashSet<String> userIds = new HashSet<String>();

    public static ChatRoomManager getInstance() {
        return INSTANCE;
    }

    /** The id of the room on screen, "" when no room is open. */
    public static String getCurrentRoomId() {
        return currentRoomId;
    }

    /**
     * Stored as given; callers clear it by passing "".
     */
    public static void setCurrentRoomId(String roomId) {
        currentRoomId = roomId;
    }

    public final void addUser(String auid) {
        userIds.add(auid);
    }

    public final boolean containsUser(String auid) {
        return userIds.contains(auid);
    }
}
