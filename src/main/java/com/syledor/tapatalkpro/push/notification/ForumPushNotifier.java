/*
 * Shows a forum push in one of three forms, chosen from the intent's extras. A "url" gives a link
 * notification that opens the address in a viewer. A "tid" gives a topic notification that opens
 * SlidingMenuActivity on that topic and adds a share action. Otherwise a plain notification opens
 * SlidingMenuActivity. The forum is looked up by the "fid" extra, and id "0" is replaced with a
 * built-in community forum; if neither step yields a forum, nothing is shown. Each form hashes
 * forum and push strings into its notification id, so a repeat of the same push replaces the
 * earlier one while different pushes stack.
 */
package com.syledor.tapatalkpro.push.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.support.v4.app.NotificationCompat;

import com.syledor.tapatalkpro.database.ForumManager;
import com.syledor.tapatalkpro.activity.AvatarLoader;
import com.syledor.tapatalkpro.bean.TapatalkForum;
import com.syledor.tapatalkpro.bean.Topic;
import com.syledor.tapatalkpro.ics.slidingMenu.SlidingMenuActivity;
import com.syledor.tapatalkpro.push.NotificationTool;
import com.syledor.tapatalkpro.push.ShareActionHelper;
import com.syledor.tapatalkpro.util.StringUtil;
import com.tapatalk.memurlarkafecom.R;

public final class ForumPushNotifier {
   private String url;
   private String message;
   private String forumId;
   private String topicId;

   private String appName;

   public final void show(Context context, Intent intent) {
      this.forumId = intent.getExtras().getString("fid");
      this.url = intent.getExtras().getString("url");
      this.message = intent.getExtras().getString("msg");
      this.topicId = intent.getExtras().getString("tid");
      this.appName = context.getResources().getString(R.string.hello_tapatalk);
      String authorAvatar = intent.getExtras().getString("author_avatar");
      TapatalkForum tapatalkForum = ForumManager.getForum(context, forumId);
      // This runs before the id "0" substitution, so for that id the extra holds whatever the
      // lookup returned. The same intent is later handed to ShareActionHelper in the topic branch.
      intent.putExtra("forum", tapatalkForum);
      // Requires the "fid" extra, since it is dereferenced here.
      if (forumId.equalsIgnoreCase("0")) {
         tapatalkForum = new TapatalkForum();
         tapatalkForum.setName("Tapatalk Community");
         tapatalkForum.setUrl("http://support.tapatalk.com");
      }

      if (tapatalkForum != null) {
         // A push carries either a link to open, a topic to view, or only a message.
         if (this.url != null && !this.url.equals("")) {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            NotificationCompat.BigTextStyle big = new NotificationCompat.BigTextStyle();
            big.setBigContentTitle(context.getResources().getString(R.string.hello_tapatalk));
            big.bigText(this.message);
            big.setSummaryText(tapatalkForum.getName());
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context.
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String amplitudeType = NotificationTool.getAmplitudeType(intent);
            if (StringUtil.isEmpty(amplitudeType)) {
               viewIntent.putExtra("amplitudeType", "Push_Broadcast");
            } else {
               viewIntent.putExtra("amplitudeType", amplitudeType);
            }

            // The request code is the url hash. With flags 0, two pushes with the same url get the
            // same PendingIntent, and it keeps the first one's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, this.url.hashCode(), viewIntent, 0);
            builder.setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(NotificationTool.getSmallIconId(context))
                    .setContentTitle(context.getResources().getString(R.string.hello_tapatalk))
                    .setContentText(this.message)
                    .setTicker(this.message + " @ " + tapatalkForum.getName())
                    .setStyle(big);
            // getNotification() is the older name of build() on the compat builder.
            Notification notification = builder.getNotification();
            // The id hashes the forum url, user name, link and message. An identical push
            // therefore replaces the first, while a new message posts another notification.
            notificationManager.notify((tapatalkForum.getUrl() + tapatalkForum.getUserName() + this.url + this.message).hashCode(), notification);
         } else if (this.topicId != null && !this.topicId.equals("")) {
            // Raises the unread count on this forum object before it is put into the topic intent
            // below.
            tapatalkForum.setUnreadPMNotificaion(tapatalkForum.getUnreadPMNotificaion() + 1);
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setOngoing(true);
            Intent topicIntent = new Intent();
            Topic topic = new Topic();
            // The Topic carries only its id and the new-post and subscribed flags; no other fields
            // are set here.
            topic.setNewPost(true);
            topic.setId(this.topicId);
            topic.setSubscribe(true);
            topicIntent.putExtra("topic", topic);
            topicIntent.setClass(context, SlidingMenuActivity.class);
            topicIntent.putExtra("notification", true);
            topicIntent.putExtra("forum", tapatalkForum);
            topicIntent.putExtra("viewsubscribe", true);
            String amplitudeType = NotificationTool.getAmplitudeType(intent);
            if (StringUtil.isEmpty(amplitudeType)) {
               topicIntent.putExtra("amplitudeType", "Push_Broadcast");
            } else {
               topicIntent.putExtra("amplitudeType", amplitudeType);
            }

            topicIntent.putExtra("forumId", "" + tapatalkForum.getId());
            // When the avatar cannot be loaded, the app's small-icon resource is decoded as the
            // large icon instead.
            Bitmap avatarBitmap = AvatarLoader.loadAvatarBitmap(context, authorAvatar);
            if (avatarBitmap == null) {
               builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), NotificationTool.getSmallIconId(context)));
            } else {
               builder.setLargeIcon(avatarBitmap);
            }

