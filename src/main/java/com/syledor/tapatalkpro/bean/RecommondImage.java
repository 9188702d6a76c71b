/*
 * Serializable record of an image URL, a title and a topic id, held in public fields with no
 * accessors.
 */
package com.syledor.tapatalkpro.bean;

import java.io.Serializable;

public class RecommondImage implements Serializable {

    private static final long serialVersionUID = -4632918460968227529L;
    public String imageUrl;
    public String title;
    public String topicId;

}
