/*
 * Fills ChatMoreActivity's five bound view fields and clears them on unbind. The one-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.fenlavex.bossding.ui.square;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;

public class ChatMoreActivity_ViewBinding implements Unbinder {
  private ChatMoreActivity target;

  public ChatMoreActivity_ViewBinding(ChatMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatMoreActivity_ViewBinding(ChatMoreActivity target, View source) {
    this.target = target;

    // blank is declared as a plain View, so no type check is needed.
    target.blank = Utils.findRequiredView(source, R.id.blank, "field 'blank'");
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'report'", LinearLayout.class);
    target.roomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'roomInfo'", LinearLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'share'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatMoreActivity target = this.target;
    // Calling unbind twice throws. The target is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blank = null;
    target.close = null;
    target.report = null;
    target.roomInfo = null;
    target.share = null;
  }
}
