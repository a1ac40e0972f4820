/*
 * Looks up SquareFragment's search icon, tab indicator and view pager in the inflated layout,
 * stores them in its fields, and clears them on unbind. findRequiredViewAsType fails when an id is
 * absent or the view is of another type, so the layout must hold all three.
 */
package com.fenlavex.bossding.ui.homepage;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Fills and clears SquareFragment's view fields.
 */
public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  public SquareFragment_ViewBinding(SquareFragment target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'search'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SquareFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.indicator = null;
    target.viewPager = null;
  }
}
