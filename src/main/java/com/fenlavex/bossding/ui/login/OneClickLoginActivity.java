/*
 * Decides where a user goes on entry. A stored user goes to the home at once; otherwise the screen
 * offers one-click login through the JVerification SDK, or password login in LoginActivity.
 * One-click login gets a token from the SDK and hands it to LoginPresenter, whose LoginSuccess or
 * LoginFail closes the loading dialog; a code of 1 saves the user and opens the home. Each path
 * into the home finishes this activity.
 */
package com.fenlavex.bossding.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.LoginBean;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.ui.homepage.HomepageActivity;
import com.fenlavex.bossding.ui.login.contract.LoginContract;
import com.fenlavex.bossding.ui.login.presenter.LoginPresenter;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.widget.LoadingDialog;

/**
 * The way in after the splash and after logout: one-click login with this phone's number, or the password login
 * (LoginActivity, for its result). A stored user goes straight to the home.
 */
public class OneClickLoginActivity extends AppCompatActivity implements View.OnClickListener, LoginContract.View {
    private static final int REQUEST_LOGIN = 1;

    private LoginPresenter presenter;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a stored user never sees this screen, and dialog and
        // presenter stay unset.
        if (UserManager.getUser() != null) {
            toHome();
            return;
        }
        setContentView(R.layout.activity_one_click_login);
        findViewById(R.id.tv_one_click_login).setOnClickListener(this);
        findViewById(R.id.tv_other_login).setOnClickListener(this);
        dialog = LoadingDialog.getInstance(this);
        presenter = new LoginPresenter(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_other_login) {
            // Waits for a result under REQUEST_LOGIN; onActivityResult opens the home only on
            // RESULT_OK with result "login".
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
            return;
        }
        // The dialog stays up through both the SDK call and the server request. It closes here on
        // SDK failure, or in LoginSuccess or LoginFail.
        dialog.show();
        JVerificationInterface.loginAuth(this, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // 6000: the carrier handed out a login token
                if (code == 6000) {
                    presenter.oneClickLogin(content);
                } else {
                    dialog.dismiss();
                    // On any code other than 6000, the SDK's content is shown as the message.
                    ToastUtil.showToast(content, OneClickLoginActivity.this);
                }
            }
        });
    }

    @Override
    public void LoginSuccess(LoginBean bean) {
        dialog.dismiss();
        // A reply can arrive and still refuse the login: any code other than 1 only shows the
        // server's message, and the user stays here.
        if (bean.getCode() == 1) {
            UserManager.save(bean.getData());
            toHome();
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    public void LoginFail(String message) {
        dialog.dismiss();
        ToastUtil.showToast(message, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is checked first, so results of any other request are ignored.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK && "login".equals(data.getStringExtra("result"))) {
            toHome();
        }
    }

    private void toHome() {
        startActivity(new Intent(this, HomepageActivity.class));
        finish();
    }
}
