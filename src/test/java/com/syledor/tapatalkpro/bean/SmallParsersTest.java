/*
 * Exercises small JSON, XML-RPC and Java serialization paths of the bean classes. Each test builds
 * its input inline, runs the real parser or a round trip through write() and read(), and joins
 * fields with "|" so one assertion covers several values. write() and read() go through
 * ObjectOutputStream and ObjectInputStream in memory, so a bean survives only if it and each
 * non-transient field it holds are serializable.
 */
package com.syledor.tapatalkpro.bean;

import com.syledor.tapatalkpro.bean.parser.BlogListItemParser;
import com.syledor.tapatalkpro.chat.ChatRoomListBean;
import com.syledor.tapatalkpro.chat.plugin.ChatUserStatus;
import com.syledor.tapatalkpro.xml.UserListParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.xml.parsers.SAXParserFactory;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SmallParsersTest {

    private static byte[] write(Object o) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(o);
        return bytes.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static <T> T read(byte[] bytes) throws Exception {
        // The cast is unchecked; a wrong type only fails where the caller assigns the result.
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
    }

    @Test
    public void parsesBlogListItem() throws Exception {
        // The flags arrive as the number 1, the string "true" and the boolean true, and each is
        // expected to read as true. forum_can_follow is absent and reads false.
        BlogListItem item = BlogListItemParser.parseBlogListItem(new JSONObject()
                .put("blog_id", "4").put("title", "T").put("fid", "9").put("forum_followed", 1).put("user_can_follow", "true").put("recommend_tag", true)
                .put("author", new JSONObject().put("avatar", "http://a").put("user_id", "5").put("name", "Ann"))
                .put("category", new JSONArray().put(new JSONObject().put("cat_id", "2").put("name", "News").put("count", "3").put("parent", "1"))));
        assertEquals("4|T|9", item.getBlogId() + "|" + item.getBlogTitle() + "|" + item.getTapatalkForumId());
        assertTrue(item.isForumFollowed() && item.isUserCanFollow() && !item.isForumCanFollow() && item.isRecommendTag());
        assertEquals("http://a|5|Ann", item.getAvatar() + "|" + item.getUserId() + "|" + item.getUserName());
        assertEquals("2|News|3|1", item.getCategoryId() + "|" + item.getCategoryName() + "|" + item.getCategoryCount()
                + "|" + item.getCategoryParent());

        // From bare input, a missing author gives an empty user name and an empty category array
        // leaves the category id null. A recommend_tag of 0 reads false, and null input yields
        // null.
        BlogListItem bare = BlogListItemParser.parseBlogListItem(new JSONObject().put("blog_id", "5").put("recommend_tag", 0).put("category", new JSONArray()));
        assertEquals("5||null|false", bare.getBlogId() + "|" + bare.getUserName() + "|" + bare.getCategoryId() + "|" + bare.isRecommendTag());
        assertNull(BlogListItemParser.parseBlogListItem(null));
    }

    @Test
    public void followUserFromJson() throws Exception {
        UserBean ann = UserBean.getFollowUser(new JSONObject("{\"au_id\":7,\"fid\":\"9\",\"uid\":5,\"forum_name\":\"F\","
                + "\"display_name\":\"Ann\",\"tt_display_name\":\"zed\",\"tt_avatar\":\"http://t\",\"avatar\":\"http://f\","
                + "\"is_following\":\"1\",\"tt_vip_status\":2,\"forum_profile_enabled\":false}"));
        assertEquals("7|9|5|F|Ann|zed|http://t|http://f", ann.getAuid() + "|" + ann.getFid() + "|" + ann.getUid() + "|"
                + ann.getForumName() + "|" + ann.getForumUsername() + "|" + ann.getTapaUsername() + "|"
                + ann.getTapaAvatarUrl() + "|" + ann.getForumAvatarUrl());
        assertTrue(ann.isFollowing() && ann.isVip() && ann.isTapaUser() && !ann.isForumProfileEnable());
        assertNull(UserBean.getFollowUser(null));

        // sameAuid shares au_id 7 with ann, so the two are equal with equal hashes although their
        // other fields differ. An au_id of -1 is stored as 0; such a user is not equal to ann but
        // is equal to one built with the same fid and uid and no au_id.
        UserBean sameAuid = UserBean.getFollowUser(new JSONObject("{\"au_id\":7,\"tt_display_name\":\"Bea\"}"));
        UserBean noAuid = UserBean.getFollowUser(new JSONObject("{\"au_id\":-1,\"fid\":9,\"uid\":5}"));
        UserBean none = UserBean.getFollowUser(new JSONObject());
        assertTrue(ann.equals(sameAuid) && ann.hashCode() == sameAuid.hashCode());
        assertEquals(0, noAuid.getAuid());
        assertFalse(noAuid.equals(ann) || ann.equals(noAuid));
        assertTrue(noAuid.equals(UserBean.getFollowUser(new JSONObject("{\"fid\":9,\"uid\":5}"))));
        assertTrue(none.equals(none));

        ArrayList<UserBean> users = new ArrayList<UserBean>(Arrays.asList(ann, sameAuid, noAuid));
        // After sorting, the user without an au_id is expected first, and sameAuid ahead of ann,
        // even though those two are equal by equals().
        Collections.sort(users);
        assertEquals(Arrays.asList(noAuid, sameAuid, ann), users);

        assertEquals("Ann", ann.getUsernameOrTTUserName());
        assertEquals("zed", ann.getTTUserNameOrUserName());
        // sameAuid has only a Tapatalk name, so getUsernameOrTTUserName returns it; noAuid has
        // neither name and gives an empty string. Setting a forum display name makes that name win
        // over the forum user name.
        assertEquals("Bea|", sameAuid.getUsernameOrTTUserName() + "|" + noAuid.getTTUserNameOrUserName());
        assertEquals("Ann", ann.getUserDisplayNameOrUserName());
        ann.setForumUserDisplayName("Annie");
        assertEquals("Annie", ann.getUserDisplayNameOrUserName());
    }

    @Test
    public void userListFromXmlRpc() throws Exception {
        // The struct holds two users. The first has a display name, display text and an icon URL
        // whose &amp; the SAX parser turns into &. The second has a non-numeric user_id and no
        // display name. Values in base64 elements are expected back decoded.
        String xml = "<?xml version=\"1.0\"?>\n<methodResponse>\n<params>\n<param>\n<value>\n<struct>\n"
                + m("member_count", "int", "2") + "<member>\n<name>list</name>\n<value>\n<array>\n<data>\n"
                + user(m("user_id", "string", "5") + m("user_name", "base64", "QW5u") + m("display_name", "base64", "QW5uIEI=")
                        + m("display_text", "base64", "SG9tZQ==") + m("icon_url", "string", "http://a/5.png?u=5&amp;type=thumb"))
                + user(m("user_id", "string", "x9") + m("user_name", "base64", "Qm9i") + m("icon_url", "string", "http://a/9.png"))
                + "</data>\n</array>\n</value>\n</member>\n" + m("guest_count", "int", "1")
                + "</struct>\n</value>\n</param>\n</params>\n</methodResponse>\n";
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // With namespace awareness on, the handler receives local names for elements as well as
        // qualified names.
        factory.setNamespaceAware(true);
        XMLReader reader = factory.newSAXParser().getXMLReader();
        UserListParser handler = new UserListParser();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new StringReader(xml)));

        ArrayList<UserBean> users = handler.getUsers();
        assertEquals(2, users.size());
        UserBean ann = users.get(0);
        assertEquals("5|Ann|Ann B|Home|http://a/5.png?u=5&type=thumb", ann.getUid() + "|" + ann.getTapaUsername() + "|"
                + ann.getForumUsername() + "|" + ann.getLastActivity() + "|" + ann.getForumAvatarUrl());
        UserBean bob = users.get(1);
        // The non-numeric user_id "x9" is expected as uid 0, and the missing display_name as an
        // empty forum user name.
        assertEquals("0|Bob||http://a/9.png", bob.getUid() + "|" + bob.getTapaUsername() + "|"
                + bob.getForumUsername() + "|" + bob.getForumAvatarUrl());
    }

    /**
     * Builds one struct member whose value is wrapped in an element named by type, such as int,
     * string or base64.
     */
    private static String m(String name, String type, String value) {
        return "<member>\n<name>" + name + "</name>\n<value><" + type + ">" + value + "</" + type + "></value>\n</member>\n";
    }

    private static String user(String members) {
        return "<value>\n<struct>\n" + members + "</struct>\n</value>\n";
    }

    @Test
    public void followStatusRulesAndSerializedBeans() throws Exception {
        StringBuilder rules = new StringBuilder();
        // Each constant adds its value followed by shouldDelay(true), shouldDelay(false),
        // shouldAutoSso(true) and shouldAutoSso(false). For example, the constant with value 1
        // never delays and returns true from shouldAutoSso either way.
        for (ForumFollowStatus st : ForumFollowStatus.values()) {
            rules.append(st.value()).append(st.shouldDelay(true)).append(st.shouldDelay(false))
                    .append(st.shouldAutoSso(true)).append(st.shouldAutoSso(false)).append('|');
        }
        assertEquals("0truefalsetruefalse|1falsefalsetruetrue|2truetruefalsefalse|", rules.toString());

        ForumInitiateData init = new ForumInitiateData();
        init.setUnreadNotificationCount(3);
        init.setChatRoomListBean(new ChatRoomListBean());
        init.setTtInvite(true);
        byte[] full = write(init);
        ForumInitiateData copy = read(full);
        assertEquals(3, copy.getUnreadNotificationCount());
        assertNotNull(copy.getChatRoomListBean());
        assertTrue(copy.isTtInvite());
        // The bytes are cut a few bytes before the first occurrence of java.lang.Boolean, and the
        // last kept byte is overwritten with one marker byte. The result is a stream that stops
        // before the fields written from that point on.
        int at = new String(full, StandardCharsets.ISO_8859_1).indexOf("java.lang.Boolean") - 4;
        byte[] old = Arrays.copyOf(full, at + 1);
        old[at] = 0x78;
        // Reading the shortened stream must still work: the unread count written before the cut
        // survives, while the chat user status and the invite flag come back as GUEST and false.
        ForumInitiateData oldCopy = read(old);
        assertEquals(3, oldCopy.getUnreadNotificationCount());
        assertEquals(ChatUserStatus.GUEST, oldCopy.getChatUserStatus());
        assertFalse(oldCopy.isTtInvite());

        TopicReplyInfoBean reply = new TopicReplyInfoBean();
        reply.setAuId(7);
        reply.setUserName("ann");
        reply.setUserIconUrl("http://f");
        reply.setPostId("100");
        reply.setUserFollowed(true);
        reply.setTtUsername("Ann TT");
        reply.setTtUserIconUrl("http://t");
        TopicReplyInfoBean r = read(write(reply));
        // After the round trip, user-can-follow reads true though only the followed flag was set.
        // While an au_id is set, the TT name and icon are used for display; with au_id 0, the
        // forum user name and icon are used instead.
        assertEquals("7|100|true|true", r.getAuId() + "|" + r.getPostId() + "|" + r.isUserCanFollow() + "|" + r.isUserFollowed());
        assertEquals("Ann TT|http://t", r.getDisplayName() + "|" + r.getDispalyIcon());
        r.setAuId(0);
        assertEquals("ann|http://f", r.getDisplayName() + "|" + r.getDispalyIcon());

        UserInfo info = new UserInfo();
        info.initUserInfo("Ann", "5", "http://a", 7);
        UserInfo i = read(write(info));
        assertEquals("Ann|5|http://a|7", i.getUsername() + "|" + i.getUserid() + "|" + i.getUserAvatarUrl() + "|" + i.getUserAuid());
    }
}
