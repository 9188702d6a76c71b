package com.syledor.tapatalkpro.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UrlActions {

    /**
     * Opens the url with whatever app views it, in a new task. The listener is not called.
     */
    public static void openUrl(Context context, String url, ActionListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when no app can view the url.
        context.startActivity(intent);
    }
}
