/*
 * Looks up the two title-bar views in a source view, stores them into a BaseActivity, and clears
 * them once. The constructor must run before unbind, and a second unbind throws.
 */
package com.fenlavex.bossding.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;

/**
 * Binds BaseActivity's title bar. The subclasses' bindings extend it.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // Setting target to null before clearing the views makes unbind one-shot: a second call finds
    // null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
  }
}
