/*
 * Links SettingActivity's annotated fields to views in its layout and releases them again. The
 * one-argument constructor uses the window's decor view as the view root; the two-argument one
 * lets the parent binding run first, then looks up each id, checks its type and stores it in the
 * matching field. unbind may be called only once: it clears target before anything else, so a
 * second call throws, and it nulls every field before the parent releases its own.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        super(target, source);

        this.target = target;

        // The quoted name only appears in the exception raised when the id is absent from the
        // layout or holds another view type.
        target.modifyPwd = Utils.findRequiredViewAsType(source, R.id.modify_pwd, "field 'modifyPwd'", RelativeLayout.class);
        target.protocol = Utils.findRequiredViewAsType(source, R.id.protocol, "field 'protocol'", RelativeLayout.class);
        target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", RelativeLayout.class);
        target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", RelativeLayout.class);
        target.signOut = Utils.findRequiredViewAsType(source, R.id.sign_out, "field 'signOut'", RelativeLayout.class);
        target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", RelativeLayout.class);
        target.checkVersionRL = Utils.findRequiredViewAsType(source, R.id.check_rl, "field 'checkVersionRL'", RelativeLayout.class);
        target.checkTv = Utils.findRequiredViewAsType(source, R.id.check_tv, "field 'checkTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // target is cleared before the fields, so any repeat call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.modifyPwd = null;
        target.protocol = null;
        target.privacy = null;
        target.feedback = null;
        target.signOut = null;
        target.logout = null;
        target.checkVersionRL = null;
        target.checkTv = null;

        super.unbind();
    }
}
