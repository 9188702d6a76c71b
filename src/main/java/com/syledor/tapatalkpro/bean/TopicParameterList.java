/*
 * Carries display and tracking options for topic cards from the screen that builds them to the
 * code that draws them. It holds flags for card kind, tab and state, a forum and its id, a card
 * position, a scroll state, a listener for data changes and event-name strings. Every member is a
 * plain getter or setter except getCardPositionStatus, which fills in a default. Booleans start
 * false and most strings start empty, so unset options read as off or blank.
 */
package com.syledor.tapatalkpro.bean;

import com.syledor.tapatalkpro.util.CardPositionStatus;
import com.syledor.tools.ExpandableAdapterListener;

import java.io.Serializable;

public class TopicParameterList implements Serializable {

    private static final long serialVersionUID = -6877422576404687351L;
    private boolean isThump;// 点赞
    private boolean isSubscrib;// 收藏
    private boolean is2Gstate;
    private boolean isSelect;
    private boolean isFeedTopic;
    private boolean isForumFeedTopic;
    private boolean isUserFeedTopic;
    private boolean isSubforumEvent;
    private boolean isSubForumCard;
    /**
     * Empty rather than null until set.
     */
    private String  tapatalkForumId = "";
    private boolean isHomeCard      = false;
    private boolean isSearchTagCard = false;
    private boolean isObSearchCard  = false;
    private boolean isPostSearchCard  = false;
    private boolean isHomeUnreadTab = false;
    private boolean isHomeSubscribeTab = false;
    private boolean isProfileCard = false;
    private boolean isHiddenActionView = false;
    private boolean isAnnouncementTopic = false;
    private boolean isFollowedForum = false;

    private TapatalkForum tapatalkForum;
    /**
     * Null until set; read it through getCardPositionStatus to get the middle default.
     */
    private CardPositionStatus cardPositionStatus;
    /**
     * Stored and returned only; this class never calls it.
     */
    private ExpandableAdapterListener notifyDataSetChangedInterface;
    private int scrollState;
    /**
     * Zero until setCardPosition is called.
     */
    private int cardPosition = 0;
    /**
     * Has no initializer, so unlike the other string fields this reads as null until set.
     */
    private String trackEventName;

    /**
     * Off by default; touched only through its own getter and setter.
     */
    private boolean needRecordAmplitude = false;
    private String tabType = "";
    private String profileType = "";
    private String element = "";
    private String eventName = "";
    private boolean needSetPaddingTop = false;
    private boolean hasPhoto = false;

    /**
     * Static, so it returns the class's serial id without needing an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public int getCardPosition(){
        return cardPosition;
    }
    /**
     * Reading has a side effect: a null status is replaced by middle and stored, so after
     * setCardPositionStatus(null) the next read returns middle and leaves it set.
     */
    public CardPositionStatus getCardPositionStatus() {
        if(cardPositionStatus==null)
        {
            cardPositionStatus=CardPositionStatus.middle;
        }
        return cardPositionStatus;
    }

    public String getElement() {
        return element;
    }

    public String getEventName() {
        return eventName;
    }

    public ExpandableAdapterListener getNotifyDataSetChangedInterface() {
        return notifyDataSetChangedInterface;
    }

    public String getProfileType() {
        return profileType;
    }

    public int getScrollState() {
        return scrollState;
    }

    public String getTabType() {
        return tabType;
    }

    public TapatalkForum getTapatalkForum() {
        return tapatalkForum;
    }

    public String getTapatalkForumId() {
        return tapatalkForumId;
    }

    public String getTrackEventName() {
        return trackEventName;
    }

    public boolean isAnnouncementTopic() {
        return isAnnouncementTopic;
    }

    public boolean isFeedTopic() {
        return isFeedTopic;
    }

    public boolean isFollowedForum() {
        return isFollowedForum;
    }

    /**
     * Backed by the isForumFeedTopic field; this getter and setForumHomeTopic use a different name
     * than the field.
     */
    public boolean isForumHomeTopic() {
        return isForumFeedTopic;
    }
    public boolean isHasPhoto() {
        return hasPhoto;
    }

    public boolean isHiddenActionView() {
        return isHiddenActionView;
    }

    public boolean isHomeCard() {
        return isHomeCard;
    }

    public boolean isHomeSubscribeTab() {
        return isHomeSubscribeTab;
    }

    public boolean isHomeUnreadTab() {
        return isHomeUnreadTab;
    }

    /**
     * The getter and setter keep the field's own "is" prefix, which gives the names isIs2Gstate
     * and setIs2Gstate.
     */
    public boolean isIs2Gstate() {
        return is2Gstate;
    }

