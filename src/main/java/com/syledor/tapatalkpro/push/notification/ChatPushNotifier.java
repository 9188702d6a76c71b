/*
 * Handles one chat push. handlePush parses the sender and text from the "msg" extra. It drops the
 * push when the room is muted, when the room is the one now open, or when the push is addressed to
 * a different account than the signed-in one. Otherwise it hands NotificationTool.buildWithAvatar
 * one of two callbacks: a summary for several group rooms, or a single-room notification with view
 * and mute actions. The callbacks read the fields filled in by handlePush through the outer
 * instance. Group room names with pending pushes are kept as a comma-separated list under the
 * preference key "chatpushname", and each posted group notification rewrites that list.
 */
package com.syledor.tapatalkpro.push.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat.Builder;
import android.text.TextUtils;

import com.braunster.chatsdk.dao.BThread;
import com.braunster.chatsdk.dao.core.DaoCore;
import com.syledor.tapatalkpro.activity.directory.ics.AccountEntryActivity;
import com.syledor.tapatalkpro.bean.UserSession;
import com.syledor.tapatalkpro.chat.ChatRoomChatActivity;
import com.syledor.tapatalkpro.chat.ChatRoomManager;
import com.syledor.tapatalkpro.push.NotificationBuilderCallback;
import com.syledor.tapatalkpro.push.NotificationTool;
import com.syledor.tapatalkpro.util.PreferencesUtil;
import com.syledor.tapatalkpro.util.StringUtil;
import com.syledor.tools.DebugLog;
import com.tapatalk.memurlarkafecom.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class ChatPushNotifier {
   NotificationTool notificationTool;
   Context context;
   String roomType;
   String threadId;
   String roomName;
   /**
    * Saved group room names with this room removed; filled in handlePush and read by the summary
    * callback.
    */
   String savedNames;
   SharedPreferences prefs;
   String[] names;
   private String event;
   private String sender = "";
   private String senderMessage;
   /**
    * For non-group rooms this is the room id plus "chat"; all group rooms share the key "chat".
    * Its hash is the notification id, so group pushes replace one another while each other room
    * keeps its own notification.
    */
   private String pushKey;
   private Intent intent;
   private String auId;
   private String avatar;
   private NotificationBuilderCallback callback;

   /**
    * Only stores the context and intent; nothing is read from the intent until handlePush runs.
    */
   public ChatPushNotifier(Context context, Intent intent) {
      this.context = context;
      this.intent = intent;
      this.notificationTool = new NotificationTool(this.context);
      this.prefs = PreferencesUtil.getPreferences(this.context);
   }

   /**
    * Builds the tap target that opens the chat room. It requires threadId and pushKey, which
    * handlePush sets first. The BThread for the room id is fetched, or created locally, and passed
    * as an extra. For the "chat_like" sub-type it also asks the room to open the gallery item for
    * the given message id.
    */
   PendingIntent createContentIntent() {
      BThread chatThread = DaoCore.fetchOrCreateEntityWithEntityID(BThread.class, this.threadId);
      Intent chatIntent = new Intent(this.context, ChatRoomChatActivity.class);
      chatIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      chatIntent.putExtra("isfrompush", true);
      chatIntent.putExtra("push_id", this.pushKey.hashCode());
      chatIntent.putExtra("bthread", chatThread);
      if(this.intent.hasExtra("sub_type") && "chat_like".equalsIgnoreCase(this.intent.getStringExtra("sub_type"))) {
         chatIntent.putExtra("openGalleryItem", true);
         chatIntent.putExtra("msg_id", this.intent.getStringExtra("msg_id"));
      }

      // Each call makes a new request code from the time, so the content intent and the view
      // action normally become separate PendingIntents.
      return PendingIntent.getActivity(this.context, (this.pushKey + System.currentTimeMillis()).hashCode(), chatIntent, 0);
   }

   public final void handlePush() {
      // Precondition: the intent carries extras, because every read below goes through
      // getExtras().
      DebugLog.log("chat_push", "receive a  chatcat push ! " + this.intent.getExtras().toString());
      String msg = this.intent.getExtras().getString("msg");
      if (!StringUtil.isEmpty(msg)) {
         // "msg" is read as "sender: text", split at its first colon only; for example
         // "Ann: hi: there" gives sender "Ann" and text "hi: there". Without a colon it is all text.
         String[] msgArr = msg.split(":", 2);
         if (msgArr.length > 1) {
            this.sender = msgArr[0];
            this.senderMessage = msgArr[1].trim();
         } else {
            this.senderMessage = msg;
         }
      }

      this.threadId = this.intent.getExtras().getString("room_id");
      this.roomType = this.intent.getExtras().getString("room_type");
      // Skip muted rooms and the room that is currently open.
      if (!PreferencesUtil.getPreferences(this.context).getBoolean(this.threadId + "_noti_key", false) && !ChatRoomManager.getCurrentRoomId().equals(this.threadId)) {
         // Prefixing "" turns the numeric au id into a string, so it can be compared with the
         // "au_id" extra.
         String signedInAuId = "" + UserSession.getInstance(this.context).getAuId();
         this.auId = this.intent.getExtras().getString("au_id");
         // Pushes for any other account end here without a notification.
         if (signedInAuId.equals(this.auId)) {
            if (this.sender == null) {
               this.sender = "";
            }

            this.event = this.intent.getExtras().getString("event");
            this.roomName = this.intent.getExtras().getString("room_name");
            this.avatar = this.intent.getExtras().getString("author_avatar");
            String body = "";
            if(!"group".equals(this.roomType)) {
               this.pushKey = this.threadId + "chat";
            } else {
               this.pushKey = "chat";
            }

            this.savedNames = this.prefs.getString("chatpushname", "");
            // This room is left out of the saved names, so it is not counted among the other rooms
            // and is kept only once when it is added back at the end below.
            ArrayList<String> others = new ArrayList<String>(Arrays.asList(this.savedNames.split(",")));
            // removeAll drops every copy of roomName. For example, saved "A,B,A" with roomName "A"
            // becomes "B".
            others.removeAll(Arrays.asList(this.roomName));
            this.savedNames = TextUtils.join(",", others);
            this.names = this.savedNames.split(",");
            // Several group rooms have pending pushes: show one summary notification.
            if ("group".equals(this.roomType) && this.savedNames.length() != 0 && (this.names.length != 1 || !this.names[0].equals(this.roomName))) {
               if (this.names.length == 1) {
                  // Example: saved "B" with roomName "A" gives pre + "  A " + and + " B".
                  body = this.context.getString(R.string.chat_push_multimsg_pre) + "  " + this.roomName + " " + this.context.getString(R.string.chat_push_multimsg_and) + " " + this.names[0];
               } else if (this.names.length >= 2) {
                  body = this.context.getString(R.string.chat_push_multimsg_pre) + " " + this.roomName + ",  " + this.names[0] + " " + this.context.getString(R.string.chat_push_multimsg_and) + " " + (this.names.length - 1) + " " + this.context.getString(R.string.chat_push_multimsg_end);
               }

               // Summary callback. It opens the rooms list rather than a single room, adds a mute
               // action carrying this thread id, and records the room in the saved list before
               // posting under the shared group key.
               this.callback = new NotificationBuilderCallback() {
                  @Override
                  @SuppressWarnings("deprecation")
                  public final void configureBuilder(Builder builder) {
                     if (builder != null) {
                        Intent roomsIntent = new Intent(context, AccountEntryActivity.class);
                        roomsIntent.putExtra("subtab", "msg");
                        roomsIntent.putExtra("chatcatroom", true);
                        roomsIntent.putExtra("isfrom_chat_push", true);
                        roomsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        PendingIntent contentIntent = PendingIntent.getActivity(context, (ChatPushNotifier.this.pushKey + System.currentTimeMillis()).hashCode(), roomsIntent, 0);
                        builder.setContentIntent(contentIntent);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.group_chat_pushicon);

                        try {
                           // The cast fails if the drawable is not a bitmap; the notification is
                           // then posted without a large icon.
                           builder.setLargeIcon(((BitmapDrawable)drawable).getBitmap());
                        } catch (Exception e) {
                        }

                        Intent muteIntent = new Intent(context, AccountEntryActivity.class);
                        muteIntent.putExtra("subtab", "msg");
                        muteIntent.putExtra("chatcatroom", true);
                        muteIntent.putExtra("chat_mute_muti", ChatPushNotifier.this.threadId);
                        // Without an action of its own, muteIntent equals roomsIntent and shares its PendingIntent.
                        muteIntent.setAction("chat_mute_muti");
                        muteIntent.putExtra("isfrom_chat_push", true);
                        muteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        PendingIntent mutePendingIntent = PendingIntent.getActivity(context, (ChatPushNotifier.this.pushKey + System.currentTimeMillis()).hashCode(), muteIntent, 0);
                        builder.addAction(R.drawable.notification_mute, context.getString(R.string.notification_settings_mute), mutePendingIntent);
                        Notification notification = builder.build();
                        // Adds this room to the end of the saved list.
                        String pushNames = ChatPushNotifier.this.names.length == 0 ? ChatPushNotifier.this.roomName : ChatPushNotifier.this.savedNames + "," + ChatPushNotifier.this.roomName;
                        if ("group".equals(ChatPushNotifier.this.roomType)) {
                           prefs.edit().putString("chatpushname", pushNames).apply();
                        }

                        // Same id that the single-room path uses for group rooms, so the summary
                        // replaces an earlier group notification.
                        notificationTool.showNotification(ChatPushNotifier.this.pushKey.hashCode(), notification);
                     }

                  }
               };
               // Only the summary body is passed as text; the parsed sender and message are not
               // shown in this path.
               notificationTool.buildWithAvatar(avatar, "Tapatalk", "", body, "", 0, callback, intent);
            } else {
               // Example: a message with no colon leaves sender as "", which gives the ticker "
               // :text".
               String ticker = this.sender + " :" + this.senderMessage;
               // Single-room callback. It opens the room itself and adds view and mute actions.
               // For a group room it also resets the saved list to just this room.
               this.callback = new NotificationBuilderCallback() {
                  @Override
                  @SuppressWarnings("deprecation")
                  public final void configureBuilder(Builder builder) {
                     if(builder != null) {
                        builder.setSmallIcon(R.drawable.chat_small_pushicon);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                           builder.setColor(context.getResources().getColor(R.color.accent));
                        }

                        // createContentIntent is called twice, so the tap and the view action each
                        // get their own PendingIntent.
                        builder.setContentIntent(createContentIntent());
                        builder.addAction(R.drawable.notification_view, context.getString(R.string.notification_settings_view), createContentIntent());
                        String muteLabel = context.getString(R.string.notification_settings_mute);
                        Intent muteIntent = new Intent(context, AccountEntryActivity.class);
                        muteIntent.putExtra("subtab", "msg");
                        muteIntent.putExtra("chatcatroom", true);
                        muteIntent.putExtra("chat_mute_single", ChatPushNotifier.this.threadId);
                        muteIntent.putExtra("isfrom_chat_push", true);
                        muteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        PendingIntent mutePendingIntent = PendingIntent.getActivity(context, (ChatPushNotifier.this.pushKey + System.currentTimeMillis()).hashCode(), muteIntent, 0);
                        builder.addAction(R.drawable.notification_mute, muteLabel, mutePendingIntent);
                        Notification notification = builder.build();
                        if ("group".equals(ChatPushNotifier.this.roomType)) {
                           // Resetting the list to this room alone means the next group push from
                           // another room produces the summary.
                           prefs.edit().putString("chatpushname", ChatPushNotifier.this.roomName).apply();
                        }

                        notificationTool.showNotification(ChatPushNotifier.this.pushKey.hashCode(), notification);
                     }

                  }
               };
               // Falls back to the app name when the push has no room name.
               String senderName = StringUtil.isEmpty(this.roomName) ? "Tapatalk" : this.roomName;
               notificationTool.buildWithAvatar(avatar, sender, ticker, this.senderMessage, senderName, 0, this.callback, intent);
            }
         }
      }

   }
}
