package com.syledor.tapatalkpro.bean;

import java.io.Serializable;

/**
 * A subforum of a forum: its id, its name and the name of the forum it sits in (empty or null
 * when it sits at the top).
 */
public class Subforum implements Serializable {

    /**
     * Kept fixed because TapatalkForum serializes its list of Subforums. A changed id would make
     * stored copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String subforumId;
    private String name;
    private String parentForumName;

    public Subforum(String subforumId, String name, String parentForumName) {
        this.subforumId = subforumId;
        this.name = name;
        this.parentForumName = parentForumName;
    }

    public String getSubforumId() {
        return subforumId;
    }

    public String getName() {
        return name;
    }

    public String getParentForumName() {
        return parentForumName;
    }
}
