/*
 * Holds a topic's id and two independent flags, one for new posts and one for a subscription. It
 * is Serializable, and its three fields are written as they are.
 */
package com.syledor.tapatalkpro.bean;

import java.io.Serializable;

public class Topic implements Serializable {
    private String id;
    private boolean newPost;
    private boolean subscribe;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isNewPost() {
        return newPost;
    }

    public void setNewPost(boolean newPost) {
        this.newPost = newPost;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }
}
