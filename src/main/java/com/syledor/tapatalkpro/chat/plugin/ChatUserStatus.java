/*
 * Lists chat user statuses; GUEST is the only value.
 */
package com.syledor.tapatalkpro.chat.plugin;

public enum ChatUserStatus {
    GUEST
}
