/*
 * Carries a user's avatar URL, string user id, user name and numeric auid for display, and writes
 * these four fields itself during Java serialization.
 */
package com.syledor.tapatalkpro.bean;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class UserInfo extends BaseItemView implements Serializable {

    private String userAvatarUrl = "";
    private String userid = "";
    private String username = "";
    private int userAuid = 0;

    /**
     * Reads the four values in exactly the order writeObject writes them, so a change to the order
     * or types in one method must be made in the other, or stored objects read back into the wrong
     * fields.
     */
    private void readObject(ObjectInputStream in) {
        try {
            userAvatarUrl = (String) in.readObject();
            userid = (String) in.readObject();
            username = (String) in.readObject();
            userAuid = (Integer) in.readObject();
        } catch (Exception e) {


        }
    }

    private void writeObject(ObjectOutputStream out) {
        try {
            out.writeObject(userAvatarUrl);
            out.writeObject(userid);
            out.writeObject(username);
            // The int is boxed to an Integer here, which readObject casts and unboxes back.
            out.writeObject(userAuid);
        } catch (Exception e) {

        }
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void initUserInfo(String username, String userid, String userAvatarUrl) {
        setUsername(username);
        setUserid(userid);
        setUserAvatarUrl(userAvatarUrl);
    }

    public void initUserInfo(String username, String userid, String userAvatarUrl, int auid) {
        setUsername(username);
        setUserid(userid);
        setUserAvatarUrl(userAvatarUrl);
        setUserAuid(auid);
    }

    public int getUserAuid() {
        return userAuid;
    }

    public void setUserAuid(int userAuid) {
        this.userAuid = userAuid;
    }


}
