/*
 * Holds the outcome of an upload: a numeric result with its text, an id and an address, separate
 * image and video ids, and two thumbnail address fields. Each value is set separately. Nothing
 * chooses between thumbnailUrl and thumbUrl or between the image and video ids.
 */
package com.syledor.tapatalkpro.bean;

public class UploadResult {

    /**
     * Starts at 0 when never set; no code here gives its values a meaning.
     */
    private int result;
    private String resultText;
    private String id;
    private String url;
    private String dynamoImageId;
    private String dynamoVideoId;
    private String thumbnailUrl;
    private String thumbUrl;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDynamoImageId() {
        return dynamoImageId;
    }

    public void setDynamoImageId(String dynamoImageId) {
        this.dynamoImageId = dynamoImageId;
    }

    public String getDynamoVideoId() {
        return dynamoVideoId;
    }

    public void setDynamoVideoId(String dynamoVideoId) {
        this.dynamoVideoId = dynamoVideoId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
