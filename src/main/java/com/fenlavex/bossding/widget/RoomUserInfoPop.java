/*
 * A focusable, full-width popup built from pop_room_user_info. Each setter writes one field into
 * its view, looking the view up in the content view on every call. The close, follow and homepage
 * views are handed out so the room can attach its own click handling. The popup holds no user data
 * of its own.
 */
package com.fenlavex.bossding.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.utils.GlideUtil;

/**
 * A user's card in a room: avatar, name, sex, age, ID, fans, follows, wealth and charm levels, follow and homepage.
 */
public class RoomUserInfoPop extends PopupWindow {
    private final Context context;

    public RoomUserInfoPop(Context context) {
        // The last argument makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.pop_room_user_info, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Kept only for Glide's avatar loading.
        this.context = context;
    }

    /**
     * The id must belong to a TextView, or the cast throws ClassCastException.
     */
    private void text(int id, String text) {
        ((TextView) getContentView().findViewById(id)).setText(text);
    }

    public void setUserImage(String url) {
        GlideUtil.loadCircleImageView(context, url, (ImageView) getContentView().findViewById(R.id.iv_user_image));
    }

    public void setUserName(String name) {
        text(R.id.tv_user_name, name);
    }

    public void setUserSex(int sex) {
        ((ImageView) getContentView().findViewById(R.id.iv_user_sex)).setImageResource(sex == 1 ? R.mipmap.male : R.mipmap.female);
    }

    public void setUserAge(String age) {
        text(R.id.tv_user_age, age);
    }

    public void setUserId(String id) {
        // For example, id "10086" is shown as "ID:10086".
        text(R.id.tv_user_id, "ID:" + id);
    }

    public void setUserFans(String fans) {
        text(R.id.tv_user_fans, fans);
    }

    public void setUserFollow(String follows) {
        text(R.id.tv_user_follow, follows);
    }

    public void setUserRich(String level) {
        // The level is shown after a fixed label, for example "财富等级 5".
        text(R.id.tv_user_rich, "财富等级 " + level);
    }

    public void setUserStar(String level) {
        text(R.id.tv_user_star, "魅力等级 " + level);
    }

    public View getClose() {
        return getContentView().findViewById(R.id.iv_close);
    }

    public TextView getBtnFollow() {
        // Returned as a TextView, so the caller can also change its label.
        return getContentView().findViewById(R.id.tv_follow);
    }

    public View getBtnHomepage() {
        return getContentView().findViewById(R.id.tv_homepage);
    }
}
