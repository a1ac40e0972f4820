/*
 * Binds LaunchActivity's launchImage to the iv_launch view inside a source view, failing at
 * construction if it is missing or not an ImageView. unbind clears the field and throws if called
 * a second time.
 */
package com.fenlavex.bossding.ui.launch;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // Searching the decor view covers the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    target.launchImage = Utils.findRequiredViewAsType(source, R.id.iv_launch, "field 'launchImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.launchImage = null;
  }
}
