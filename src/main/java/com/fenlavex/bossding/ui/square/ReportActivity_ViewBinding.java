/*
 * Binds ReportActivity's category grid, message field, submit button and expand button on top of
 * the bindings of BaseActivity_ViewBinding, and clears them on unbind. The single-argument
 * constructor searches the window's decor view, so it needs the content view already set.
 */
package com.fenlavex.bossding.ui.square;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity_ViewBinding;

public class ReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    // The base class binds its own fields from the same source before this class adds its four.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_report_type, "field 'recyclerView'", RecyclerView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'submit'", TextView.class);
    target.expand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'expand'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.message = null;
    target.submit = null;
    target.expand = null;

    // The base bindings are released last, after this class's fields, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
