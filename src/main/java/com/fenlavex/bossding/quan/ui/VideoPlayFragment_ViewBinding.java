/*
 * Binds the player view into VideoPlayFragment's plv field and forwards taps on the back icon to
 * the fragment's onClick; unbind nulls plv and detaches that listener.
 */
package com.fenlavex.bossding.quan.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoPlayFragment_ViewBinding implements Unbinder {
  private VideoPlayFragment target;

  private View backView;

  /**
   * There is no window-based constructor here; the root view to search must be passed in.
   */
  public VideoPlayFragment_ViewBinding(final VideoPlayFragment target, View source) {
    this.target = target;

    View view;
    target.plv = Utils.findRequiredViewAsType(source, R.id.plv, "field 'plv'", PLVideoTextureView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    // Kept so unbind can remove the listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayFragment target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
