/*
 * Binds ActiveCommentActivity's list, refresh layout, counter text and comment input to views
 * found under a source view, and sends clicks on the top and send views to the activity's onClick.
 * unbind reverses all of it, clearing the activity's fields and both click listeners, and may run
 * only once.
 */
package com.fenlavex.bossding.quan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActiveCommentActivity_ViewBinding implements Unbinder {
  private ActiveCommentActivity target;

  private View topView;

  private View sendView;

  @UiThread
  public ActiveCommentActivity_ViewBinding(ActiveCommentActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveCommentActivity_ViewBinding(final ActiveCommentActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'mCommentEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_v, "method 'onClick'");
    // Kept so unbind can detach the listener later.
    topView = view;
    // Debouncing drops taps in quick succession; both views share target.onClick, so it must tell
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_iv, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveCommentActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshLayout = null;
    target.mNumberTv = null;
    target.mCommentEt = null;

    topView.setOnClickListener(null);
    topView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
