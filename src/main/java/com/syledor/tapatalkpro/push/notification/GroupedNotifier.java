/*
 * Posts the grouped-subscriptions notification. Tapping it opens AccountEntryActivity at
 * navigation id 3 on the grouped-subscriptions tab, tagged with the incoming type or, when that is
 * empty, "Push_GroupedSubSFTopic". Only the "msg" extra is read; the title and ticker are the
 * fixed app name. All grouped notifications share the id hashed from NOTIFICATION_ID, so each
 * replaces the last. Any exception while building or posting skips the notification.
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
import com.syledor.tapatalkpro.util.StringUtil;

public final class GroupedNotifier {
   public static String TAG = "view_grouped_notification";
   /**
    * This string is hashed before use, so the posted id is not 10002 and differs from
    * AddForumNotifier's int id of the same digits.
    */
   public static String NOTIFICATION_ID = "10002";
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
      String amplitudeType = NotificationTool.getAmplitudeType(this.intent);
      if (StringUtil.isEmpty(amplitudeType)) {
         entryIntent.putExtra("amplitudeType", "Push_GroupedSubSFTopic");
      } else {
         entryIntent.putExtra("amplitudeType", amplitudeType);
      }

      entryIntent.putExtra("notificationtab", NotificationTabs.GROUPED_SUBSCRIPTIONS);
      // The request code comes from TAG plus the current time, so each call normally creates a new
      // PendingIntent carrying the current extras.
      this.contentIntent = PendingIntent.getActivity(context, (TAG + System.currentTimeMillis()).hashCode(), entryIntent, 0);

      try {
         Builder builder = new Builder(context).setContentTitle(this.appName).setTicker(this.appName).setContentText(this.message).setAutoCancel(true).setSmallIcon(NotificationTool.getSmallIconId(context));
         if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            builder.setColor(NotificationTool.getAccentColor(context));
         }

         // The expanded big-text view is applied only from Jelly Bean on, where that style is
         // available.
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
         ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID.hashCode(), notification);
      } catch (Exception e) {
      }

   }
}
