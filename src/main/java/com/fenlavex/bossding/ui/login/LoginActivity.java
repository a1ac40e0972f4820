/*
 * Phone and password login. onCreate binds the views, makes the status bar transparent with dark
 * icons, routes every click to onClick, and creates the loading dialog and presenter. A login
 * request goes out only when both fields are non-empty and the agreement box is ticked; the
 * presenter answers through LoginSuccess or LoginFail. On code 1, the stored LoginData is replaced
 * with the new login, a "login" result is set for the caller, and the screen finishes.
 */
package com.fenlavex.bossding.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseWebActivity;
import com.fenlavex.bossding.beans.LoginBean;
import com.fenlavex.bossding.entity.LoginData;
import com.fenlavex.bossding.ui.login.contract.LoginContract;
import com.fenlavex.bossding.ui.login.presenter.LoginPresenter;
import com.fenlavex.bossding.utils.ActivityUtil;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.widget.LoadingDialog;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.litepal.LitePal;

/**
 * 登录
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, LoginContract.View {
    @BindView(R.id.iv_toolbar_back)
    ImageView back;
    @BindView(R.id.et_phone)
    EditText phone;
    @BindView(R.id.et_password)
    EditText password;
    @BindView(R.id.tv_forget_password)
    TextView forgetPassword;
    @BindView(R.id.tv_login)
    TextView login;
    @BindView(R.id.tv_wx_login)
    TextView wxLogin;
    @BindView(R.id.tv_user_contract1)
    TextView tvUserContract;
    @BindView(R.id.tv_user_private1)
    TextView tvUserPrivate;
    @BindView(R.id.check_view)
    ImageView checkIv;

    private Unbinder unbinder;
    private LoginPresenter presenter;
    private LoadingDialog dialog;
    /**
     * Tracks the agreement checkbox; it starts unticked, so the user must tap it before logging
     * in.
     */
    private boolean isCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        login.setOnClickListener(this);
        wxLogin.setOnClickListener(this);

        back.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        tvUserPrivate.setOnClickListener(this);
        tvUserContract.setOnClickListener(this);
        checkIv.setOnClickListener(this);
        dialog = LoadingDialog.getInstance(this);
        presenter = new LoginPresenter(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_view:
                // The flag and the icon are switched together, so the image always matches the
                // state that login checks.
                if (isCheck) {
                    isCheck = false;
                    checkIv.setImageResource(R.mipmap.user_uncheked_agreement_icon);
                } else {
                    isCheck = true;
                    checkIv.setImageResource(R.mipmap.user_cheked_agreement_icon);

                }
                break;

            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_login:
                // The text is not trimmed here, so a field holding only spaces passes this check
                // and is sent as typed.
                if (!TextUtils.isEmpty(phone.getText().toString()) && !TextUtils.isEmpty(password.getText().toString())) {
                // The agreement is checked only after both fields are filled, so empty fields get
                // the empty-field message first.
                if(isCheck){
                    // Dismissed in both LoginSuccess and LoginFail.
                    dialog.show();
                    presenter.onLogin(phone.getText().toString(), password.getText().toString());
                }else{
                    ToastUtil.showToast(getString(R.string.user_agreement_ts_str),this);
                }

                } else {
                    ToastUtil.showToast("账号和密码不能为空！", this);
                }

                break;
            case R.id.tv_forget_password:
                ActivityUtil.startActivity(LoginActivity.this, ForgetPasswordActivity.class);
                break;
            // The braces give each case its own scope, so both cases can declare a variable named
            // intent.
            case R.id.tv_user_private1: {
                Intent intent = new Intent(this, BaseWebActivity.class);
                // The "url" extra is an int, 1 here and 0 for the user agreement below, sent along
                // with the page title.
                intent.putExtra("url", 1);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
            break;
            case R.id.tv_user_contract1: {
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("url", 0);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void LoginSuccess(LoginBean bean) {
        dialog.dismiss();
        // Code 1 means success; any other code shows the server message and keeps the screen open
        // for another try.
        if (bean.getCode() == 1) {
            //将登陆数据保存到本地
            LoginData loginData = new LoginData();
            loginData.setId(bean.getData().getId());
            loginData.setHeadimgurl(bean.getData().getHeadimgurl());
            loginData.setNickname(bean.getData().getNickname());
            loginData.setSex(bean.getData().getSex());
            loginData.setBirthday(bean.getData().getBirthday());
            loginData.setPhone(bean.getData().getPhone());
            loginData.setRy_uid(bean.getData().getRy_uid());
            loginData.setRy_token(bean.getData().getRy_token());
            loginData.setContext(bean.getData().getContext());
            loginData.setIs_teenagers(bean.getData().getIs_teenagers());
            loginData.setToken(bean.getData().getToken());
            loginData.setUser_id(bean.getData().getUser_id());
            loginData.setCreatetime(bean.getData().getCreatetime());
            loginData.setExpiretime(bean.getData().getExpiretime());
            loginData.setExpires_in(bean.getData().getExpires_in());
            loginData.setAge(bean.getData().getAge());
            loginData.setIs_reg(bean.getData().getIs_reg());
            // Deleting before saving means the table holds just this login afterwards, replacing
            // any earlier user.
            LitePal.deleteAll(LoginData.class);
            loginData.save();

            Intent intent = new Intent();
            // With RESULT_OK, this tells an activity that started this screen for a result that
            // login succeeded.
            intent.putExtra("result", "login");
            setResult(RESULT_OK, intent);
            // 在用户登陆时后调用，参数为用户登陆的ID
            MobclickAgent.onProfileSignIn("phone", "" + bean.getData().getId());
            // setResult comes before finish, so the result is delivered to the caller.
            finish();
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
    protected void onDestroy() {
        // Clears the bound view fields; a second unbind would throw IllegalStateException.
        unbinder.unbind();
        super.onDestroy();
    }
}
