/*
 * Turns an incoming push intent about a forum into one status-bar notification that opens
 * AccountEntryActivity with the add-forum flag set. show copies the forum id, message and title
 * from the intent's extras into fields, builds the tap target, and then builds and posts the
 * notification. Style and accent color are added only on platform levels that support them. Any
 * exception while building or posting is swallowed, so in that case nothing is shown.
 */
package com.syledor.tapatalkpro.push.notification;

import android.app.Notification;
import android.app.Notification.BigTextStyle;
import android.app.Notification.Builder;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

import com.syledor.tapatalkpro.activity.directory.ics.AccountEntryActivity;
import com.syledor.tapatalkpro.push.NotificationTool;

public final class AddForumNotifier {
   /**
    * Mutable static: every add-forum notification is posted under this one id, so each new one
    * replaces the one before.
    */
   public static int NOTIFICATION_ID = 10002;
   private String forumId;
   private String message;
   private PendingIntent contentIntent;
   private String title;

   public final void show(Context context, Intent intent) {
      this.forumId = intent.getStringExtra("fid");
      this.message = intent.getStringExtra("msg");
      this.title = intent.getStringExtra("title");
      Intent notificationIntent = new Intent(context, AccountEntryActivity.class);
      notificationIntent.putExtra("add_forum_action", true);
      // The action is made unique per call from the forum id plus the current time, hashed.
      // Intent.filterEquals then sees each intent as distinct, so an older PendingIntent with
      // stale extras is not reused.
      notificationIntent.setAction("add_forum_action" + (this.forumId + System.currentTimeMillis()).hashCode());
      notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      this.contentIntent = PendingIntent.getActivity(context, ("add_forum_action" + this.forumId + System.currentTimeMillis()).hashCode(), notificationIntent, 0);

      try {
         Builder builder = new Builder(context).setContentTitle(this.title).setTicker(this.title).setContentText(this.message).setAutoCancel(true).setSmallIcon(NotificationTool.getSmallIconId(context));
         if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
            builder.setStyle(new BigTextStyle().bigText(this.message));
         }

         if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            builder.setColor(NotificationTool.getAccentColor(context));
         }

         if (this.contentIntent != null) {
            builder.setContentIntent(this.contentIntent);
         }

         // build() is used from Jelly Bean on; older levels use the deprecated getNotification().
         Notification notification = VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN ? builder.build() : builder.getNotification();
         ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
      } catch (Exception e) {
      }

   }
}
