/*
 * Serializable holder grouping a profile user, the UserInfoAction used with it and an untyped list
 * of data, exposed only through plain getters and setters.
 */
package com.syledor.tapatalkpro.bean;

import com.syledor.tapatalkpro.action.UserInfoAction;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileUserInfoBean implements Serializable {

    private static final long serialVersionUID = -6160289412666914860L;

    private UserInfoAction mUserInfoAction;
    /**
     * Raw ArrayList, so element types are unchecked and callers must cast what they read back.
     */
    private ArrayList mData;
    private User mUser;

    public ArrayList getData() {
        return this.mData;
    }

    public User getUser() {
        return this.mUser;
    }

    public UserInfoAction getUserInfoAction() {
        return this.mUserInfoAction;
    }

    public void setData(ArrayList mData) {
        this.mData = mData;
    }

    public void setUser(User mUser) {
        this.mUser = mUser;
    }

    public void setUserInfoAction(UserInfoAction mUserInfoAction) {
        this.mUserInfoAction = mUserInfoAction;
    }
}
