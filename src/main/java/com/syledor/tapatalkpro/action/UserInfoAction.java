package com.syledor.tapatalkpro.action;

import java.io.Serializable;

/**
 * The profile request a profile's data came from.
 */
public class UserInfoAction implements Serializable {

    /**
     * Fixed so serialized copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
