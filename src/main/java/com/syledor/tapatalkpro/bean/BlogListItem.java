/*
 * Carries one blog post entry as a flat set of values: the post's id, title, preview, content and
 * links, the forum it came from, its tag, follow flags for the forum and for the author, the
 * author's avatar, id and name, and one category. Each field starts null or false and changes only
 * through its own setter. No method derives one value from another or checks what it is given.
 */
package com.syledor.tapatalkpro.bean;

/**
 * A blog post of a forum's feed, with its author and first category.
 */
public class BlogListItem {

    /**
     * Every id, count and time in this class is a String, so a value such as "12" is kept as text
     * and never parsed here.
     */
    private String blogId;
    private String previewImage;
    private String blogTitle;
    private String password;
    private String status;
    private String preview;
    /**
     * No time unit or format is applied; the text is stored exactly as set.
     */
    private String timeStamp;
    private String commentCount;
    private String feedType;
    private String tapatalkForumId;
    private String forumName;
    private String forumLogo;
    private String content;
    private String forumVersion;
    private String sharedLink;
    private String cmsUrl;
    private String blogName;
    /**
     * tag and tagDisplay are set separately, and changing one leaves the other as it was.
     */
    private String tag;
    private String tagDisplay;
    /**
     * forumFollowed and forumCanFollow are independent flags, as are userFollowed and
     * userCanFollow for the author. Nothing here stops a followed flag from being true while its
     * can-follow flag is false.
     */
    private boolean forumFollowed;
    private boolean forumCanFollow;
    private boolean userFollowed;
    private boolean userCanFollow;
    /**
     * Its accessors are isRecommendTag and setIsRecommendTag, unlike the other flags, whose
     * setters drop the is prefix. Bean naming rules would look for setRecommendTag instead.
     */
    private boolean isRecommendTag;
    private String avatar;
    private String userId;
    private String userName;
    /**
     * The four category fields describe a single category, and categoryCount and categoryParent
     * are text like the rest.
     */
    private String categoryId;
    private String categoryName;
    private String categoryCount;
    private String categoryParent;

    public String getBlogId() {
        return blogId;
    }

    /**
     * Accepts null, in which case getBlogId returns null.
     */
    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getTapatalkForumId() {
        return tapatalkForumId;
    }

    /**
     * The forum id is text here, while ForumStatus exposes both an int getId and a string
     * getForumId.
     */
    public void setTapatalkForumId(String tapatalkForumId) {
        this.tapatalkForumId = tapatalkForumId;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public void setForumLogo(String forumLogo) {
        this.forumLogo = forumLogo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForumVersion(String forumVersion) {
        this.forumVersion = forumVersion;
    }

    public void setSharedLink(String sharedLink) {
        this.sharedLink = sharedLink;
    }

    public void setCmsUrl(String cmsUrl) {
        this.cmsUrl = cmsUrl;
    }

    public void setBlogName(String blogName) {
        this.blogName = blogName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagDisplay(String tagDisplay) {
        this.tagDisplay = tagDisplay;
    }

    public boolean isForumFollowed() {
        return forumFollowed;
    }

    public void setForumFollowed(boolean forumFollowed) {
        this.forumFollowed = forumFollowed;
    }

    public boolean isForumCanFollow() {
        return forumCanFollow;
    }

    public void setForumCanFollow(boolean forumCanFollow) {
        this.forumCanFollow = forumCanFollow;
    }

    public boolean isUserFollowed() {
        return userFollowed;
    }

    public void setUserFollowed(boolean userFollowed) {
        this.userFollowed = userFollowed;
    }

    public boolean isUserCanFollow() {
        return userCanFollow;
    }

    public void setUserCanFollow(boolean userCanFollow) {
        this.userCanFollow = userCanFollow;
    }

    public boolean isRecommendTag() {
        return isRecommendTag;
    }

    /**
     * Writes the isRecommendTag field, which starts false like every other flag in this class.
     */
    public void setIsRecommendTag(boolean isRecommendTag) {
        this.isRecommendTag = isRecommendTag;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The avatar address is stored as given; nothing is loaded or checked here.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryCount() {
        return categoryCount;
    }

    public void setCategoryCount(String categoryCount) {
        this.categoryCount = categoryCount;
    }

    public String getCategoryParent() {
        return categoryParent;
    }

    public void setCategoryParent(String categoryParent) {
        this.categoryParent = categoryParent;
    }
}
