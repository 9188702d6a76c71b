/*
 * Serializable record of one push notification's content, title, count, timestamp, author and post
 * id, kept in public mutable fields with no validation.
 */
package com.syledor.tapatalkpro.bean;

import java.io.Serializable;

public class PushContent implements Serializable {
    private static final long serialVersionUID = -192997293317887714L;
    public String content;
    public String title;
    public int count;
    public long dateline;
    public String author;
    public String authorid;
    public String pid;
}
