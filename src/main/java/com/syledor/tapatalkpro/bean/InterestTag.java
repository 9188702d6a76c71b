package com.syledor.tapatalkpro.bean;

/**
 * An interest tag listed among the forums; it is ordered by its tag text.
 */
public class InterestTag implements ForumListItem {

    private String tag;

    public InterestTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getOrderKey() {
        // The raw tag text, null if the tag was constructed with null.
        return tag;
    }
}
