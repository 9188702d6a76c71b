package com.syledor.tapatalkpro.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.syledor.tapatalkpro.activity.AvatarLoader;
import com.tapatalk.memurlarkafecom.R;

public final class NotificationTool {
    private final Context context;

    public NotificationTool(Context context) {
        this.context = context;
    }

    /**
     * The context is not read; every notification gets the app icon.
     */
    public static int getSmallIconId(Context context) {
        return R.drawable.app_icon;
    }

    public static int getAccentColor(Context context) {
        return ContextCompat.getColor(context, R.color.accent);
    }

    /** The analytics type the push carries, null when it has none. */
    public static String getAmplitudeType(Intent intent) {
        return intent.getStringExtra("amplitudeType");
    }

    /**
     * A later call with the same id replaces the notification shown under that id.
     */
    public final void showNotification(int id, Notification notification) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }

    /**
     * Prepares an auto-cancelling builder with the given texts, the small icon and, when the avatar
     * can be loaded, the avatar as large icon, and hands it to the callback. The number and the
     * push intent are taken as the callers pass them and not read.
     */
    public final void buildWithAvatar(String avatarUrl, String title, String ticker, String text, String summary,
                                      int number, NotificationBuilderCallback callback, Intent push) {
        NotificationCompat.BigTextStyle big = new NotificationCompat.BigTextStyle();
        big.bigText(text);
        big.setSummaryText(summary);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setTicker(ticker)
                .setContentText(text)
                .setStyle(big)
                .setSmallIcon(getSmallIconId(context))
                .setAutoCancel(true);
        // The avatar loads on the calling thread; a failed load only leaves out the large icon.
        Bitmap avatar = AvatarLoader.loadAvatarBitmap(context, avatarUrl);
        if (avatar != null) {
            builder.setLargeIcon(avatar);
        }
        // Called with or without an avatar; posting the notification is left to the callback.
        callback.configureBuilder(builder);
    }
}
