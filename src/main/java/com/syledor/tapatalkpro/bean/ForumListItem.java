package com.syledor.tapatalkpro.bean;

/**
 * An entry of the forum list: a forum or an interest tag.
 */
public interface ForumListItem {

    /**
     * The key entries are ordered by. A forum's key is its id as text; a tag's key is its tag.
     */
    String getOrderKey();
}
