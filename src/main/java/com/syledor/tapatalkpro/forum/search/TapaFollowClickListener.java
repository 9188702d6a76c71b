/*
 * Handles taps on the follow icon of a type-5 people row in the forum search list. Unfollowing
 * works as for type-2 rows. Following switches the icon and the UserBean's flag first, then sends
 * a follow for Tapatalk users under a name taken from the user, and undoes the switch when no name
 * exists. The adapter's context and forumStatus tie the follow to the current forum.
 */
package com.syledor.tapatalkpro.forum.search;

import android.view.View;

import com.syledor.tapatalkpro.action.FollowManager;
import com.syledor.tapatalkpro.bean.UserBean;
import com.syledor.tapatalkpro.bean.UserSession;
import com.syledor.tapatalkpro.util.StringUtil;
import com.tapatalk.memurlarkafecom.R;

final class TapaFollowClickListener implements View.OnClickListener {
    final UserBean user;
    final PeopleHolder holder;
    final SearchResultsAdapter adapter;

    TapaFollowClickListener(SearchResultsAdapter adapter, UserBean user, PeopleHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    public final void onClick(View view) {
        // Unfollow always clears the forum-level follow by uid and auid. It then drops the
        // Tapatalk or forum-member follow, chosen by isTapaUser.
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
            // Icon and flag change here, before any name is known, which is why the empty-name
            // exit below has to restore them.
            this.holder.followImage.setImageResource(R.drawable.forum_list_added);
            this.user.setIsFollowing(true);
            if(this.user.isTapaUser()) {
                String tapaUsername = "";
                // The name falls back from the Tapatalk username to the forum username. If both
                // are empty it turns the icon and flag back and returns.
                if(!StringUtil.isEmpty(this.user.getTapaUsername())) {
                    tapaUsername = this.user.getTapaUsername();
                } else {
                    if(StringUtil.isEmpty(this.user.getForumUsername())) {
                        this.holder.followImage.setImageResource(R.drawable.forum_list_add);
                        this.user.setIsFollowing(false);
                        return;
                    }

                    tapaUsername = this.user.getForumUsername();
                }

                // Sends the forum id, uid and auid as strings, the chosen name, and the session's
                // user id from UserSession.
                FollowManager.followUser(this.adapter.context, this.adapter.forumStatus.getForumId(), this.user.getUid() + "", this.user.getAuid() + "", tapaUsername, 0, UserSession.getInstance(this.adapter.context).getUserId(), false, null);
                if(!this.user.isTapaUser()) {
                    FollowManager.followForumUser(this.adapter.context, this.adapter.forumStatus, this.user.getUid() + "", this.user.getForumUsername());
                }
            }
        }

    }
}
