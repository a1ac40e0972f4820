/*
 * Resets a password using the phone number, an SMS code and a new password. getLayoutId, initView
 * and initData are BaseActivity hooks; the inherited dialog is shown before a modify request and
 * dismissed in both modify callbacks. A successful code request starts a 60-second countdown that
 * writes into the send button's label. onClick uses that label to block repeat requests until the
 * idle text comes back. onDestroy cancels any running countdown.
 */
package com.fenlavex.bossding.ui.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.ui.login.contract.ForgetPasswordContract;
import com.fenlavex.bossding.ui.login.presenter.ForgetPasswordPresenter;
import com.fenlavex.bossding.utils.ToastUtil;

/**
 * 忘记密码、修改密码
 */
public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordContract.View, View.OnClickListener {
    @BindView(R.id.et_phone)
    EditText phone;
    @BindView(R.id.et_password)
    EditText password;
    @BindView(R.id.et_ver_code)
    EditText verCode;
    @BindView(R.id.tv_send_code)
    TextView sendCode;
    @BindView(R.id.tv_modify)
    TextView modify;

    private ForgetPasswordPresenter presenter;
    /**
     * Set when a code request succeeds and cancelled in onDestroy.
     */
    private CountDownTimer timer;

    @Override
    protected String setTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        modify.setOnClickListener(this);
        sendCode.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The presenter receives this view and answers through the modify and getCode callbacks.
        presenter = new ForgetPasswordPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify:
                // Every space is stripped, so a typed "138 0013 8000" is sent as "13800138000".
                String account = phone.getText().toString().replace(" ", "");
                String code = verCode.getText().toString().replace(" ", "");
                String pwd = password.getText().toString().replace(" ", "");

                if (TextUtils.isEmpty(account)) {
                    ToastUtil.showToast("账号不能为空！", this);
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("验证码不能为空！", this);
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast("密码不能为空！", this);
                } else if (pwd.length() < 6 || pwd.length() > 20) {
                    ToastUtil.showToast("密码必须大于6位，小于20位！", this);
                } else {
                    // Shown just before the request; modifyFail and modifySuccess both dismiss it.
                    dialog.show();
                    presenter.modify(account, code, pwd);
                }
                break;
            case R.id.tv_send_code:
                String phoneNum = phone.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast("账号不能为空！", this);
                } else {
                    // The label doubles as state: a request is sent only while it shows the
                    // initial or the resend text. During the countdown it reads like "42s后重新发送",
                    // so taps are ignored.
                    if (TextUtils.equals(sendCode.getText().toString(), getResources().getString(R.string.send_verification_code)) ||
                            TextUtils.equals(sendCode.getText().toString(), getResources().getString(R.string.send_verification_code_again))) {
                        // Re-reads and strips the field, giving the same value as phoneNum.
                        presenter.getCode(phone.getText().toString().replace(" ", ""));
                    }
                }
                break;
        }
    }

    @Override
    public void modifyFail(String message) {
        dialog.dismiss();
        ToastUtil.showToast(message, this);
    }

    @Override
    public void modifySuccess(CodeBean bean) {
        dialog.dismiss();
        ToastUtil.showToast(bean.getMessage(), this);
        // Only code 1 closes the screen. Otherwise the user can correct the code and try again.
        if (bean.getCode() == 1) {
            finish();
        }
    }

    @Override
    public void getCodeSuccess(CodeBean bean) {
        // Code 1 means the code was sent; any other code shows the server message and starts no
        // countdown.
        if (bean.getCode() == 1) {
            ToastUtil.showToast("发送成功！", this);
            // 60000 ms with 1000 ms ticks; l / 1000 truncates, so 42750 ms remaining shows
            // "42s后重新发送".
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    int diff = (int) (l / 1000);
                    sendCode.setText(diff + "s后重新发送");
                }

                @Override
                public void onFinish() {
                    // Restoring the resend label makes onClick's label check pass again.
                    sendCode.setText(getResources().getString(R.string.send_verification_code_again));
                }
            }.start();
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    public void getCodeFail(String message) {
        // The label is left as it was, so the user can tap again at once.
        ToastUtil.showToast(message, this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to sendCode after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
