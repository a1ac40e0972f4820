/*
 * Finds each of DailyCheckActivity's four bound views by id under a root view, casts it to the
 * declared type and stores it in the matching field. unbind nulls those fields again and drops the
 * reference to the activity.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;

public class DailyCheckActivity_ViewBinding implements Unbinder {
  private DailyCheckActivity target;

  public DailyCheckActivity_ViewBinding(DailyCheckActivity target) {
    // With only the activity given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public DailyCheckActivity_ViewBinding(DailyCheckActivity target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.checkDays = Utils.findRequiredViewAsType(source, R.id.tv_check_days, "field 'checkDays'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'check'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DailyCheckActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.checkDays = null;
    target.check = null;
    target.recyclerView = null;
  }
}
