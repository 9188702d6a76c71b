/*
 * Holds the views of one post-status row in the notification list: user icon, content, time, forum
 * name, point image, an unread marker and a liked photo, each found once by id in the constructor.
 * Only the point image is given content here, from the adapter's context and theme. Every other
 * view is left for code in the same package to fill through the package-private fields.
 */
package com.syledor.tapatalkpro.directory.notificationtab;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syledor.tapatalkpro.util.ThemeUtil;
import com.syledor.tools.roundedimageview.RoundedImageView;
import com.tapatalk.memurlarkafecom.R;

public final class NotificationPostStatusViewHolder extends RecyclerView.ViewHolder {
    final NotificationAdapter adapter;
    TextView content, time, forumName;
    ImageView point;
    RoundedImageView userIcon;
    View unreadIcon;
    ImageView likedPhoto;
    public NotificationPostStatusViewHolder(NotificationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        userIcon = itemView.findViewById(R.id.notificationpoststatus_usericon);
        content =  itemView.findViewById(R.id.notificationpoststatus_content);
        time =  itemView.findViewById(R.id.notificationpoststatus_time);
        point = itemView.findViewById(R.id.notificationpoststatus_point);
        forumName = itemView.findViewById(R.id.notificationpoststatus_forumname);
        // This needs a non-null adapter with its context set at construction time.
        point.setImageResource(ThemeUtil.getThemeResId(adapter.context, R.drawable.topic_point, R.drawable.topic_point_dark));
        unreadIcon =  itemView.findViewById(R.id.notificationpoststatus_unreadicon);
        likedPhoto = itemView.findViewById(R.id.liked_photo);
    }
}
