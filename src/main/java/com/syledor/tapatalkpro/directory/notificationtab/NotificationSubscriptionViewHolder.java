/*
 * Holds the views of one subscription row in the notification list, each found once by id in the
 * constructor so binding code can reach them directly. Besides the forum icon, title, time, forum
 * name and unread markers, it keeps six fixed user-icon slots and a user-number text view. Code in
 * the same package fills these through the package-private fields. The only styling done here is
 * the themed point image; no view is hidden or given other content at construction.
 */
package com.syledor.tapatalkpro.directory.notificationtab;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syledor.tapatalkpro.util.ThemeUtil;
import com.syledor.tapatalkpro.view.TtfTypeTextView;
import com.tapatalk.memurlarkafecom.R;

public final class NotificationSubscriptionViewHolder extends RecyclerView.ViewHolder {
    final NotificationAdapter adapter;
    ImageView forumIcon;
    ImageView point;
    ImageView unreadIcon;
    RelativeLayout userInfo;
    TextView time, forumName;
    LinearLayout displayItemLayout;
    TtfTypeTextView title;
    View unreadTag;
    /**
     * Each of the six fields maps one-to-one to an id from user_icon1 to user_icon6. Adding a slot
     * needs both a new id in the layout and a new field here.
     */
    ImageView userIcon1,userIcon2,userIcon3,userIcon4,userIcon5,userIcon6;
    TextView userNumber;

    public NotificationSubscriptionViewHolder(NotificationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        forumIcon = itemView.findViewById(R.id.notificationsubscription_forumicon);
        title = itemView.findViewById(R.id.notificationsubscription_title);
        time =  itemView.findViewById(R.id.notificationsubscription_time);
        point = itemView.findViewById(R.id.notificationsubscription_point);
        forumName = itemView.findViewById(R.id.notificationsubscription_forumname);
        unreadTag = itemView.findViewById(R.id.unread_tag);
        userInfo =  itemView.findViewById(R.id.notificationsubscription_userinfo);
        unreadIcon = itemView.findViewById(R.id.notificationsubscription_unreadicon);
        displayItemLayout = itemView.findViewById(R.id.notificationsubscription_displayitemlayout);
        userIcon1 = itemView.findViewById(R.id.user_icon1);
        userIcon2 = itemView.findViewById(R.id.user_icon2);
        userIcon3 = itemView.findViewById(R.id.user_icon3);
        userIcon4 = itemView.findViewById(R.id.user_icon4);
        userIcon5 = itemView.findViewById(R.id.user_icon5);
        userIcon6 = itemView.findViewById(R.id.user_icon6);
        userNumber = itemView.findViewById(R.id.user_number);
        // This reads adapter.context, so the adapter passed in must already have its context set.
        point.setImageResource(ThemeUtil.getThemeResId(adapter.context, R.drawable.topic_point, R.drawable.topic_point_dark));
    }
}
