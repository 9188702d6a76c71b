/*
 * Builds ad-request URLs for the ad endpoint and sends them with HttpRequester. buildAdUrl
 * assembles the forum-specific query: ad unit, format flags, user group, user and device ids,
 * shared params, locale and build. loadNativeAd and loadBannerAd both use it and differ only in
 * the ad type string and the channel and post-count values they pass. loadGenericNativeAd repeats
 * the user, device and build part of that query without any forum data. Each call sends a fresh
 * request with a null second argument, using the context given at construction.
 */
package com.syledor.tapatalkpro.ads;

import android.content.Context;

import com.syledor.tapatalkpro.bean.ForumStatus;
import com.syledor.tapatalkpro.bean.UserSession;
import com.syledor.tapatalkpro.util.StringUtil;
import com.syledor.tools.net.ParamUtils;
import com.syledor.tools.net.HttpRequester;

public final class AdRequester {

    private Context context;

    public AdRequester(Context context) {
        this.context = context;
    }

    /**
     * adType picks the extra flags: "ad_type_banner" adds two size flags, the optional channel as
     * from and posts_in_page, and "ad_type_native" adds can_native. Any other value adds neither,
     * and a null adType throws NullPointerException at the equals call.
     */
    private String buildAdUrl(ForumStatus forumStatus, String adUnitId,
                              String channel, int postsInPage, String adType) {
        String adUrl = "https://ads.example/pt_get_ad.php?tfid="
                + forumStatus.getId();
        // Only the ad unit id is URL-encoded here; the channel and group ids below are appended as
        // given.
        adUrl += "&fid=" + StringUtil.urlEncode(adUnitId);
        adUrl += "&can_gemini=1";
        adUrl += "&can_dfp=1";
        adUrl += "&can_admob=1";
        if (adType.equals("ad_type_banner")) {
            adUrl += "&can_300x250=1";
            adUrl += "&can_300x100=1";
            if (!StringUtil.isBlank(channel)) {
                adUrl += "&from=" + channel;
            }
            adUrl += "&posts_in_page=" + postsInPage;
        } else if (adType.equals("ad_type_native")) {
            adUrl += "&can_native=1";
        }

        if (!StringUtil.isBlank(forumStatus.getAdsDisabledGroup())) {
            adUrl += "&no_ad_usergroup=" + forumStatus.getAdsDisabledGroup();
        }
        // Logged-in users send their numeric group id converted to a string, and guests send the
        // forum's guest group id; a blank result leaves in_usergroup out.
        String usergroupId = null;
        if (forumStatus.isLogin()) {
            usergroupId = StringUtil.intToString(forumStatus.getUserGroupId());
        } else {
            usergroupId = forumStatus.getGuestGroupId();
        }
        if (!StringUtil.isBlank(usergroupId)) {
            adUrl += "&in_usergroup=" + usergroupId;
        }
        int ttUserId = UserSession.getInstance(this.context).getAuId();
        // -1 means there is no account id, so au_id is omitted.
        if (ttUserId != -1) {
            adUrl += "&au_id=" + ttUserId;
        }

        String deviceId = StringUtil.deviceId;
        // A cached device id is appended as is; otherwise the id is built from the context's
        // source value and encoded.
        if (deviceId != null) {
            adUrl += "&device_id=" + deviceId;
        } else {
            adUrl += "&device_id="
                    + StringUtil.encodeParam(StringUtil.getDeviceIdSource(this.context));
        }
        adUrl += "&" + ParamUtils.getParams();
        adUrl += "&locale=" + StringUtil.getLocale(this.context);
        adUrl += "&build=" + StringUtil.getBuildNumber(context);
        if (StringUtil.isDebuggable(this.context)) {
            adUrl += "&build_time=" + StringUtil.getBuildTime(context);
        }
        // replaceAll takes " " as a regex matching a literal space, so every space in the finished
        // URL becomes %20.
        return adUrl.replaceAll(" ", "%20");
    }

    public final void loadGenericNativeAd() {
        String adUrl = "https://ads.example/pt_get_ad.php";
        // Starting the query with can_native=1 lets every later parameter begin with &.
        adUrl += "?can_native=1";
        int ttUserId = UserSession.getInstance(this.context).getAuId();
        if (ttUserId != -1) {
            adUrl += "&au_id=" + ttUserId;
        }

        String deviceId = StringUtil.deviceId;
        if (deviceId != null) {
            adUrl += "&device_id=" + deviceId;
        } else {
            adUrl += "&device_id="
                    + StringUtil.encodeParam(StringUtil.getDeviceIdSource(this.context));
        }
        adUrl += "&" + ParamUtils.getParams();
        adUrl += "&locale=" + StringUtil.getLocale(this.context);
        adUrl += "&build=" + StringUtil.getBuildNumber(context);
        if (StringUtil.isDebuggable(this.context)) {
            adUrl += "&build_time=" + StringUtil.getBuildTime(context);
        }
        adUrl = adUrl.replaceAll(" ", "%20");
        HttpRequester httpRequester = new HttpRequester(this.context);
        httpRequester.request(adUrl, null);
    }

    public final void loadNativeAd(ForumStatus forumStatus, String adUnitId) {
        // The null channel and 0 post count are never used, because buildAdUrl only appends them
        // for banners.
        String adUrl = buildAdUrl(forumStatus, adUnitId, null, 0, "ad_type_native");
        HttpRequester httpRequester = new HttpRequester(this.context);
        httpRequester.request(adUrl, null);
    }

    public final void loadBannerAd(ForumStatus forumStatus, String adUnitId,
                                   String appId, int topicNum) {
        // appId is passed as the channel, so it becomes the from parameter when not blank, and
        // topicNum becomes posts_in_page.
        String adUrl = buildAdUrl(forumStatus, adUnitId, appId, topicNum, "ad_type_banner");
        HttpRequester httpRequester = new HttpRequester(this.context);
        httpRequester.request(adUrl, null);
    }
}
