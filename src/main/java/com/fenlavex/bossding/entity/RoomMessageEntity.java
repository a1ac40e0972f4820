/*
 * One chat-room message, built locally or decoded from RTM JSON. Locally built messages chain
 * through the one-argument constructor, which stamps the sender from the stored login; the
 * RTM-wrapping constructors instead keep the raw RtmMessage, which the JSON mapper skips. Every
 * field but message has a setter so the mapper can fill a decoded message.
 */
package com.fenlavex.bossding.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenlavex.bossding.common.UserManager;

import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

/**
 * A chat room message (type: 0 chat, 1/2 entered, 3/4 on the mic, 5/6 off the mic, 7 renewed, 8 gift, 9 welcome,
 * 11 the host left, 99 member count), carried over RTM as JSON. The constructors that take no RTM message fill the
 * sender from the signed-in user; an image's RTM message stays out of the JSON.
 */
public class RoomMessageEntity {
    private int type;
    private String msg;
    private int userId;
    private String userName;
    private String headImageUrl;
    private int remainTime;
    private String giftName;
    private String giftUrl;
    /**
     * cacheFile has a getter and setter and no exclusion, so unlike message it is part of the
     * JSON.
     */
    private String cacheFile;
    private RtmMessage message;

    /**
     * Lets the JSON mapper create an empty instance and fill it through the setters; the sender is
     * not stamped here.
     */
    public RoomMessageEntity() {
    }

    public RoomMessageEntity(int type) {
        this.type = type;
        // Queries the stored login row on each construction; when nobody is signed in, userId
        // stays 0 and userName null.
        LoginData user = UserManager.getUser();
        if (user != null) {
            userId = user.getUser_id();
            userName = user.getNickname();
        }
    }

    public RoomMessageEntity(int type, String msg) {
        this(type);
        this.msg = msg;
    }

    public RoomMessageEntity(int type, int remainTime) {
        this(type);
        this.remainTime = remainTime;
    }

    public RoomMessageEntity(int type, int remainTime, String headImageUrl) {
        // Chains through the (type, remainTime) form, so new RoomMessageEntity(3, 60, url) sets
        // type 3, remainTime 60, the signed-in sender, then headImageUrl.
        this(type, remainTime);
        this.headImageUrl = headImageUrl;
    }

    /**
     * Differs from the (int, String) text form only by a second String; the order is gift name,
     * then gift URL.
     */
    public RoomMessageEntity(int type, String giftName, String giftUrl) {
        this(type);
        this.giftName = giftName;
        this.giftUrl = giftUrl;
    }

    /**
     * Keeps only the RTM message; type, sender and text stay at their defaults.
     */
    public RoomMessageEntity(RtmMessage message) {
        this.message = message;
    }

    /**
     * Sender comes from the arguments, not the stored user; type is left 0, so it reads as chat.
     */
    public RoomMessageEntity(RtmImageMessage message, int userId, String userName) {
        this.message = message;
        this.userId = userId;
        this.userName = userName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getCacheFile() {
        return cacheFile;
    }

    public void setCacheFile(String cacheFile) {
        this.cacheFile = cacheFile;
    }

    /**
     * Excluded from JSON in both directions, so a decoded message has null here and the RTM object
     * never reaches the wire.
     */
    @JSONField(serialize = false, deserialize = false)
    public RtmMessage getMessage() {
        return message;
    }
}
