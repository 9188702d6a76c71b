/*
 * Builds the GET urls for ad tracking and member follow calls, each ending with ParamUtils'
 * platform and device parameters after a final "&". String values are URL-encoded, with
 * encodeParam turning null into an empty value, and int ids are written as digits. The context
 * parameter is taken but not read.
 */
package com.syledor.tools.net;

import android.content.Context;

import com.syledor.tapatalkpro.util.StringUtil;

/**
 * Addresses of the app's own services.
 */
public final class ApiUrls {

    private static final String AD_HOST = "https://ads.example";
    private static final String ACCOUNT_HOST = "https://accounts.example";

    public static String getAdImpressionUrl(Context context, int tfid, String campaignId) {
        // campaignId goes through urlEncode rather than encodeParam, so it must not be null.
        return AD_HOST + "/pt_ad_impression.php?tfid=" + tfid
                + "&campaign_id=" + StringUtil.urlEncode(campaignId) + "&" + ParamUtils.getParams();
    }

    public static String getAdClickUrl(Context context, int tfid, String campaignId) {
        return AD_HOST + "/pt_ad_click.php?tfid=" + tfid
                + "&campaign_id=" + StringUtil.urlEncode(campaignId) + "&" + ParamUtils.getParams();
    }

    /** Follow of member uid/auid of forum forumId by the signed-in user userId. */
    public static String getFollowUserUrl(Context context, String forumId, String uid, String auid,
                                          String displayName, String userId) {
        // A null id becomes an empty parameter, so the request is sent with "fid=" rather than
        // failing.
        return ACCOUNT_HOST + "/follow_user.php?fid=" + StringUtil.encodeParam(forumId)
                + "&uid=" + StringUtil.encodeParam(uid) + "&au_id=" + StringUtil.encodeParam(auid)
                + "&display_name=" + StringUtil.encodeParam(displayName)
                + "&my_uid=" + StringUtil.encodeParam(userId) + "&" + ParamUtils.getParams();
    }

    public static String getUnfollowUserUrl(Context context, String forumId, String uid, String auid) {
        return ACCOUNT_HOST + "/unfollow_user.php?fid=" + StringUtil.encodeParam(forumId)
                + "&uid=" + StringUtil.encodeParam(uid) + "&au_id=" + StringUtil.encodeParam(auid)
                + "&" + ParamUtils.getParams();
    }

    public static String getUnfollowTapatalkUserUrl(Context context, int auid, String name) {
        // auid is an int here, written as plain digits without encoding.
        return ACCOUNT_HOST + "/unfollow_tapatalk_user.php?au_id=" + auid
                + "&username=" + StringUtil.encodeParam(name) + "&" + ParamUtils.getParams();
    }
}
