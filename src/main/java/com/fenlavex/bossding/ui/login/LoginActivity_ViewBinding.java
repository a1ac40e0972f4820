/*
 * Finds LoginActivity's nine views by id, stores them in its fields, and sets them all back to
 * null on unbind. The one-argument constructor searches the window's decor view, so it must run
 * after the activity has set its content view.
 */
package com.fenlavex.bossding.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;

/**
 * Fills and clears LoginActivity's view fields. The click listeners are set by the activity itself.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type; the
    // quoted string names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'back'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'password'", EditText.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'forgetPassword'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'login'", TextView.class);
    target.wxLogin = Utils.findRequiredViewAsType(source, R.id.tv_wx_login, "field 'wxLogin'", TextView.class);
    target.tvUserContract = Utils.findRequiredViewAsType(source, R.id.tv_user_contract1, "field 'tvUserContract'", TextView.class);
    target.tvUserPrivate = Utils.findRequiredViewAsType(source, R.id.tv_user_private1, "field 'tvUserPrivate'", TextView.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.check_view, "field 'checkIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled after the first unbind, so a second call throws rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.phone = null;
    target.password = null;
    target.forgetPassword = null;
    target.login = null;
    target.wxLogin = null;
    target.tvUserContract = null;
    target.tvUserPrivate = null;
    target.checkIv = null;
  }
}
