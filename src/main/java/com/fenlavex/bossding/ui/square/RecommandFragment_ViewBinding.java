/*
 * Binds RecommandFragment's refresh layout, grid and empty-state image from the inflated fragment
 * view and nulls them on unbind. There is only the two-argument constructor, since a fragment's
 * views live under the view passed in rather than under the activity window.
 */
package com.fenlavex.bossding.ui.square;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecommandFragment_ViewBinding implements Unbinder {
  private RecommandFragment target;

  @UiThread
  public RecommandFragment_ViewBinding(RecommandFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.empty = null;
  }
}
