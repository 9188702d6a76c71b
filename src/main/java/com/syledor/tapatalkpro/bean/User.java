package com.syledor.tapatalkpro.bean;

import java.io.Serializable;

/**
 * The user a profile shows.
 */
public class User implements Serializable {

    /**
     * Fixed so serialized copies stay readable after recompiling.
     */
    private static final long serialVersionUID = 1L;
}
