/*
 * Binds PhotoActivity's mContentPv PhotoView from the content_pv id, using the window's decor view
 * when no source view is passed. unbind clears the field and throws IllegalStateException on any
 * call after the first.
 */
package com.fenlavex.bossding.quan.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    target.mContentPv = Utils.findRequiredViewAsType(source, R.id.content_pv, "field 'mContentPv'", PhotoView.class);
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentPv = null;
  }
}
