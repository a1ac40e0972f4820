/*
 * Binds the verification screen's three text inputs, three photo slots and submit button by id
 * after the base binding, and clears the same seven fields on unbind so the activity no longer
 * points at its views.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity_ViewBinding;

public class HostCertificationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HostCertificationActivity target;

  public HostCertificationActivity_ViewBinding(HostCertificationActivity target) {
    // Searches the activity's decor view, so the ids must come from its own content.
    this(target, target.getWindow().getDecorView());
  }

  public HostCertificationActivity_ViewBinding(HostCertificationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each id must exist and be of the named widget type, otherwise the lookup fails with the
    // quoted field name.
    target.realName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'realName'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'phone'", EditText.class);
    target.IDCardNumber = Utils.findRequiredViewAsType(source, R.id.et_input_Id, "field 'IDCardNumber'", EditText.class);
    target.IDCardHead = Utils.findRequiredViewAsType(source, R.id.iv_id_head, "field 'IDCardHead'", ImageView.class);
    target.IDCardBack = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'IDCardBack'", ImageView.class);
    target.holdIDCard = Utils.findRequiredViewAsType(source, R.id.iv_hold_id, "field 'holdIDCard'", ImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    HostCertificationActivity target = this.target;
    // The target is nulled first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realName = null;
    target.phone = null;
    target.IDCardNumber = null;
    target.IDCardHead = null;
    target.IDCardBack = null;
    target.holdIDCard = null;
    target.submit = null;

    // Base-class views are cleared after this class's own.
    super.unbind();
  }
}
