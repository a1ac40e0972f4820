/*
 * Binds 29 view fields of ChatRoomActivity from its window and nulls the same 29 on unbind. The
 * one-argument constructor searches the decor view, and the other takes any root view to search.
 */
package com.fenlavex.bossding.ui.square;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;

public class ChatRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means bindings are already cleared.
   */
  private ChatRoomActivity target;

  /**
   * The decor view holds the activity's content only after its layout is set. Binding earlier
   * makes the first required lookup throw.
   */
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatRoomActivity_ViewBinding(ChatRoomActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an IllegalStateException that names the field.
    // The description string is used only for that message.
    target.offset = Utils.findRequiredViewAsType(source, R.id.ll_need_offset, "field 'offset'", LinearLayout.class);
    target.roomBg = Utils.findRequiredViewAsType(source, R.id.iv_room_bg, "field 'roomBg'", ImageView.class);
    target.bigImage = Utils.findRequiredViewAsType(source, R.id.big_image, "field 'bigImage'", ImageView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.civ_user_image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.onlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'onlineNum'", TextView.class);
    target.isFollow = Utils.findRequiredViewAsType(source, R.id.tv_is_follow, "field 'isFollow'", TextView.class);
    // ChatMoreActivity also binds iv_close, but each binder searches only its own activity's
    // window, so the two never clash.
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.announcement = Utils.findRequiredViewAsType(source, R.id.iv_announcement, "field 'announcement'", ImageView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    // The three rank images are bound one by one, with no list or array tying them together.
    target.rankFirst = Utils.findRequiredViewAsType(source, R.id.civ_rank_first, "field 'rankFirst'", ImageView.class);
    target.rankSecond = Utils.findRequiredViewAsType(source, R.id.civ_rank_second, "field 'rankSecond'", ImageView.class);
    target.rankThird = Utils.findRequiredViewAsType(source, R.id.civ_rank_third, "field 'rankThird'", ImageView.class);
    // Binding only assigns the two RecyclerViews. No layout manager or adapter is set here.
    target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_room_message, "field 'messageRecyclerView'", RecyclerView.class);
    target.giftRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_room_gift, "field 'giftRecyclerView'", RecyclerView.class);
    target.turntable = Utils.findRequiredViewAsType(source, R.id.iv_lucky_turntable, "field 'turntable'", ImageView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.rl_timer, "field 'timer'", RelativeLayout.class);
    target.countdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'countdownTime'", TextView.class);
    target.llSendMessage = Utils.findRequiredViewAsType(source, R.id.ll_send_message, "field 'llSendMessage'", LinearLayout.class);
    // tv_turn_mic and iv_turn_mic are different ids that share a suffix. Swapping them would fail
    // the type check, because a TextView cannot go into an ImageView field.
    target.upMic = Utils.findRequiredViewAsType(source, R.id.tv_turn_mic, "field 'upMic'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'more'", ImageView.class);
    target.micTurnOn = Utils.findRequiredViewAsType(source, R.id.iv_turn_mic, "field 'micTurnOn'", ImageView.class);
    target.broadcaster = Utils.findRequiredViewAsType(source, R.id.iv_live_broadcaster, "field 'broadcaster'", ImageView.class);
    target.audience = Utils.findRequiredViewAsType(source, R.id.iv_live_audience, "field 'audience'", ImageView.class);
    target.broadcasterLink = Utils.findRequiredViewAsType(source, R.id.iv_broadcaster_link, "field 'broadcasterLink'", ImageView.class);
    target.audienceLink = Utils.findRequiredViewAsType(source, R.id.iv_audience_link, "field 'audienceLink'", ImageView.class);
    target.audienceName = Utils.findRequiredViewAsType(source, R.id.tv_audience_name, "field 'audienceName'", TextView.class);
    target.liveState = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'liveState'", TextView.class);
    target.gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'gift'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatRoomActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are nulled in the order they were assigned. Any field added to the constructor must
    // also be nulled here, or the activity keeps holding that view after unbind.
    target.offset = null;
    target.roomBg = null;
    target.bigImage = null;
    target.userImage = null;
    target.userName = null;
    target.onlineNum = null;
    target.isFollow = null;
    target.close = null;
    target.announcement = null;
    target.llRank = null;
    target.rankFirst = null;
    target.rankSecond = null;
    target.rankThird = null;
    target.messageRecyclerView = null;
    target.giftRecyclerView = null;
    target.turntable = null;
    target.timer = null;
    target.countdownTime = null;
    target.llSendMessage = null;
    target.upMic = null;
    target.more = null;
    target.micTurnOn = null;
    target.broadcaster = null;
    target.audience = null;
    target.broadcasterLink = null;
    target.audienceLink = null;
    target.audienceName = null;
    target.liveState = null;
    target.gift = null;
  }
}
