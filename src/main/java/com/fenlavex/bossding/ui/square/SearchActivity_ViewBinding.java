/*
 * Fills and clears the SearchActivity fields that carry @BindView. The constructor looks up each
 * view by id under a root view and stores it in the matching field, and unbind sets them back to
 * null.
 */
package com.fenlavex.bossding.ui.square;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.widget.SearchEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // When only the activity is given, the window's decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // A view missing under the id, or not of the stated class, makes the lookup throw, naming the
    // field in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'back'", ImageView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", SearchEditText.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tips'", TextView.class);
    target.resultRecycle = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'resultRecycle'", RecyclerView.class);
    target.historyRecycle = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'historyRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.query = null;
    target.tips = null;
    target.resultRecycle = null;
    target.historyRecycle = null;
  }
}
