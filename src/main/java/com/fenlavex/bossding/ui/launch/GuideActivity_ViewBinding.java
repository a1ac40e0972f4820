/*
 * Looks up GuideActivity's three bound views inside a source view and stores them in its fields,
 * failing at construction if any id is missing or has the wrong type. unbind nulls the fields and
 * drops the target.
 */
package com.fenlavex.bossding.ui.launch;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // The one-argument form searches the window's decor view, so every view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.btn_skip_video = Utils.findRequiredViewAsType(source, R.id.btn_skip_video, "field 'btn_skip_video'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.guide_indicator, "field 'indicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // The target is cleared on the first call, so unbinding twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_skip_video = null;
    target.viewPager = null;
    target.indicator = null;
  }
}
