/*
 * Wraps a campaign id string that is fixed when the object is built.
 */
package com.syledor.tapatalkpro.ads;

public class ForumAdCampaign {

    private String id;

    public ForumAdCampaign(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
