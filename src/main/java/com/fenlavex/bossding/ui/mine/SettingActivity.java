/*
 * Runs the settings screen, whose rows open password change, the platform and privacy agreements,
 * feedback, sign-out, account deletion and a version check. Every row sends its click to onClick,
 * which dispatches on the view id. Sign-out and a deletion the server accepts run the same steps:
 * post HomepageEvent(0), clear the user, end the analytics profile, open the one-click login
 * screen and finish. Deletion goes through LogoutPresenter, which answers through onSuccess or
 * onFail. The version check posts a fixed version number and opens a dialog that cannot be
 * dismissed when the server reports an update.
 */
package com.fenlavex.bossding.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.base.BaseWebActivity;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.event.HomepageEvent;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.quan.bean.BaseResponse;
import com.fenlavex.bossding.quan.bean.VersionInfo;
import com.fenlavex.bossding.ui.login.OneClickLoginActivity;
import com.fenlavex.bossding.ui.mine.contract.LogoutContract;
import com.fenlavex.bossding.ui.mine.presenter.LogoutPresenter;
import com.fenlavex.bossding.utils.ActivityUtil;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.widget.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, LogoutContract.View {

    /**
     * These fields are assigned from the layout by SettingActivity_ViewBinding and set back to
     * null by its unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.modify_pwd)
    RelativeLayout modifyPwd;
    @BindView(R.id.protocol)
    RelativeLayout protocol;
    @BindView(R.id.privacy)
    RelativeLayout privacy;
    @BindView(R.id.feedback)
    RelativeLayout feedback;
    @BindView(R.id.sign_out)
    RelativeLayout signOut;
    @BindView(R.id.logout)
    RelativeLayout logout;
    @BindView(R.id.check_rl)
    RelativeLayout checkVersionRL;
    @BindView(R.id.check_tv)
    TextView checkTv;

    /**
     * Created in initData; the deletion confirm button checks it for null, so a tap before
     * initData sends no request.
     */
    private LogoutPresenter presenter;

    @Override
    public void initView() {
        // Every row shares this activity as its listener, so a new row needs both a line here and
        // a case in onClick.
        modifyPwd.setOnClickListener(this);
        protocol.setOnClickListener(this);
        privacy.setOnClickListener(this);
        feedback.setOnClickListener(this);
        signOut.setOnClickListener(this);
        logout.setOnClickListener(this);
        checkVersionRL.setOnClickListener(this);

        // A fixed label, not read from the package, kept apart from the version_num sent in
        // checkVersion.
        checkTv.setText("V2.2.1");
    }

    @Override
    public void initData() {
        // The presenter gets this activity as its view, so the deletion result comes back through
        // onSuccess or onFail.
        presenter = new LogoutPresenter(this);
    }

    @Override
    public void onSuccess(CodeBean dataBean) {
        // Only a deletion the server accepted signs the user out.
        if (dataBean.getCode() != 1) {
            ToastUtil.showToast(dataBean.getMessage(), this);
            return;
        }
        // The same sequence as a confirmed sign-out in onClick, run only after the server has
        // accepted the deletion.
        EventBus.getDefault().post(new HomepageEvent(0));
        UserManager.Logout();
        MobclickAgent.onProfileSignOff();
        ActivityUtil.startActivity(SettingActivity.this, OneClickLoginActivity.class);
        finish();
    }

    @Override
    public void onFail(String msg) {
        // Failures only show the message; the user stays signed in and on this screen.
        ToastUtil.showToast(msg, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_rl:
                checkVersion();
                break;
            case R.id.modify_pwd:
                ActivityUtil.startActivity(this, ModifyPasswordActivity.class);
                break;
            case R.id.protocol:
                // Both agreement rows open BaseWebActivity; the int extra "url" (0 here, 1 for
                // privacy) and the title are all that tell the two pages apart.
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("url", 0);
                intent.putExtra("title", "平台协议");
                startActivity(intent);
                break;
            case R.id.privacy:
                // Reuses the intent variable declared in the protocol case, since all cases of a
                // switch share one scope.
                intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("url", 1);
                intent.putExtra("title", "隐私协议");
                startActivity(intent);
                break;
            case R.id.feedback:
                ActivityUtil.startActivity(this, FeedbackActivity.class);
                break;
            case R.id.sign_out:
                // Sign-out is local only: no request is sent, the steps run directly in the
                // confirm callback.
                CommonDialog signOutDialog = new CommonDialog(this);
                signOutDialog
                        .setTitle("提示")
                        .setMessage("确定要退出App吗?")
                        .setNegtive("取消")
                        .setPositive("确定退出")
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                EventBus.getDefault().post(new HomepageEvent(0));
                                UserManager.Logout();
                                MobclickAgent.onProfileSignOff();
                                ActivityUtil.startActivity(SettingActivity.this, OneClickLoginActivity.class);
                                // finish() only asks for the activity to close, so the dismiss on
                                // the next line still runs.
                                finish();
                                signOutDialog.dismiss();

                            }

                            @Override
                            public void onNegtiveClick() {
                                signOutDialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.logout:
                // Confirming only starts the request; signing out waits for onSuccess to see code
                // 1.
                CommonDialog logoutDialog = new CommonDialog(this);
                logoutDialog
                        .setTitle("提示")
                        .setMessage("申请注销后，系统将删除所有数据，无法恢复，请谨慎操作")
                        .setNegtive("不注销")
                        .setPositive("确认注销")
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                if(presenter!=null){
                                    presenter.logout();
                                }
                                // The dialog closes at once, whether or not a request was sent;
                                // the result arrives later.
                                logoutDialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                                logoutDialog.dismiss();
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    private void checkVersion() {
        Map<String, Integer> map = new HashMap<>();
        // The server compares this integer, 221, with its latest release and sets need_update in
        // the reply.
        map.put("version_num", 221);//当前版本号

        // The request runs on the io scheduler and the callbacks on the main thread, so they can
        // show toasts and dialogs.
        RetrofitManager.getInstance().getServer().checkVersion(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<VersionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<VersionInfo> baseResponse) {
                        // Any code other than 1 shows the server's message, and a network error
                        // the system error.
                        if (baseResponse.code == 1) {
                            // 1有新版本升级 0代表版本已经是最新版本不用升级
                            if (baseResponse.data.need_update == 1) {
                                showUpdateDialog(baseResponse.data);
                            } else { //已是最新版本
                                ToastUtil.showToastLong(SettingActivity.this, "已经是最新版本");
                            }
                        } else {
                            ToastUtil.showToast(SettingActivity.this, baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors show the generic system_error string rather than
                        // the exception text.
                        ToastUtil.showToast(SettingActivity.this, R.string.system_error);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /***
     * 弹出升级提示dialog
     */
    private void showUpdateDialog(final VersionInfo info) {
        // The dialog is sized to the display width and centred, and can only be left through its
        // update button.
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_layout, null);
        setUpdateDialogView(view, dialog, info);
        dialog.setContentView(view);
        Point point = new Point();
        // getSize writes the display width and height in pixels into point; only x is used, as the
        // window width.
        this.getWindowManager().getDefaultDisplay().getSize(point);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getAttributes().width = point.x;
            window.setGravity(Gravity.CENTER);
        }
        // With both off, and the close button hidden in setUpdateDialogView, back presses and
        // outside taps do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The response can arrive after the user has left, so the dialog is shown only while the
        // activity is not finishing.
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    private void setUpdateDialogView(View view, final Dialog dialog, final VersionInfo info) {
        TextView des_tv = view.findViewById(R.id.des_tv);
        String description = info.update_description;
        // An empty description leaves whatever text the layout gives des_tv.
        if (!TextUtils.isEmpty(description)) {
            des_tv.setText(description);
        }
        TextView title_tv = view.findViewById(R.id.title_tv);
        String versionName = info.current_version;
        // For a current_version of "2.3.0" the title becomes the new_version_des_one text followed
        // by "2.3.0"; an empty name uses new_version_des alone.
        if (!TextUtils.isEmpty(versionName)) {
            title_tv.setText(getResources().getString(R.string.new_version_des_one) + versionName);
        } else {
            title_tv.setText(getString(R.string.new_version_des));
        }
        TextView tv = view.findViewById(R.id.update_tv);
        // The tap closes the dialog first, then hands down_url to any app that handles
        // ACTION_VIEW; an empty url shows a toast and leaves the user in settings.
        tv.setOnClickListener(v -> {
            dialog.setCancelable(false);
            dialog.dismiss();
            String url = info.down_url;
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);

            } else {
                ToastUtil.showToast(getApplicationContext(), "获取下载地址失败,请稍候再试");
            }
        });
        // 隐藏退出按钮
        view.findViewById(R.id.closeDialog).setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        // The layout that holds every id bound by SettingActivity_ViewBinding.
        return R.layout.activity_setting;
    }

    @Override
    protected String setTitle() {
        return "系统设置";
    }
}
