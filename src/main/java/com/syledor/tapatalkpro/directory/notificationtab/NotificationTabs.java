package com.syledor.tapatalkpro.directory.notificationtab;

/**
 * The declaration order fixes ordinal(); reordering changes any ordinal-based value.
 */
public enum NotificationTabs {
    GROUPED_SUBSCRIPTIONS,
    CONFIRM_EMAIL
}
