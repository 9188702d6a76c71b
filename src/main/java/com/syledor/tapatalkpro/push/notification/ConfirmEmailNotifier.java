/*
 * Posts one notification that opens AccountEntryActivity with navigation id 3, the confirm-email
 * tab and a flag asking for the confirm-email dialog. show reads only the "msg" extra; the title
 * and ticker are the fixed app name. The notification id is the hash of CONFIRM_NOTIFICATION_ID,
 * so each new notification replaces the last. Any exception while building or posting drops the
 * notification silently.
 */
package com.syledor.tapatalkpro.push.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.support.v4.app.NotificationCompat.BigTextStyle;
import android.support.v4.app.NotificationCompat.Builder;

import com.syledor.tapatalkpro.activity.directory.ics.AccountEntryActivity;
import com.syledor.tapatalkpro.directory.notificationtab.NotificationTabs;
import com.syledor.tapatalkpro.push.NotificationTool;

public final class ConfirmEmailNotifier {
   public static String TAG = "confirum_email_notification";
   /**
    * This string is hashed when posting, so the actual id is its hashCode, not the number 10005.
    */
   public static String CONFIRM_NOTIFICATION_ID = "10005";
   private String message;
   private String appName = "Tapatalk";
   private PendingIntent contentIntent;

   private Intent intent;


   public final void show(Context context, Intent intent) {
      this.intent = intent;
      this.message = intent.getStringExtra("msg");
      Intent entryIntent = new Intent(context, AccountEntryActivity.class);
      entryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      entryIntent.putExtra(AccountEntryActivity.EXTRA_NAVIGATION_ID, 3);
      entryIntent.putExtra("show_confirm_email_dialog", true);
      entryIntent.putExtra("notificationtab", NotificationTabs.CONFIRM_EMAIL);
      // The request code comes from TAG plus the current time, so each call normally gets a fresh
      // PendingIntent rather than an existing one with old extras.
      this.contentIntent = PendingIntent.getActivity(context, (TAG + System.currentTimeMillis()).hashCode(), entryIntent, 0);

      try {
         Builder builder = new Builder(context).setContentTitle(this.appName).setTicker(this.appName).setContentText(this.message).setAutoCancel(true).setSmallIcon(NotificationTool.getSmallIconId(context));
         if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            builder.setColor(NotificationTool.getAccentColor(context));
         }

         // BigTextStyle lets the full message show when the notification is expanded; it is
         // applied only from Jelly Bean on.
         if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
            BigTextStyle big = new BigTextStyle();
            big.setBigContentTitle(this.appName);
            big.bigText(this.message);
            builder.setStyle(big);
         }

         if (this.contentIntent != null) {
            builder.setContentIntent(this.contentIntent);
         }

         // build() from Jelly Bean on; older levels use the deprecated getNotification().
         Notification notification = VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN ? builder.build() : builder.getNotification();
         NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
         notificationManager.notify(CONFIRM_NOTIFICATION_ID.hashCode(), notification);
      } catch (Exception e) {
      }

   }
}
