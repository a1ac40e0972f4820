/*
 * Binds RoomInfoActivity's six view fields, the close icon, the user row, the avatar and three
 * text views, to the views with matching ids, and nulls them on unbind. Each lookup throws at bind
 * time if its view is missing or of another type.
 */
package com.fenlavex.bossding.ui.square;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;

public class RoomInfoActivity_ViewBinding implements Unbinder {
  private RoomInfoActivity target;

  @UiThread
  public RoomInfoActivity_ViewBinding(RoomInfoActivity target) {
    // Looks in the window's decor view, so the activity must have set its content view first, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomInfoActivity_ViewBinding(RoomInfoActivity target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.roomInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'roomInfo'", LinearLayout.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'userInfo'", TextView.class);
    target.roomTips = Utils.findRequiredViewAsType(source, R.id.tv_room_tips, "field 'roomTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later unbind into the exception above rather than a silent
    // second clear.
    this.target = null;

    target.close = null;
    target.roomInfo = null;
    target.userImage = null;
    target.userName = null;
    target.userInfo = null;
    target.roomTips = null;
  }
}
