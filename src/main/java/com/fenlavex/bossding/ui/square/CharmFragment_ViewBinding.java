/*
 * Fills the @BindView fields of CharmFragment from its inflated layout and clears them again on
 * unbind. CharmFragment gets this binder from ButterKnife.bind(this, mView) in onCreateView and
 * calls unbind in onDestroyView.
 */
package com.fenlavex.bossding.ui.square;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;

public class CharmFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks bindings that have already been cleared.
   */
  private CharmFragment target;

  public CharmFragment_ViewBinding(CharmFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException when the id is missing from the layout or the
    // view has another type. The quoted field name appears only in that message.
    target.oneHead = Utils.findRequiredViewAsType(source, R.id.one_head_iv, "field 'oneHead'", ImageView.class);
    target.twoHead = Utils.findRequiredViewAsType(source, R.id.two_head_iv, "field 'twoHead'", ImageView.class);
    target.threeHead = Utils.findRequiredViewAsType(source, R.id.three_head_iv, "field 'threeHead'", ImageView.class);
    target.oneID = Utils.findRequiredViewAsType(source, R.id.one_chat_number_tv, "field 'oneID'", TextView.class);
    target.oneGold = Utils.findRequiredViewAsType(source, R.id.one_gold_tv, "field 'oneGold'", TextView.class);
    target.twoID = Utils.findRequiredViewAsType(source, R.id.two_chat_number_tv, "field 'twoID'", TextView.class);
    target.twoGold = Utils.findRequiredViewAsType(source, R.id.two_gold_tv, "field 'twoGold'", TextView.class);
    target.threeID = Utils.findRequiredViewAsType(source, R.id.three_chat_number_tv, "field 'threeID'", TextView.class);
    target.threeGold = Utils.findRequiredViewAsType(source, R.id.three_gold_tv, "field 'threeGold'", TextView.class);
    target.dayRank = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayRank'", TextView.class);
    target.weekRank = Utils.findRequiredViewAsType(source, R.id.week_tv, "field 'weekRank'", TextView.class);
    target.monthRank = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthRank'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CharmFragment target = this.target;
    // A second unbind fails at once instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any use of the fragment's view fields throws a NullPointerException.
    // A late rank callback would hit this, which is why the presenter is detached first.
    target.oneHead = null;
    target.twoHead = null;
    target.threeHead = null;
    target.oneID = null;
    target.oneGold = null;
    target.twoID = null;
    target.twoGold = null;
    target.threeID = null;
    target.threeGold = null;
    target.dayRank = null;
    target.weekRank = null;
    target.monthRank = null;
    target.recyclerView = null;
  }
}
