/*
 * Holds one user's identity and profile data: an auid, a forum-local fid and uid pair, names,
 * avatars, and follow, VIP, chat and selection flags. getFollowUser fills a bean from a JSON
 * object. The getters then normalise what was stored, turning negative ids into 0 and several null
 * strings into empty ones. equals and hashCode rest on those normalised ids, and sorting uses the
 * tapaUsername field ignoring case, so beans can go into hash sets and sorted lists.
 */
package com.syledor.tapatalkpro.bean;

import com.syledor.tapatalkpro.util.StringUtil;
import com.syledor.tools.net.JsonHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class UserBean implements Serializable, Cloneable, Comparable<UserBean> {

    private static final long serialVersionUID = -8986654746702150268L;

    /**
     * Builds a bean from one JSON object, or returns null for a null object. Text fields default
     * to an empty string when the key is absent. The ids, the follow flag, the VIP status and the
     * profile flag go through JsonHelper's getInteger and getBoolean, so those methods decide what
     * a missing key yields. A tt_vip_status above 0 later makes isVip return true.
     */
    public static UserBean getFollowUser(JSONObject map) {

        if (map == null) {
            return null;
        }
        UserBean user = new UserBean();
        JsonHelper helper = new JsonHelper(map);
        user.setAuid(helper.getInteger("au_id"));
        user.setFid(helper.getInteger("fid"));
        user.setUid(helper.getInteger("uid"));
        user.setForumName(helper.optString("forum_name", ""));
        user.setForumUsername(helper.optString("display_name", ""));
        user.setTapaUsername(helper.optString("tt_display_name", ""));
        user.setTapaAvatarUrl(helper.optString("tt_avatar", ""));
        user.setForumAvatarUrl(helper.optString("avatar", ""));
        user.setIsFollowing(helper.getBoolean("is_following"));
        user.setVipStatus(helper.getInteger("tt_vip_status"));
        user.setForumProfileEnable(helper.getBoolean("forum_profile_enabled"));


        return user;
    }

    private int auid = 0;
    private int fid = 0;
    private int uid = 0;
    private String tapaUsername;
    private String tapaAvatarUrl;
    private String forumUsername;
    private String forumName;
    private String forumAvatarUrl;
    private String forumBackUpAvatar;
    private String forumUserDisplayName;
    boolean isFollowing;
    boolean isGuest;
    private long lastActivityTimestamp;
    private String lastActivity;
    boolean isInChatGroup;
    private int isSendInviteEmail;
    /**
     * Starts true, so a bean built without getFollowUser reports the forum profile as enabled.
     */
    boolean forumProfileEnable = true;


    private boolean isVip;
    int vipStatus;
    boolean isTapaUser;

    private boolean isShowInTapatalk = false;

    boolean isChecked;


    @Override
    public Object clone() {
        // The class implements Cloneable, so Object.clone does not throw here and the fallback to
        // this is not reached. The copy is shallow, and every field is a primitive or a String.
        Object o = this;
        try {
            o = super.clone();
        } catch (Exception e) {
        }
        return o;
    }

    @Override
    public int compareTo(UserBean another) {
        // Compares lower-cased names, so "alice" and "Alice" give 0 and "bob" sorts after both.
        return this.tapaUsername.toLowerCase().compareTo(another.tapaUsername.toLowerCase());

    }

    @Override
    public int hashCode() {

        // Uses only the normalised auid, so every bean without a positive auid hashes to 0. This
        // stays consistent with equals: beans that match by auid share it, and beans that match by
        // fid and uid both have auid 0.
        return getAuid();
    }

    /**
     * Identity is the auid when either bean has one. Otherwise it is the fid plus uid pair, and both
     * must be set. Two other beans with no ids are never equal.
     */
    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }
        if (o == null || !(o instanceof UserBean)) {
            return false;
        }

        // A bean with auid 5 never equals one with auid 0, even when their fid and uid match.
        if (getAuid() != 0 || ((UserBean) o).getAuid() != 0) {
            return (getAuid() == ((UserBean) o).getAuid());
        }

        // For example, fid 12 with uid 340 equals another bean with fid 12 and uid 340. A bean
        // with fid 12 and uid 0 equals no other bean.
        return getFid() != 0 && getUid() != 0 && getFid() == ((UserBean) o).getFid() && getUid() == ((UserBean) o).getUid();
    }

    public String getForumUserDisplayName() {
        return forumUserDisplayName;
    }

    public void setForumUserDisplayName(String forumUserDisplayName) {
        this.forumUserDisplayName = forumUserDisplayName;
    }

    public int getFid() {
        // A stored negative value such as -1 reads as 0, the same as unset, and equals and
        // hashCode compare these read values.
        return fid > 0 ? fid : 0;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getUid() {
        return uid > 0 ? uid : 0;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getForumAvatarUrl() {
        return forumAvatarUrl == null ? "" : forumAvatarUrl;
    }

    public void setForumAvatarUrl(String forumAvatarUrl) {
        this.forumAvatarUrl = forumAvatarUrl;
    }

    public String getForumUsername() {
        return forumUsername == null ? "" : forumUsername;
    }

    public void setForumUsername(String forumUsername) {
        this.forumUsername = forumUsername;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public String getForumName() {
        return forumName == null ? "" : forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getAuid() {
        // Uses the same clamping as getFid, and equals, hashCode and isTapaUser all depend on it.
        return auid > 0 ? auid : 0;
    }

    public void setAuid(int auid) {
        this.auid = auid;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public boolean isInChatGroup() {
        return isInChatGroup;
    }

    public void setIsInChatGroup(boolean isInChatGroup) {
        this.isInChatGroup = isInChatGroup;
    }

    public String getForumBackUpAvatar() {
        return forumBackUpAvatar;
    }

    public void setForumBackUpAvatar(String forumBackUpAvatar) {
        this.forumBackUpAvatar = forumBackUpAvatar;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public void setIsGuest(boolean isGuest) {
        this.isGuest = isGuest;
    }


    public String getTapaUsername() {
        return tapaUsername == null ? "" : tapaUsername;
    }

    public void setTapaUsername(String tapaUsername) {
        this.tapaUsername = tapaUsername;
    }

    public String getTapaAvatarUrl() {
        return tapaAvatarUrl;
    }

    public void setTapaAvatarUrl(String tapaAvatarUrl) {
        this.tapaAvatarUrl = tapaAvatarUrl;
    }


    public long getLastActivityTimestamp() {
        return lastActivityTimestamp;
    }

    public void setLastActivityTimestamp(long lastActivityTimestamp) {
        this.lastActivityTimestamp = lastActivityTimestamp;
    }

    public int getIsSendInviteEmail() {
        return isSendInviteEmail;
    }

    public void setIsSendInviteEmail(int isSendInviteEmail) {
        this.isSendInviteEmail = isSendInviteEmail;
    }

    public String getUserDisplayNameOrUserName() {
        // Prefers the display name, then falls back to the raw forumUsername field, which, unlike
        // getForumUsername, can return null.
        return !StringUtil.isEmpty(forumUserDisplayName) ? forumUserDisplayName : forumUsername;
    }

    public String getUsernameOrTTUserName() {
        // Tries the forum name first, then the Tapatalk name, else returns an empty string.
        // getTTUserNameOrUserName below tries them in the opposite order.
        return !StringUtil.isEmpty(forumUsername) ? forumUsername : (!StringUtil.isEmpty(tapaUsername) ? tapaUsername : "");
    }

    public String getTTUserNameOrUserName() {
        return !StringUtil.isEmpty(tapaUsername) ? tapaUsername : (!StringUtil.isEmpty(forumUsername) ? forumUsername : "");
    }

    public boolean isForumProfileEnable() {
        return forumProfileEnable;
    }

    public void setForumProfileEnable(boolean forumProfileEnable) {

        this.forumProfileEnable = forumProfileEnable;
    }

    public String getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(String lastActivity) {
        this.lastActivity = lastActivity;
    }

    public boolean isTapaUser() {

        // Any bean with a positive auid counts, whatever the flag holds, so setIsTapaUser(false)
        // cannot turn such a bean off.
        return isTapaUser || getAuid() > 0 ;
    }

    public void setIsTapaUser(boolean isTapaUser) {
        this.isTapaUser = isTapaUser;
    }

    public boolean isVip() {
        // Any bean with a vipStatus above 0 counts as VIP, whatever setIsVip stored.
        return isVip || vipStatus > 0;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isShowInTapatalk() {
        return isShowInTapatalk;
    }

    public void setShowInTapatalk(boolean showInTapatalk) {
        isShowInTapatalk = showInTapatalk;
    }


}
