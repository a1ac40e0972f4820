/*
 * Binds ForgetPasswordActivity's five input and action views inside a source view, after the
 * superclass binding has handled BaseActivity's own bindings. A missing or wrongly typed view
 * fails at construction. unbind clears this class's fields first and then delegates to the
 * superclass, throwing if the binding was already cleared.
 */
package com.fenlavex.bossding.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPasswordActivity target;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    // Runs first, so the base-class bindings exist before the subclass fields are filled.
    super(target, source);

    // This target field belongs to this class and is separate from the one the superclass keeps.
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'password'", EditText.class);
    target.verCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'verCode'", EditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'sendCode'", TextView.class);
    target.modify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'modify'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.password = null;
    target.verCode = null;
    target.sendCode = null;
    target.modify = null;

    // Clears the base-class bindings last, after this class's fields.
    super.unbind();
  }
}
