/*
 * Feeds maps shaped like a parsed response into ConversationParser and checks three results. These
 * are the conversation list bean, the per-message data built with the forum's name cache, and the
 * summary rows written to the cache database. response() supplies two conversations: the first is
 * complete with two participants, and the second has only a title, a deletion flag and a last
 * time. Each test therefore covers both full and sparse input.
 */
package com.syledor.tapatalkpro.bean.parser;

import android.content.Context;

import com.syledor.tapatalkpro.action.forumpm.ConversationListBean;
import com.syledor.tapatalkpro.bean.Conversation;
import com.syledor.tapatalkpro.bean.ForumStatus;
import com.syledor.tapatalkpro.bean.TapatalkForum;
import com.syledor.tapatalkpro.bean.UserSession;
import com.syledor.tapatalkpro.cache.CacheSessionManager;
import com.syledor.tapatalkpro.cache.ConversationCache;
import com.syledor.tapatalkpro.cache.ConversationListEntity;
import com.syledor.tapatalkpro.cache.ConversationSummaryEntity;
import com.syledor.tapatalkpro.forum.conversation.ConversationData;
import com.syledor.tapatalkpro.net.EngineResponse;
import com.syledor.tapatalkpro.util.BBcodeUtil.BBElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ConversationParserTest {

    /**
     * A fixed date used as last_conv_time and post_time, so the equality checks are exact.
     */
    private static final Date LAST = new Date(1400000000000L);

    static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<String, Object>();
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key, and a non-String key throws ClassCastException.
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static byte[] b(String s) {
        // Text fields are supplied as UTF-8 byte arrays, and the assertions expect the parser to
        // turn them back into strings.
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static HashMap<String, Object> response(int unread) {
        return map("result", true, "can_upload", "1", "conversation_count", 2, "unread_count", unread, "list", new Object[]{
                map("conv_id", "11", "conv_subject", b("Hello"), "conv_title", b("T"), "can_invite", true, "new_post", true,
                        "unread_num", 2, "reply_count", 3, "participant_count", 2, "last_user_id", "5", "timestamp", 1700000000,
                        "last_conv_time", LAST, "participants", map("5", map("username", b("Ann"), "icon_url", "http://a/5.png"),
                                "6", map("username", b("Bob")))),
                map("conv_id", "12", "conv_title", b("Only title"), "is_deleted", true, "last_conv_time", LAST)});
    }

    private static Object deserialize(byte[] bytes) throws Exception {
        return new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
    }

    @Test
    public void parsesConversationList() {
        ConversationListBean list = ConversationParser.parseConversationList(response(1));
        assertTrue(list.isResult() && list.isCan_upload());
        assertEquals("2|1|2", list.getConversation_count() + "|" + list.getUnread_count() + "|" + list.getListsize());
        Conversation c = list.getList().get(0);
        assertEquals("Hello|2|3|1700000000|5", c.getConv_subject() + "|" + c.getUnread_num() + "|" + c.getReply_count() + "|"
                + c.getTimestamp() + "|" + c.getLast_user_id());
        assertTrue(c.isCanInvite() && c.isNew_post() && !c.isClose() && !c.isIs_delete());
        assertEquals(LAST, c.getLast_conv_time());
        assertEquals("Ann", c.getPartcipated().get("5").getUserName());
        assertEquals("http://a/5.png", c.getPartcipated().get("5").getIcon_url());
        assertEquals("Bob", c.getPartcipated().get("6").getUserName());
        Conversation d = list.getList().get(1);
        // Without conv_subject, the subject is an empty string rather than null; with no
        // participants map, the participant lookup is null.
        assertEquals("", d.getConv_subject());
        assertEquals("Only title", d.getConvTitle());
        assertNull(d.getPartcipated());
    }

    @Test
    public void parsesConversationDataAndCachesNames() {
        Context app = RuntimeEnvironment.getApplication();
        TapatalkForum forum = new TapatalkForum();
        forum.setUrl("http://f.org");
        forum.setUserName("Me");
        ForumStatus fs = new ForumStatus();
        fs.tapatalkForum = forum;
        // The key is built with "me" while the forum's user name is "Me", so the final assertion
        // holds only if the parser derives this same key. The existing "Old" entry must survive
        // the merge.
        String key = ConversationCache.getUserNamesCacheKey(app, "http://f.org", "me");
        ConversationCache.writeCache(key, map("Old", "Old"));
        Conversation c = ConversationParser.parseConversationList(response(0)).getList().get(0);
        // The first message has a known author, BBCode with a quote, an image and a link, one
        // attachment and one inline attachment. The second message's author id, "99", is not among
        // the participants.
        c.setConvList(new Object[]{
                map("msg_id", "100", "msg_author_id", "5", "can_edit", true, "is_online", "1", "timestamp", 1500, "post_time", LAST,
                        "msg_content", b("[quote=Bob]hi[/quote]Look [img]http://x/a.png[/img] at [url=http://x.org]site[/url]"),
                        "attachments", new Object[]{map("filename", b("a.png"), "filesize", 10, "url", "http://x/a.png")},
                        "inlineattachments", new Object[]{"x"}),
                map("msg_id", "101", "msg_author_id", "99", "msg_content", b("plain"))});

        ArrayList<ConversationData> data = ConversationParser.parseConversationData(c, fs, app);
        ConversationData m = data.get(0);
        assertEquals("11|100|1500", m.getConv_id() + "|" + m.getMsg_id() + "|" + m.getTimestamp());
        assertTrue(m.isCan_edit() && m.isIs_online() && !m.isCan_delete());
        assertEquals(LAST, m.getPost_time());
        assertEquals("Ann", m.getParticipant().getUserName());
        assertEquals("a.png", m.getAttachments().get(0).getFileName());
        assertEquals(10, m.getAttachments().get(0).getFileSize());
        assertEquals(1, m.inlineAttachments.length);
        StringBuilder posts = new StringBuilder();
        for (BBElement e : m.getPosts()) {
            posts.append(e.getType()).append('=').append(e.getValue()).append('|');
        }
        // The quote element keeps only its inner text, and the url element keeps the target rather
        // than the label "site". Text around the tags becomes separate text elements with their
        // spaces intact.
        assertEquals("quote=hi|text=Look |img=http://x/a.png|text= at |url=http://x.org|", posts.toString());
        assertEquals("plain", data.get(1).getPosts().get(0).getValue());
        assertNull(data.get(1).getParticipant());
        assertTrue(data.get(1).getAttachments().isEmpty());
        // Only message authors found among the participants are added, so "Ann" joins "Old". Bob,
        // a participant with no message here, is not added.
        assertEquals(map("Old", "Old", "Ann", "Ann"), ConversationCache.readCache(key));
    }

    @Test
    public void cachesConversationSummaries() throws Exception {
        UserSession.signIn(RuntimeEnvironment.getApplication(), 42, "3");
        TapatalkForum forum = new TapatalkForum();
        forum.setId(9);
        forum.setName("F");
        forum.setUserId("3");
        EngineResponse r = new EngineResponse();
        r.setResponse(response(4));
        // The second call, with one unread instead of four, replaces the list row rather than
        // adding another. The row takes auid 42 from the session and user id 3 from the forum.
        ArrayList<ConversationSummaryEntity> sums = ConversationParser.cacheConversationSummaries(r, forum);
        r.setResponse(response(1));
        ConversationParser.cacheConversationSummaries(r, forum);

        List<ConversationListEntity> rows = CacheSessionManager.getConversationListDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getUnreadCount());
        assertEquals("9|3|42", rows.get(0).getForumId() + "|" + rows.get(0).getUserId() + "|" + rows.get(0).getAuid());
        assertEquals(2, sums.size());
        ConversationSummaryEntity s = sums.get(0);
        assertEquals("42|9|F|3|11|Hello", s.getAuid() + "|" + s.getForumId() + "|" + s.getForumName() + "|"
                + s.getUserId() + "|" + s.getConvId() + "|" + s.getConvSubject());
        assertTrue(s.getCanInvite() && s.getNewPost() && !s.getIsDeleted());
        assertEquals("3|2", s.getReplyCount() + "|" + s.getParticipantCount());
        // The first summary's time comes from its timestamp of 1700000000 seconds, times 1000 into
        // milliseconds, even though it also has last_conv_time. The second has no timestamp and
        // keeps LAST.
        assertEquals(new Date(1700000000000L), s.getLastConvTime());
        // Participants are stored as a serialized HashMap of the raw response maps, so names stay
        // byte arrays. A conversation without participants stores a serialized null.
        HashMap parts = (HashMap) deserialize(s.getParticipants());
        assertEquals("Bob", new String((byte[]) ((HashMap) parts.get("6")).get("username"), StandardCharsets.UTF_8));
        ConversationSummaryEntity t = sums.get(1);
        assertEquals("Only title", t.getConvSubject());
        assertEquals(LAST, t.getLastConvTime());
        assertNull(deserialize(t.getParticipants()));
    }
}
