/*
 * Splash screen: hides the system bars and asks the presenter for a banner image. Three seconds
 * later it routes to the guide or to one-click login, depending on the not_first flag. On a
 * returning start it also initialises the JVerification SDK and, after a successful init, runs its
 * pre-login. The presenter answers through onSuccess or onFail. onDestroy cancels the pending
 * route and calls the presenter's disposable().
 */
package com.fenlavex.bossding.ui.launch;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.BannerBean;
import com.fenlavex.bossding.ui.launch.contract.LaunchContract;
import com.fenlavex.bossding.ui.launch.presenter.LaunchPresenter;
import com.fenlavex.bossding.ui.login.OneClickLoginActivity;
import com.fenlavex.bossding.utils.GlideUtil;
import com.fenlavex.bossding.utils.ToastUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.qq.gdt.action.GDTAction;

/**
 *  功能：用于显示app启动时的 欢迎界面
 */
public class LaunchActivity extends AppCompatActivity implements LaunchContract.View {
    /**
     * Created in onCreate; onDestroy calls disposable() on it without a null check.
     */
    private LaunchPresenter presenter;
    @BindView(R.id.iv_launch)
    ImageView launchImage;

    private Unbinder unbinder;
    /**
     * Created during field initialisation on the main thread, so the posted route runs on the UI
     * thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        hideBottomUIMenu();
        unbinder = ButterKnife.bind(this);
        // Registers the application with the utility library before SPUtils.getInstance is used
        // just below.
        Utils.init(getApplication());
        // getBoolean returns false for an absent key, so on a first start the SDK init is skipped;
        // with no braces, the if governs only this one init call.
        if(SPUtils.getInstance().getBoolean("not_first"))
            JVerificationInterface.init(getApplicationContext(), 5000, new RequestCallback<String>() {
                @Override
                public void onResult(int i, String s) {
                    Log.d("JverInit", "code = " + i + " msg = " + s);
                    // 8000: init succeeded
                    if (i == 8000) {
                        // Runs only when init reports code 8000. The pre-login result is logged
                        // and not acted on, with the same 5000 ms timeout as init.
                        JVerificationInterface.preLogin(getApplicationContext(), 5000, new PreLoginListener() {
                            @Override
                            public void onResult(int i, String s) {
                                Log.d("JverPreLogin", "onResult: " + i + " msg: " + s);
                            }
                        });
                    }
                }
            });
        // The presenter holds this view and reports the banner result through onSuccess or onFail.
        presenter = new LaunchPresenter(this);
        presenter.getBannerImage();

        // Opens the guide on a first start, else login, after 3000 ms, whether or not the banner
        // image has loaded. onDestroy removes it if the activity goes away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is read when the runnable fires, so it reflects the stored value three
                // seconds after onCreate.
                Intent intent = new Intent(LaunchActivity.this, SPUtils.getInstance().getBoolean("not_first")
                        ? OneClickLoginActivity.class : GuideActivity.class);
                startActivity(intent);
                finish();
            }
        },3000);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first creation, so returning to this screen logs
        // START_APP again.
        GDTAction.logAction("START_APP");
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            android.view.View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(android.view.View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            android.view.View decorView = getWindow().getDecorView();
            int uiOptions = android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onFail(String message) {
        ToastUtil.showToast(message,this);
    }

    @Override
    public void onSuccess(BannerBean bean) {
        // Code 1 marks success. Only the first banner entry is shown, and an empty list leaves the
        // image view as the layout set it.
        if(bean.getCode()==1){
            if(bean.getData().size()>0){
                GlideUtil.loadImageView(this,bean.getData().get(0).getImg(),launchImage);

            }

        }else{
            // Any other code shows the server's message, and the timed route still proceeds.
            ToastUtil.showToast(bean.getMessage(),this);

        }

    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        if(handler!=null){
            // A null token removes every pending callback and message on this handler, including
            // the delayed route.
            handler.removeCallbacksAndMessages(null);
        }

        presenter.disposable();
        super.onDestroy();
    }
}
