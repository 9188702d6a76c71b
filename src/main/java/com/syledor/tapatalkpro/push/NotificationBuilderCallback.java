package com.syledor.tapatalkpro.push;

import android.support.v4.app.NotificationCompat;

/**
 * Receives a prepared builder to finish and post the notification.
 */
public interface NotificationBuilderCallback {
    /**
     * buildWithAvatar calls this last, once the large icon, if any, is set.
     */
    void configureBuilder(NotificationCompat.Builder builder);
}
