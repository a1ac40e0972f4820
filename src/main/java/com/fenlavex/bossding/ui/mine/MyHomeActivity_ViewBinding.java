/*
 * Looks up the eight views of MyHomeActivity by id and stores them in its package-visible fields,
 * then nulls them again in unbind. It has no base binding, so the activity's onCreate binds this
 * and calls unbind itself in onDestroy.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;

public class MyHomeActivity_ViewBinding implements Unbinder {
  private MyHomeActivity target;

  @UiThread
  public MyHomeActivity_ViewBinding(MyHomeActivity target) {
    // Without an explicit root, views are found from the window's decor view. This needs
    // setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHomeActivity_ViewBinding(MyHomeActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup fail. The description string
    // names the field it was meant for.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'title'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'rightTitle'", TextView.class);
    target.roomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'roomTitle'", TextView.class);
    target.roomInfo = Utils.findRequiredViewAsType(source, R.id.tv_room_info, "field 'roomInfo'", TextView.class);
    target.roomCover = Utils.findRequiredViewAsType(source, R.id.iv_room_cover, "field 'roomCover'", ImageView.class);
    target.roomBg = Utils.findRequiredViewAsType(source, R.id.iv_room_bg, "field 'roomBg'", ImageView.class);
    target.enterRoom = Utils.findRequiredViewAsType(source, R.id.tv_enter_room, "field 'enterRoom'", TextView.class);
  }

  @Override
  public void unbind() {
    MyHomeActivity target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rightTitle = null;
    target.roomTitle = null;
    target.roomInfo = null;
    target.roomCover = null;
    target.roomBg = null;
    target.enterRoom = null;
  }
}
