/*
 * Lets the user change their password: a tap on submit reads the three fields, checks them
 * locally, and only then hands them to an UpdatePasswordPresenter, which answers through editFail
 * or editSuccess. The progress dialog from BaseActivity is shown right after the request is sent,
 * and both callbacks dismiss it. The click listener uses the presenter that initData creates.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.ui.mine.contract.UpdatePasswordContract;
import com.fenlavex.bossding.ui.mine.presenter.UpdatePasswordPresenter;
import com.fenlavex.bossding.utils.ToastUtil;

public class ModifyPasswordActivity extends BaseActivity implements UpdatePasswordContract.View {

    @BindView(R.id.et_input_password)
    EditText oldPassword;
    @BindView(R.id.et_input_new_password)
    EditText newPassword;
    @BindView(R.id.et_input_new_password_again)
    EditText passwordAgain;
    @BindView(R.id.tv_submit)
    TextView submit;

    private UpdatePasswordPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected String setTitle() {
        return "修改密码";
    }

    @Override
    public void initView() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old password is read through getEditableText and the other two through
                // getText. All three are trimmed, so leading and trailing spaces never count in
                // the checks or in what is sent.
                String old = oldPassword.getEditableText().toString().trim();
                String now = newPassword.getText().toString().trim();
                String again = passwordAgain.getText().toString().trim();
                // The checks run in a fixed order: same as old, then empty, then mismatch. For
                // example, if old and new are both empty, the same-as-old message shows, not the
                // empty one, because equality is tested first.
                if (old.equals(now)) {
                    ToastUtil.showToast("新密码不能和原密码相同！", ModifyPasswordActivity.this);
                    return;
                }
                if (now.isEmpty()) {
                    ToastUtil.showToast("请输入新密码！", ModifyPasswordActivity.this);
                    return;
                }
                if (!now.equals(again)) {
                    ToastUtil.showToast("两次输入的密码不相同！", ModifyPasswordActivity.this);
                    return;
                }
                // again is sent as well, although at this point it always equals now.
                presenter.editPassword(old,now,again);
                dialog.show();
            }
        });
    }

    @Override
    public void initData() {
        presenter = new UpdatePasswordPresenter(this);
    }

    @Override
    public void editFail(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(msg, this);
    }

    @Override
    public void editSuccess(CodeBean bean) {
        dialog.dismiss();
        // Code 1 shows the server message and closes the screen. Any other code shows the message
        // and keeps the screen open, so the user can try again.
        if (bean.getCode() == 1) {
            ToastUtil.showToast(bean.getMessage(), this);
            finish();
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }
}
