/*
 * Binds the list and the refresh layout of the dynamics screen into UserSelfActiveActivity's
 * fields, and unbind clears them again; no click listeners are set here.
 */
package com.fenlavex.bossding.quan.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserSelfActiveActivity_ViewBinding implements Unbinder {
  private UserSelfActiveActivity target;

  public UserSelfActiveActivity_ViewBinding(UserSelfActiveActivity target) {
    // Searches the whole window, through its decor view, for both ids.
    this(target, target.getWindow().getDecorView());
  }

  public UserSelfActiveActivity_ViewBinding(UserSelfActiveActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or has another type, and the
    // message names the field.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserSelfActiveActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshLayout = null;
  }
}