            // The request code holds the topic id, so each topic gets its own PendingIntent slot.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (tapatalkForum.getName() + tapatalkForum.getUserNameOrDisplayName() + this.topicId).hashCode(), topicIntent, 0);
            builder.setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(NotificationTool.getSmallIconId(context))
                    .setContentTitle(context.getResources().getString(R.string.hello_tapatalk))
                    .setContentText(this.message)
                    .setTicker(this.message + " @ " + tapatalkForum.getName());
            if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
               NotificationCompat.BigTextStyle big = new NotificationCompat.BigTextStyle();
               big.setSummaryText(tapatalkForum.getName());
               big.bigText(this.message);
               builder.setStyle(big);
            }

            // From Lollipop on a different share icon drawable is used.
            if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
               builder.addAction(R.drawable.push_notification_share_bt_5,
                       context.getResources().getString(R.string.share)
                       , ShareActionHelper.createShareIntent(context, intent, tapatalkForum.getUrl() + tapatalkForum.getUserName() + this.topicId + this.message)
               );
            } else {
               builder.addAction(R.drawable.push_notification_share_bt_4
                       ,context.getResources().getString(R.string.share)
                       ,ShareActionHelper.createShareIntent(context, intent, tapatalkForum.getUrl() + tapatalkForum.getUserName() + this.topicId + this.message)
               );
            }

            Notification notification = builder.getNotification();
            notificationManager.notify((tapatalkForum.getUrl() + tapatalkForum.getUserName() + this.topicId + this.message).hashCode(), notification);
         } else {
            try {
               NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
               NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
               Intent mainIntent = new Intent(context, SlidingMenuActivity.class);
               // The request code depends only on forum name and user, so with flags 0 every plain
               // push for one forum reuses a single PendingIntent.
               PendingIntent pendingIntent = PendingIntent.getActivity(context, (tapatalkForum.getName() + tapatalkForum.getUserNameOrDisplayName()).hashCode(), mainIntent, 0);
               NotificationCompat.BigTextStyle big = new NotificationCompat.BigTextStyle();
               big.setBigContentTitle(context.getResources().getString(R.string.hello_tapatalk));
               big.bigText(this.message);
               big.setSummaryText(tapatalkForum.getName());
               builder.setOngoing(true);
               // Same avatar fallback as the topic branch.
               Bitmap avatarBitmap = AvatarLoader.loadAvatarBitmap(context, authorAvatar);
               if (avatarBitmap == null) {
                  builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), NotificationTool.getSmallIconId(context)));
               } else {
                  builder.setLargeIcon(avatarBitmap);
               }

               builder.setAutoCancel(true)
                       .setContentIntent(pendingIntent)
                       .setSmallIcon(NotificationTool.getSmallIconId(context))
                       .setTicker(intent.getStringExtra("msg"))
                       .setContentTitle(context.getResources().getString(R.string.hello_tapatalk))
                       .setContentText(intent.getStringExtra("msg"))
                       .setStyle(big);
               Notification notification = builder.getNotification();
               // Auto-cancel is set again on the built object.
               notification.flags = Notification.FLAG_AUTO_CANCEL;
               // The id is the message hash alone, so the same text from two forums shares one
               // notification. A missing "msg" throws here, and the catch drops the notification.
               notificationManager.notify(intent.getStringExtra("msg").hashCode(), notification);
            } catch (Exception e) {
            }
         }
      }

   }
}
