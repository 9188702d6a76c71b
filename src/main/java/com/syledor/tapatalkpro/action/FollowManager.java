package com.syledor.tapatalkpro.action;

import android.content.Context;

import com.syledor.tapatalkpro.bean.ForumStatus;
import com.syledor.tapatalkpro.util.StringUtil;
import com.syledor.tools.net.ApiUrls;
import com.syledor.tools.net.HttpRequester;

/**
 * Follows and unfollows members: the account-service calls go to ApiUrls' follow addresses, the
 * forum calls to the forum's own plugin endpoint. Each call sends one request.
 */
public class FollowManager {

    /**
     * Follows a member for the signed-in user userId. reserved and reservedFlag are 0 and false at
     * every call and are not sent.
     */
    public static void followUser(Context context, String forumId, String uid, String auid, String displayName,
                                  int reserved, String userId, boolean reservedFlag, ActionListener listener) {
        // The reserved arguments are dropped, so changing them has no effect on the request.
        new HttpRequester(context).request(ApiUrls.getFollowUserUrl(context, forumId, uid, auid, displayName, userId), listener);
    }

    /**
     * The listener goes to the request as given; this method does not call it.
     */
    public static void unfollowUser(Context context, String forumId, String uid, String auid, ActionListener listener) {
        new HttpRequester(context).request(ApiUrls.getUnfollowUserUrl(context, forumId, uid, auid), listener);
    }

    /**
     * No listener is passed, so nothing here hears back from this request.
     */
    public static void unfollowTapatalkUser(Context context, int auid, String name) {
        new HttpRequester(context).request(ApiUrls.getUnfollowTapatalkUserUrl(context, auid, name), null);
    }

    public static void followForumUser(Context context, ForumStatus forumStatus, String uid, String name) {
        new HttpRequester(context).request(getForumUrl(forumStatus, "follow", uid, name), null);
    }

    /**
     * uid arrives as an int and is turned into text before encoding.
     */
    public static void unfollowForumUser(Context context, ForumStatus forumStatus, int uid, String name) {
        new HttpRequester(context).request(getForumUrl(forumStatus, "unfollow", String.valueOf(uid), name), null);
    }

    /**
     * Only uid and name are encoded. The forum url and method are appended as they are, so method
     * must be a plain word such as follow or unfollow.
     */
    private static String getForumUrl(ForumStatus forumStatus, String method, String uid, String name) {
        return forumStatus.getUrl() + "/forum_follow.php?method=" + method
                + "&user_id=" + StringUtil.encodeParam(uid) + "&username=" + StringUtil.encodeParam(name);
    }
}
