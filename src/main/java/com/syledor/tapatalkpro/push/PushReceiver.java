/*
 * Routes each incoming push broadcast to one notifier, chosen by the intent's "type" extra, and
 * does the work on a new thread while the broadcast is kept pending. onReceive starts the thread,
 * handle picks the notifier, and finish releases the broadcast once the notifier returns or
 * throws.
 */
package com.syledor.tapatalkpro.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syledor.tapatalkpro.push.notification.AddForumNotifier;
import com.syledor.tapatalkpro.push.notification.ChatPushNotifier;
import com.syledor.tapatalkpro.push.notification.ConfirmEmailNotifier;
import com.syledor.tapatalkpro.push.notification.ForumPushNotifier;
import com.syledor.tapatalkpro.push.notification.GroupedNotifier;

/**
 * Receives every push and hands it to the notifier for its "type".
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The notifiers read avatars over the network, so each push is handled on a worker.
        final PendingResult result = goAsync();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    handle(context, intent);
                } finally {
                    result.finish();
                }
            }
        }).start();
    }

    private static void handle(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if ("chat".equals(type)) {
            new ChatPushNotifier(context, intent).handlePush();
        } else if ("add_forum".equals(type)) {
            new AddForumNotifier().show(context, intent);
        } else if ("confirm_email".equals(type)) {
            new ConfirmEmailNotifier().show(context, intent);
        } else if ("grouped".equals(type)) {
            new GroupedNotifier().show(context, intent);
        } else {
            new ForumPushNotifier().show(context, intent);
        }
    }
}
