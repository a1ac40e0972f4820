/*
 * Fills and clears the WealthFragment fields that carry @BindView. The constructor looks up
 * thirteen views by id under the given root, the fragment's inflated layout, and stores each in
 * its field; unbind sets all of them back to null.
 */
package com.fenlavex.bossding.ui.square;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;

public class WealthFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks bindings already cleared.
   */
  private WealthFragment target;

  public WealthFragment_ViewBinding(WealthFragment target, View source) {
    this.target = target;

    // Each lookup throws if no view with the id exists under source or if it is not of the stated
    // class, and the message names the field; a layout missing one of these ids fails when the
    // view is bound, not later.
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
    WealthFragment target = this.target;
    // Calling unbind a second time throws instead of clearing the fields twice; WealthFragment
    // calls it once per onDestroyView, and a later onCreateView binds again through a new
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the podium, tab and list fields are null, so WealthFragment code that touches
    // them after onDestroyView would throw NullPointerException.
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
