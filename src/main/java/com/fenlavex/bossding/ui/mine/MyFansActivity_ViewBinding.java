/*
 * Binds the fans screen's refresh layout and list by id into the activity's fields, and sets them
 * to null on unbind. The one-argument constructor looks them up in the window's decor view.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFansActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyFansActivity target;

  public MyFansActivity_ViewBinding(MyFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup fails, naming the quoted field, if the id is missing or the view's class does not
    // match.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFansActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
