/*
 * Handles taps on the follow icon of a type-2 people row in the forum search list. The row's icon
 * and the UserBean's following flag change before FollowManager is called, so the list shows the
 * new state at once. The adapter's context and forumStatus tie the follow to the current forum.
 */
package com.syledor.tapatalkpro.forum.search;

import android.view.View;

import com.syledor.tapatalkpro.action.FollowManager;
import com.syledor.tapatalkpro.bean.UserBean;
import com.syledor.tapatalkpro.bean.UserSession;
import com.syledor.tapatalkpro.util.StringUtil;
import com.tapatalk.memurlarkafecom.R;

final class FollowClickListener implements View.OnClickListener {
    final UserBean user;
    final PeopleHolder holder;
    final SearchResultsAdapter adapter;

    FollowClickListener(SearchResultsAdapter adapter, UserBean user, PeopleHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    public final void onClick(View view) {
        // Unfollowing always clears the forum-level follow by uid and auid. It then also drops
        // either the Tapatalk account follow or the forum-member follow, depending on isTapaUser.
        if(this.user.isFollowing()) {
            this.holder.followImage.setImageResource(R.drawable.forum_list_add);
            this.user.setIsFollowing(false);
            FollowManager.unfollowUser(this.adapter.context, this.adapter.forumStatus.getForumId(), this.user.getUid() + "", this.user.getAuid() + "", null);
            if(this.user.isTapaUser()) {
                FollowManager.unfollowTapatalkUser(this.adapter.context, this.user.getAuid(), this.user.getTTUserNameOrUserName());
            } else {
                FollowManager.unfollowForumUser(this.adapter.context, this.adapter.forumStatus, this.user.getUid(), this.user.getForumUsername());
            }
        } else {
            String displayName = "";
            // The display name falls back to the forum username. If both are empty it returns
            // before the icon and isFollowing are switched.
            if(!StringUtil.isEmpty(this.user.getForumUserDisplayName())) {
                displayName = this.user.getForumUserDisplayName();
            } else {
                if(StringUtil.isEmpty(this.user.getForumUsername())) {
                    return;
                }

                displayName = this.user.getForumUsername();
            }

            this.holder.followImage.setImageResource(R.drawable.forum_list_added);
            this.user.setIsFollowing(true);
            // The uid and auid go as strings, sent together with the chosen display name and the
            // session's own user id.
            FollowManager.followUser(this.adapter.context, this.adapter.forumStatus.getForumId(), this.user.getUid() + "", this.user.getAuid() + "", displayName, 0, UserSession.getInstance(this.adapter.context).getUserId(), false, null);
            // Tapatalk users need only the follow above. Forum-only members also get a forum-side
            // follow keyed by uid and forum username.
            if(!this.user.isTapaUser()) {
                FollowManager.followForumUser(this.adapter.context, this.adapter.forumStatus, this.user.getUid() + "", this.user.getForumUsername());
            }
        }

    }
}
