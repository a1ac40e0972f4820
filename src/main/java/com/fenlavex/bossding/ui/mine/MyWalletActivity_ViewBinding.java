/*
 * Looks up the seven MyWalletActivity views by id and stores them in its fields, and nulls them in
 * unbind. There is no base binding, so the activity itself binds this in onCreate and calls unbind
 * in onDestroy.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Looks views up from the window's decor view, so it is only valid after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view has another type, and the description
    // string names the field.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'back'", ImageView.class);
    target.bill = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'bill'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'balance'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'agree'", CheckBox.class);
    target.charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'charge'", TextView.class);
    target.chargePro = Utils.findRequiredViewAsType(source, R.id.tv_charge_pro, "field 'chargePro'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Unbinding a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.bill = null;
    target.balance = null;
    target.recyclerView = null;
    target.agree = null;
    target.charge = null;
    target.chargePro = null;
  }
}
