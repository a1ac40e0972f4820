/*
 * Binds the activity's four input and submit views by id from a root view into its package-private
 * fields, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the root.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity_ViewBinding;

public class ModifyPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyPasswordActivity target;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // If the id is missing or the view is not of the given class, the lookup fails and names the
    // quoted field.
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'oldPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.et_input_new_password, "field 'newPassword'", EditText.class);
    target.passwordAgain = Utils.findRequiredViewAsType(source, R.id.et_input_new_password_again, "field 'passwordAgain'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassword = null;
    target.newPassword = null;
    target.passwordAgain = null;
    target.submit = null;

    super.unbind();
  }
}
