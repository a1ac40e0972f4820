package com.fenlavex.bossding.common;

import com.fenlavex.bossding.beans.LoginBean;
import com.fenlavex.bossding.entity.LoginData;

import org.litepal.LitePal;

/**
 * The signed-in user: the one LoginData row stored at login.
 */
public class UserManager {

    /** The stored user, or null when nobody is signed in. */
    public static LoginData getUser() {
        return LitePal.findFirst(LoginData.class);
    }

    /** Stores a login reply as the one LoginData row, as LoginActivity does. */
    public static void save(LoginBean.DataBean data) {
        // Every field comes from the reply. download_url stays unset.
        LoginData loginData = new LoginData();
        loginData.setId(data.getId());
        loginData.setHeadimgurl(data.getHeadimgurl());
        loginData.setNickname(data.getNickname());
        loginData.setSex(data.getSex());
        loginData.setBirthday(data.getBirthday());
        loginData.setPhone(data.getPhone());
        loginData.setRy_uid(data.getRy_uid());
        loginData.setRy_token(data.getRy_token());
        loginData.setContext(data.getContext());
        loginData.setIs_teenagers(data.getIs_teenagers());
        loginData.setToken(data.getToken());
        loginData.setUser_id(data.getUser_id());
        loginData.setCreatetime(data.getCreatetime());
        loginData.setExpiretime(data.getExpiretime());
        loginData.setExpires_in(data.getExpires_in());
        loginData.setAge(data.getAge());
        loginData.setIs_reg(data.getIs_reg());
        // Deleting before saving keeps exactly one row, so findFirst returns this login. Deleting
        // after saving would remove it too.
        LitePal.deleteAll(LoginData.class);
        loginData.save();
    }

    /**
     * After this, getUser() returns null until the next save.
     */
    public static void Logout() {
        LitePal.deleteAll(LoginData.class);
    }
}