    public boolean isNeedRecordAmplitude() {
        return needRecordAmplitude;
    }

    public boolean isNeedSetPaddingTop() {
        return needSetPaddingTop;
    }


    public boolean isObSearchCard() {
        return isObSearchCard;
    }
    public boolean isPostSearchCard() {
        return isPostSearchCard;
    }


    public boolean isProfileCard() {
        return isProfileCard;
    }



    public boolean isSearchTagCard() {
        return isSearchTagCard;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSubForumCard() {
        return isSubForumCard;
    }
    public boolean isSubforumEvent() {
        return isSubforumEvent;
    }

    public boolean isSubscrib() {
        return isSubscrib;
    }

    public boolean isThump() {
        return isThump;
    }

    public boolean isUserFeedTopic() {
        return isUserFeedTopic;
    }


    public void setAnnouncementTopic(boolean isAnnouncementTopic) {
        this.isAnnouncementTopic = isAnnouncementTopic;
    }

    public void setCardPosition(int cardPosition){
        this.cardPosition=cardPosition;
    }
    public void setCardPositionStatus(CardPositionStatus cardPositionStatus) {
        this.cardPositionStatus = cardPositionStatus;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setFeedTopic(boolean isFeedTopic) {
        this.isFeedTopic = isFeedTopic;
    }

    public void setFollowedForum(boolean isFollowedForum) {
        this.isFollowedForum = isFollowedForum;
    }

    /**
     * Writes isForumFeedTopic, the field that isForumHomeTopic reads.
     */
    public void setForumHomeTopic(boolean isForumHomeTopic) {
        this.isForumFeedTopic = isForumHomeTopic;
    }
    public void setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    public void setHiddenActionView(boolean isHiddenActionView) {
        this.isHiddenActionView = isHiddenActionView;
    }


    public void setHomeUnreadTab(boolean isHomeUnreadTab) {
        this.isHomeUnreadTab = isHomeUnreadTab;
    }
    public void setIs2Gstate(boolean state) {
        this.is2Gstate = state;
    }

    /**
     * Like setIsHomeSubscribeTab, setIsObSearchCard and setIsPostSearchCard below, this setter
     * adds "Is" to the name its getter uses, so callers must use these exact names.
     */
    public void setIsHomeCard(boolean isHomeCard) {
        this.isHomeCard = isHomeCard;
    }

    public void setIsHomeSubscribeTab(boolean isHomeSubscribeTab) {
        this.isHomeSubscribeTab = isHomeSubscribeTab;
    }


    public void setIsObSearchCard(boolean isObSearchCard) {
        this.isObSearchCard = isObSearchCard;
    }
    public void setIsPostSearchCard(boolean isPostSearchCard) {
        this.isPostSearchCard = isPostSearchCard;
    }


    public void setNeedRecordAmplitude(boolean needRecordAmplitude) {
        this.needRecordAmplitude = needRecordAmplitude;
    }
    public void setNeedSetPaddingTop(boolean needSetPaddingTop) {
        this.needSetPaddingTop = needSetPaddingTop;
    }

    public void setNotifyDataSetChangedInterface(ExpandableAdapterListener notifyDataSetChangedInterface) {
        this.notifyDataSetChangedInterface = notifyDataSetChangedInterface;
    }


    public void setProfileCard(boolean isProfileCard) {
        this.isProfileCard = isProfileCard;
    }
    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    /**
     * Stores any int; nothing here checks it against a set of scroll states.
     */
    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }


    public void setSearchTagCard(boolean isSearchTagCard) {
        this.isSearchTagCard = isSearchTagCard;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSubForumCard(boolean isSubForumCard) {
        this.isSubForumCard = isSubForumCard;
    }


    public void setSubforumEvent(boolean isSubforumEvent) {
        this.isSubforumEvent = isSubforumEvent;
    }

    public void setSubscrib(boolean isSubscrib) {
        this.isSubscrib = isSubscrib;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setTapatalkForum(TapatalkForum tapatalkForum) {
        this.tapatalkForum = tapatalkForum;
    }

    public void setTapatalkForumId(String tapatalkForumId) {
        this.tapatalkForumId = tapatalkForumId;
    }


    public void setThump(boolean isThump) {
        this.isThump = isThump;
    }

    /**
     * Accepts null, which is also the value before any call.
     */
    public void setTrackEventName(String trackEventName) {
        this.trackEventName = trackEventName;
    }

    public void setUserFeedTopic(boolean isUserFeedTopic) {
        this.isUserFeedTopic = isUserFeedTopic;
    }

}
