/*
 * Copies an attachment's values out of the raw map once, in the constructor, through
 * MapResponseWrapper. It keeps neither the map nor the wrapper, and nothing changes the values
 * afterwards.
 */
package com.syledor.tapatalkpro.bean;

import com.syledor.tools.net.MapResponseWrapper;

import java.util.HashMap;

/**
 * An attachment of a message, read from its XML-RPC struct.
 */
public class Attachment {

    private String contentType;
    private String fileName;
    private int fileSize;
    private String url;
    private String thumbnailUrl;

    public Attachment(HashMap struct) {
        MapResponseWrapper wrapper = new MapResponseWrapper(struct);
        // Each string field passes an empty default to optString, while filesize is read with
        // getInteger and no default.
        contentType = wrapper.optString("content_type", "");
        fileName = wrapper.optString("filename", "");
        fileSize = wrapper.getInteger("filesize");
        url = wrapper.optString("url", "");
        thumbnailUrl = wrapper.optString("thumbnail_url", "");
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
