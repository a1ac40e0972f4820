/*
 * Binds the balance screen's list, refresh layout and empty-data image by id into the activity's
 * fields, and sets them to null on unbind. The one-argument constructor looks them up in the
 * window's decor view.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyBalanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyBalanceActivity target;

  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBalanceActivity_ViewBinding(MyBalanceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view has a different
    // class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.iv_empty_data, "field 'empty'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyBalanceActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.empty = null;

    super.unbind();
  }
}
