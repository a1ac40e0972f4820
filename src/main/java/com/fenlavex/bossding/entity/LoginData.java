/*
 * One persisted row holding the signed-in user's login reply. UserManager.save copies each reply
 * field except download_url into a new instance, deletes every stored row, then saves, so that
 * path leaves one row for reads to return; Logout deletes it. Other classes take the current
 * sender's id from user_id and the name from nickname here.
 */
package com.fenlavex.bossding.entity;

import org.litepal.crud.LitePalSupport;

/**
 * The signed-in user, one row stored with LitePal. UserManager.getUser() reads it.
 */
public class LoginData extends LitePalSupport {
    /**
     * id and user_id are separate columns both filled from the reply; RoomMessageEntity and
     * BaseActivity identify the user by user_id, not id.
     */
    private int id;
    private String headimgurl;
    private String nickname;
    private int sex;
    private String birthday;
    private String phone;
    private String ry_uid;
    private String ry_token;
    private String context;
    /**
     * is_teenagers and is_reg are int flags copied unchanged from the reply.
     */
    private int is_teenagers;
    /**
     * token is copied from the login reply as is; nothing here checks it against expiretime.
     */
    private String token;
    private int user_id;
    /**
     * createtime, expiretime and expires_in are longs, wide enough for epoch values;
     * UserManager.save copies them without conversion.
     */
    private long createtime;
    private long expiretime;
    private long expires_in;
    private int age;
    private int is_reg;
    /**
     * UserManager.save never sets this, so a row saved at login holds null here until a caller
     * uses setDownload_url.
     */
    private String download_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRy_uid() {
        return ry_uid;
    }

    public void setRy_uid(String ry_uid) {
        this.ry_uid = ry_uid;
    }

    public String getRy_token() {
        return ry_token;
    }

    public void setRy_token(String ry_token) {
        this.ry_token = ry_token;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getIs_teenagers() {
        return is_teenagers;
    }

    public void setIs_teenagers(int is_teenagers) {
        this.is_teenagers = is_teenagers;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(long expiretime) {
        this.expiretime = expiretime;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIs_reg() {
        return is_reg;
    }

    public void setIs_reg(int is_reg) {
        this.is_reg = is_reg;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
