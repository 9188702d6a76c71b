/*
 * Turns one JSON object from a blog or feed response into a BlogListItem. It copies the blog
 * fields, the forum fields, the nested author object and the first category entry. Every text
 * field defaults to an empty string when its key is absent, while the four follow flags go through
 * JsonHelper.getBoolean.
 */
package com.syledor.tapatalkpro.bean.parser;

import com.syledor.tapatalkpro.bean.BlogListItem;
import com.syledor.tools.net.JsonHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BlogListItemParser {

    /**
     * Parses a blogListItem from a JSONObject
     *
     * @param jsonObj the object to parse
     * @return the bean, or null if the object is null
     */
    public static BlogListItem parseBlogListItem(final JSONObject jsonObj) {
        // The item is created before the null check and then discarded when the input is null.
        BlogListItem item = new BlogListItem();
        if (jsonObj == null) {
            item = null;
        } else {
            // Any exception inside this block stops parsing but still returns the item, holding
            // only the fields set before the failure.
            try {
                JsonHelper helper = new JsonHelper(jsonObj);
                // blog
                item.setBlogId(helper.optString("blog_id", ""));
                item.setPreviewImage(helper.optString("preview_image", ""));
                item.setBlogTitle(helper.optString("title", ""));
                item.setPassword(helper.optString("password", ""));
                item.setStatus(helper.optString("status", ""));
                item.setPreview(helper.optString("preview", ""));
                item.setTimeStamp(helper.optString("timestamp", ""));
                item.setCommentCount(helper.optString("comment_count", ""));
                item.setFeedType(helper.optString("feed_type", ""));
                // tapatalk
                item.setTapatalkForumId(helper.optString("fid", ""));
                item.setForumName(helper.optString("fname", ""));
                item.setForumLogo(helper.optString("flogo", ""));
                item.setContent(helper.optString("content", ""));
                item.setForumVersion(helper.optString("fversion", ""));
                item.setSharedLink(helper.optString("permalink", ""));
                item.setCmsUrl(helper.optString("cms_url", ""));
                item.setBlogName(helper.optString("name", ""));
                item.setTag(helper.optString("tag", ""));
                item.setTagDisplay(helper.optString("tag_display", ""));
                item.setForumFollowed(helper.getBoolean("forum_followed"));
                item.setForumCanFollow(helper.getBoolean("forum_can_follow"));
                item.setUserFollowed(helper.getBoolean("user_followed"));
                item.setUserCanFollow(helper.getBoolean("user_can_follow"));
                item.setIsRecommendTag(helper.optBoolean("recommend_tag", false));

                // author
                JSONObject authorObj = helper.optJSONObject("author");
                JsonHelper authorHpr = new JsonHelper(authorObj);
                item.setAvatar(authorHpr.optString("avatar", ""));
                item.setUserId(authorHpr.optString("user_id", ""));
                item.setUserName(authorHpr.optString("name", ""));

                // Only the first category is read. An empty array makes org.json's
                // getJSONObject(0) throw a JSONException, which the outer catch absorbs, so the
                // category fields stay unset while everything parsed earlier is kept.
                if (helper.has("category")) {
                    // Get category
                    JSONArray categoryArr = helper
                            .optJSONArray("category");
                    if (categoryArr != null) {
                        if (categoryArr.getJSONObject(0) != null) {
                            JSONObject category = categoryArr.getJSONObject(0);
                            JsonHelper categoryHpr = new JsonHelper(category);
                            item.setCategoryId(categoryHpr.optString(
                                    "cat_id", ""));
                            item.setCategoryName(categoryHpr.optString(
                                    "name", ""));
                            item.setCategoryCount(categoryHpr.optString(
                                    "count", ""));
                            item.setCategoryParent(categoryHpr.optString(
                                    "parent", ""));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return item;
    }


}
