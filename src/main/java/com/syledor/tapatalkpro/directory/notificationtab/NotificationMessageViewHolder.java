/*
 * Holds the views of one message-style row in the notification list, each looked up once by id
 * when the holder is built so binding code need not search the layout again. The constructor also
 * applies fixed styling that does not depend on the bound item: it sets the themed point image,
 * gives the badge its background, and hides the user name and title views. The package-private
 * fields are left for code in the same package to fill, while the private ones are touched only
 * here.
 */
package com.syledor.tapatalkpro.directory.notificationtab;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.syledor.tapatalkpro.util.ThemeUtil;
import com.syledor.tools.roundedimageview.RoundedImageView;
import com.tapatalk.memurlarkafecom.R;

public final class NotificationMessageViewHolder extends RecyclerView.ViewHolder {
    private TextView title;
    final NotificationAdapter adapter;
    private TextView userName;
    private BadgeView badgeNumber;
    ImageView chatRedDot;
    RoundedImageView userIcon;
    TextView content, time, forumName;
    ImageView point;

    public NotificationMessageViewHolder(NotificationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        userIcon = itemView.findViewById(R.id.notificationmessage_usericon);
        userName = itemView.findViewById(R.id.notificationmessage_username);
        title = itemView.findViewById(R.id.notificationmessage_title);
        content =  itemView.findViewById(R.id.notificationmessage_content);
        time =  itemView.findViewById(R.id.notificationmessage_time);
        point = itemView.findViewById(R.id.notificationmessage_point);
        forumName = itemView.findViewById(R.id.notificationmessage_forumname);
        badgeNumber=  itemView.findViewById(R.id.badge_number);
        chatRedDot = itemView.findViewById(R.id.chat_red_dot);
        // This reads adapter.context, so the adapter must already be stored and hold a context.
        // ThemeUtil.getThemeResId chooses between topic_point and topic_point_dark.
        point.setImageResource(ThemeUtil.getThemeResId(adapter.context, R.drawable.topic_point, R.drawable.topic_point_dark));
        // A badge with 12dp corners in the background_blue_26 color.
        badgeNumber.setBackground(12, adapter.context.getResources().getColor(R.color.background_blue_26));
        // GONE rather than INVISIBLE, so neither view takes up layout space; nothing in this class
        // makes them visible again.
        userName.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
    }
}
