/*
 * Looks up the balance text, refresh layout, recycler view and empty image of MyIncomeActivity and
 * stores them in its fields, on top of what the base binding binds. unbind nulls these four fields
 * and then lets the base class clear its own.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyIncomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyIncomeActivity target;

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target, View source) {
    // The base binding runs first, so the base class's views are bound before this class's fields.
    super(target, source);

    this.target = target;

    target.balance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'balance'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'empty'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyIncomeActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.empty = null;

    super.unbind();
  }
}
