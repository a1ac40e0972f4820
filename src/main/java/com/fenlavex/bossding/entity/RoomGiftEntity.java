/*
 * Plain data holder for one gift event: what was given (id, name, image, count, type) and by whom
 * (id, name, image). Setters let it be filled field by field, including by a JSON mapper, and
 * since every field is a String, boxed or primitive, the whole object serializes.
 */
package com.fenlavex.bossding.entity;

import java.io.Serializable;

/**
 * A gift given in a chat room (giftType 2: a gift that buys the link seat), carried over the RTM gift channel as JSON
 * and handed back by the gift panel.
 */
public class RoomGiftEntity implements Serializable {
    /**
     * giftId and userId are boxed Integers, so an unset id stays null rather than reading as 0.
     */
    private Integer giftId;
    private String giftName;
    private String giftImg;
    /**
     * giftNum and giftType are primitives and read 0 when never set.
     */
    private int giftNum;
    private int giftType;
    private Integer userId;
    private String userName;
    private String userImg;

    public Integer getGiftId() {
        return giftId;
    }

    public void setGiftId(Integer giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
