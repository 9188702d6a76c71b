/*
 * Holds one reply's author and post data: a numeric id, a user id, a name, an icon URL, a post id,
 * short content, two follow flags and a second name and icon pair. It serializes itself through
 * custom readObject and writeObject methods in a fixed field order. It picks which name and icon
 * to show by whether the numeric id is positive.
 */
package com.syledor.tapatalkpro.bean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TopicReplyInfoBean implements Serializable {

    /**
     * The stream layout is set by writeObject, so saved data reads back only while both this id
     * and that field order stay matched.
     */
    private static final long serialVersionUID = 8822607517838133275L;

    private int auId = 0;
    private String userId = "";
    private String userName = "";
    private String userIconUrl = "";
    private String postId = "";
    private String shortContent = "";
    private boolean userCanFollow = true;
    private boolean userFollowed = false;
    private String ttUsername = "";
    private String ttUserIconUrl = "";

    /**
     * Must read the fields in exactly the order writeObject writes them; adding, removing or
     * reordering a field needs the same change in both methods, or reads land in the wrong fields
     * or throw.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        auId = in.readInt();
        userId = (String) in.readObject();
        userName = (String) in.readObject();
        userIconUrl = (String) in.readObject();
        postId = (String) in.readObject();
        shortContent = (String) in.readObject();
        userCanFollow = in.readBoolean();
        userFollowed = in.readBoolean();
        ttUsername = (String) in.readObject();
        ttUserIconUrl = (String) in.readObject();
    }

    private void writeObject(ObjectOutputStream out)
            throws IOException {
        out.writeInt(auId);
        // A string set to null is written as null and reads back as null, so the empty-string
        // initializers do not hold after a round trip.
        out.writeObject(userId);
        out.writeObject(userName);
        out.writeObject(userIconUrl);
        out.writeObject(postId);
        out.writeObject(shortContent);
        out.writeBoolean(userCanFollow);
        out.writeBoolean(userFollowed);
        out.writeObject(ttUsername);
        out.writeObject(ttUserIconUrl);
    }

    public String getPostId() {
        return postId;
    }

    public String getShortContent() {
        return shortContent;
    }

    public boolean isUserCanFollow() {
        return userCanFollow;
    }

    public boolean isUserFollowed() {
        return userFollowed;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public void setUserCanFollow(boolean userCanFollow) {
        this.userCanFollow = userCanFollow;
    }

    public void setUserFollowed(boolean userFollowed) {
        this.userFollowed = userFollowed;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public int getAuId() {
        return auId;
    }

    public void setAuId(int auId) {
        this.auId = auId;
    }

    public String getTtUsername() {
        return ttUsername;
    }

    public void setTtUsername(String ttUsername) {
        this.ttUsername = ttUsername;
    }

    public String getTtUserIconUrl() {
        return ttUserIconUrl;
    }

    public void setTtUserIconUrl(String ttUserIconUrl) {
        this.ttUserIconUrl = ttUserIconUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    /**
     * A positive auId selects the second pair: auId 5 returns ttUserIconUrl, while 0 or a negative
     * value returns userIconUrl.
     */
    public String getDispalyIcon(){
        return getAuId() > 0 ? getTtUserIconUrl() : getUserIconUrl();
    }

    /**
     * Uses the same auId test as getDispalyIcon, so the name and the icon come from the same pair.
     */
    public String getDisplayName(){
        return  getAuId() > 0 ? getTtUsername() : getUserName();
    }
}
