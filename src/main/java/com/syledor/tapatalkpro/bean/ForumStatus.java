/*
 * Joins a stored TapatalkForum, held in the public tapatalkForum field, with session values set by
 * callers: login state, user and guest group ids, an ads group value, BBCode support and two
 * forum-type flags. getId, getForumId and getUrl read through to tapatalkForum, so they throw
 * NullPointerException while that field is null.
 */
package com.syledor.tapatalkpro.bean;

import java.io.Serializable;

/**
 * A forum as the screens see it: the stored forum plus what its server reported for this session.
 */
public class ForumStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    public TapatalkForum tapatalkForum;
    private boolean login;
    private int userGroupId;
    /**
     * A String, while userGroupId is an int; nothing here compares the two.
     */
    private String guestGroupId;
    private String adsDisabledGroup;
    /**
     * The only field with a non-default start value: BBCode counts as supported until
     * setSupportBBCode(false).
     */
    private boolean supportBBCode = true;
    private boolean xf;
    private boolean ip;

    public int getId() {
        return tapatalkForum.getId();
    }

    /**
     * Decimal text of the numeric id; for example, id 42 gives "42".
     */
    public String getForumId() {
        return String.valueOf(getId());
    }

    public String getUrl() {
        return tapatalkForum.getUrl();
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public int getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public String getGuestGroupId() {
        return guestGroupId;
    }

    public void setGuestGroupId(String guestGroupId) {
        this.guestGroupId = guestGroupId;
    }

    public String getAdsDisabledGroup() {
        return adsDisabledGroup;
    }

    public void setAdsDisabledGroup(String adsDisabledGroup) {
        this.adsDisabledGroup = adsDisabledGroup;
    }

    public boolean isSupportBBCode() {
        return supportBBCode;
    }

    public void setSupportBBCode(boolean supportBBCode) {
        this.supportBBCode = supportBBCode;
    }

    /** XenForo forum. */
    public boolean isXF() {
        return xf;
    }

    public void setXF(boolean xf) {
        this.xf = xf;
    }

    /** IP.Board forum. */
    public boolean isIP() {
        return ip;
    }

    public void setIP(boolean ip) {
        this.ip = ip;
    }
}
