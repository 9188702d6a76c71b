/*
 * Converts private-conversation responses, given as nested HashMap and Object[] values, into app
 * beans and cache entities. parseConversationList turns a list response into a
 * ConversationListBean whose Conversation entries carry a Participant map keyed by user id.
 * parseConversationData then uses that map to attach a Participant to each message, renders the
 * message content through BBcodeUtil, and saves author names to a name cache for the forum and
 * user. cacheConversationSummaries stores a list-level entity in the database and returns summary
 * entities built from the same kind of list response.
 */
package com.syledor.tapatalkpro.bean.parser;

import android.content.Context;

import com.syledor.tapatalkpro.TapatalkApp;
import com.syledor.tapatalkpro.action.forumpm.ConversationListBean;
import com.syledor.tapatalkpro.bean.Attachment;
import com.syledor.tapatalkpro.bean.Conversation;
import com.syledor.tapatalkpro.bean.ForumStatus;
import com.syledor.tapatalkpro.bean.Participant;
import com.syledor.tapatalkpro.bean.TapatalkForum;
import com.syledor.tapatalkpro.bean.UserSession;
import com.syledor.tapatalkpro.cache.CacheSessionManager;
import com.syledor.tapatalkpro.cache.ConversationCache;
import com.syledor.tapatalkpro.cache.ConversationListEntity;
import com.syledor.tapatalkpro.cache.ConversationSummaryEntity;
import com.syledor.tapatalkpro.forum.conversation.ConversationData;
import com.syledor.tapatalkpro.net.EngineResponse;
import com.syledor.tapatalkpro.util.BBcodeUtil;
import com.syledor.tapatalkpro.util.BBcodeUtil.BBElement;
import com.syledor.tapatalkpro.util.StringUtil;
import com.syledor.tools.net.MapResponseWrapper;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class ConversationParser {

    /**
     * Parses a conversation list response given as a hashmap.
     */
    public static ConversationListBean parseConversationList(HashMap hashMap) {

        ConversationListBean conversationListBean = new ConversationListBean();
        MapResponseWrapper mapResponseWrapper = new MapResponseWrapper(hashMap);
        conversationListBean.setCan_upload(mapResponseWrapper.getBoolean("can_upload"));
        conversationListBean.setConversation_count(mapResponseWrapper.optInteger("conversation_count", 0));
        conversationListBean.setResult(mapResponseWrapper.getBoolean("result"));
        conversationListBean.setUnread_count(mapResponseWrapper.optInteger("unread_count", 0));
        // The response must hold a list entry: an Object[] whose elements are each a HashMap
        // describing one conversation.
        Object[] objArray = (Object[]) hashMap.get("list");
        List<Conversation> conversationList = new ArrayList<Conversation>();
        for (int i = 0; i < objArray.length; i++) {
            Conversation c = new Conversation();
            HashMap mapcon = (HashMap) objArray[i];
            MapResponseWrapper responseConversation = new MapResponseWrapper(mapcon);
            c.setConv_subject(responseConversation.optString("conv_subject", ""));
            c.setConv_id(responseConversation.optString("conv_id", ""));
            c.setCanInvite(responseConversation.getBoolean("can_invite"));
            c.setCanClose(responseConversation.getBoolean("can_close"));
            c.setCanUpload(responseConversation.getBoolean("can_upload"));
            c.setClose(responseConversation.getBoolean("is_closed"));
            c.setConvTitle(responseConversation.optString("conv_title", ""));
            c.setNew_post(responseConversation.getBoolean("new_post"));
            c.setIs_delete(responseConversation.getBoolean("is_deleted"));
            c.setLast_user_id(responseConversation.optString("last_user_id", ""));
            c.setUnread_num(responseConversation.getInteger("unread_num"));
            c.setReply_count(responseConversation.optString("reply_count", ""));
            c.setParticipant_count(responseConversation.optString("participant_count", ""));
            // The dates are cast straight from the raw map, so a value that is present but not a
            // Date throws ClassCastException here. The trace is printed, that field stays unset,
            // and parsing continues.
            try {
                c.setLast_conv_time((Date) mapcon.get("last_conv_time"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                c.setStart_conv_time((Date) mapcon.get("start_conv_time"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            c.setTimestamp(responseConversation.getInteger("timestamp"));
            // Participants arrive as a map from user id to a per-user map. The raw map is kept on
            // the conversation alongside the Participant objects built from it.
            if (mapcon.get("participants") instanceof HashMap) {
                HashMap participants = (HashMap) mapcon.get("participants");
                c.setHashMapPartciated(participants);
                if (participants != null && participants.size() > 0) {
                    ArrayList<Participant> listParticipants = new ArrayList<Participant>();
                    HashMap<String, Participant> partMap = new HashMap<String, Participant>();
                    Set<String> keySet = participants.keySet();
                    for (String key : keySet) {
                        // Entries whose value is not a map are skipped, so partMap can hold fewer
                        // entries than participants.
                        if (participants.get(key) instanceof HashMap) {
                            HashMap part = (HashMap) participants.get(key);
                            Participant p = new Participant();
                            p.setUserId(key);
                            // The user name arrives as bytes and is decoded with the platform
                            // default charset by the String(byte[]) constructor.
                            p.setUserName(new String((byte[]) part.get("username")));
                            p.setIcon_url((String) part.get("icon_url"));
                            listParticipants.add(p);
                            partMap.put(key, p);
                        }
                    }
                    // This map is set only when participants was a non-empty map.
                    // parseConversationData looks message authors up in it by id.
                    c.setPartcipated(partMap);
                }
            }
            conversationList.add(c);
        }
        conversationListBean.setList(conversationList);
        conversationListBean.setListsize(conversationList.size());
        return conversationListBean;
    }

    /**
     * Builds one ConversationData per message of a conversation whose messages are already loaded
     * into getConvList. Each item gets its Participant, its attachments and its BBCode-parsed
     * content. Author user names are also collected into a cache keyed by the forum URL and
     * getLowerUserName; that cache is read first and written back once after the loop.
     */
    public static ArrayList<ConversationData> parseConversationData(
            Conversation conversation, ForumStatus forumStatus, Context ctx) {
        String prvKey = ConversationCache.getUserNamesCacheKey(ctx, forumStatus.getUrl(), forumStatus
                .tapatalkForum.getLowerUserName());
        Object obj = ConversationCache.readCache(prvKey);
        HashMap prvUsers;
        // A missing cache entry, or one that is not a HashMap, starts a fresh map, and writing it
        // back afterwards replaces whatever was stored.
        if (obj == null)
            prvUsers = new HashMap();
        else {
            if (obj instanceof HashMap)
                prvUsers = (HashMap) obj;
            else
                prvUsers = new HashMap();
        }

        Object[] answers = conversation.getConvList();
        ArrayList<ConversationData> conversationDatas = new ArrayList<ConversationData>();
        for (int i = 0; i < answers.length; i++) {
            ConversationData transferdata = new ConversationData();
            HashMap hashmap = (HashMap) answers[i];
            transferdata.setConv_id(conversation.getConv_id());
            MapResponseWrapper mapResponseWrapper = new MapResponseWrapper(hashmap);
            transferdata.setHas_left(mapResponseWrapper.getBoolean("has_left"));
            transferdata.setCan_edit(mapResponseWrapper.getBoolean("can_edit"));
            transferdata.setCan_delete(mapResponseWrapper.getBoolean("can_delete"));
            transferdata.setCan_report(mapResponseWrapper.getBoolean("can_report"));
            transferdata.setMsg_id(mapResponseWrapper.optString("msg_id", ""));
            transferdata.setMsg_content(mapResponseWrapper.optString("msg_content", ""));
            transferdata.setIs_online(mapResponseWrapper.getBoolean("is_online"));
            try {
                transferdata.setTimestamp(mapResponseWrapper.getInteger("timestamp"));

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                transferdata.setPost_time((Date) hashmap.get("post_time"));

            } catch (Exception e) {
                e.printStackTrace();
            }
            transferdata.setMsg_author_id(mapResponseWrapper.optString("msg_author_id", ""));
            // An author id that is absent from the participant map gives a null participant, and
            // that message's name is then left out of the cache below.
            Participant p = conversation.getPartcipated().get(transferdata.getMsg_author_id());
            transferdata.setParticipant(p);
            try {
                // Inline attachments are stored as the raw array. A value of another type makes
                // the cast throw, which leaves them unset.
                if (hashmap.containsKey("inlineattachments")) {
                    transferdata.inlineAttachments = (Object[]) hashmap.get("inlineattachments");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Attachments are kept both as the raw array and as one Attachment per HashMap
            // element. A missing key gives a null array and an empty list.
            Object[] attachment = (Object[]) hashmap.get("attachments");
            transferdata.setObj_attachment(attachment);
            List<Attachment> attachments = new ArrayList<Attachment>();
            if (attachment != null) {
                for (int j = 0; j < attachment.length; j++) {
                    Attachment report = new Attachment((HashMap) attachment[j]);
                    attachments.add(report);
                }
            }
            transferdata.setAttachments(attachments);

            // The item is added before its content is parsed, and setPosts below updates this same
            // object, so the returned list still holds the parsed posts.
            conversationDatas.add(transferdata);

            List<BBElement> data = BBcodeUtil.process(transferdata.getMsg_content(), forumStatus, true, forumStatus.isSupportBBCode(), false, 0, transferdata);

            if (transferdata.getParticipant() != null && transferdata.getParticipant().getUserName() != null && transferdata.getParticipant().getUserName().length() > 0) {
                // The name serves as both key and value, so the map acts as a set: a name seen in
                // several messages, or already cached, is stored once.
                prvUsers.put(transferdata.getParticipant().getUserName(), transferdata.getParticipant().getUserName());
            }
            transferdata.setPosts(data);

        }
        // The cache is written only once, after every message is handled, so an exception thrown
        // inside the loop leaves the stored names unchanged.
        ConversationCache.writeCache(prvKey, prvUsers);
        return conversationDatas;
    }

    /**
     * Stores one ConversationListEntity holding the forum id, user id, session auid and unread
     * count, then builds a ConversationSummaryEntity for each conversation in the list and returns
     * them; the summaries are not written to the database here. Any exception ends the work and
     * returns the summaries built so far. The result is an empty list when the response is null or
     * has no list key.
     */
    public static ArrayList<ConversationSummaryEntity> cacheConversationSummaries(EngineResponse mainResponse, TapatalkForum forum) {
        ArrayList<ConversationSummaryEntity> summaries = new ArrayList<ConversationSummaryEntity>();
        try {
            HashMap hashMap = (HashMap) mainResponse.getResponse();
            MapResponseWrapper wrapper = new MapResponseWrapper(hashMap);
            if (hashMap != null && hashMap.containsKey("list")) {
                Object[] objArray = (Object[]) hashMap.get("list");
                ConversationListEntity conversationListEntity = new ConversationListEntity();
                conversationListEntity.setForumId(forum.getId() + "");
                conversationListEntity.setUserId(forum.getUserId());
                conversationListEntity.setAuid(UserSession.getInstance(TapatalkApp.getInstance()).getAuId() + "");
                conversationListEntity.setUnreadCount(wrapper.optInteger("unread_count", 0));
                // The list entity is written before any conversation is parsed, so it is stored
                // even if a later conversation fails.
                CacheSessionManager.getConversationListDao().insertOrReplaceInTx(conversationListEntity);
                for (int i = 0; i < objArray.length; i++) {
                    ConversationSummaryEntity p = new ConversationSummaryEntity();
                    HashMap mapcon = (HashMap) objArray[i];
                    MapResponseWrapper responseConversation = new MapResponseWrapper(mapcon);
                    p.setAuid(UserSession.getInstance(TapatalkApp.getInstance()).getAuId() + "");
                    p.setForumId(forum.getId() + "");
                    p.setForumName(forum.getName());
                    p.setUserId(forum.getUserId());

                    // Uses conv_subject when it is non-empty and otherwise falls back to
                    // conv_title, so a response that carries only a title still gets a subject.
                    if (!StringUtil.isEmpty(responseConversation.optString("conv_subject", ""))) {
                        p.setConvSubject(responseConversation.optString("conv_subject", ""));
                    } else {
                        p.setConvSubject(responseConversation.optString("conv_title", ""));
                    }
                    p.setShortContent(responseConversation.optString("short_content", ""));
                    p.setConvId(responseConversation.optString("conv_id", ""));
                    p.setState(0);
                    p.setCanInvite(responseConversation.getBoolean("can_invite"));
                    p.setCanClose(responseConversation.getBoolean("can_close"));
                    p.setCanUpload(responseConversation.getBoolean("can_upload"));
                    p.setIsClosed(responseConversation.getBoolean("is_closed"));
                    p.setNewPost(responseConversation.getBoolean("new_post"));
                    p.setIsDeleted(responseConversation.getBoolean("is_deleted"));
                    p.setLastUserId(responseConversation.optString("last_user_id", ""));
                    p.setUnreadNum(responseConversation.getInteger("unread_num"));
                    p.setReplyCount(responseConversation.getInteger("reply_count"));
                    p.setParticipantCount(responseConversation.getInteger("participant_count"));
                    // A timestamp of 0 means there is none, so the server's date is used instead.
                    // The timestamp is in Unix seconds.
                    if (responseConversation.getInteger("timestamp").intValue() == 0) {
                        p.setLastConvTime((Date) mapcon.get("last_conv_time"));

                    } else {
                        // Multiplying by 1000L makes the product a long: 1700000000 seconds
                        // becomes 1700000000000 milliseconds, which would overflow an int.
                        p.setLastConvTime(new Date(responseConversation.getInteger("timestamp").intValue() * 1000L));
                    }
                    // The participant map is stored as Java-serialized bytes. A non-serializable
                    // value inside it makes writeObject throw, and the outer catch then ends the
                    // loop.
                    HashMap partMap = (HashMap) mapcon.get("participants");
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    ObjectOutputStream out = new ObjectOutputStream(bos);
                    out.writeObject(partMap);
                    p.setParticipants(bos.toByteArray());
                    summaries.add(p);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return summaries;

    }


}
