/*
 * Shows one server-supplied HTML page in a WebView. onCreate sets the title from the intent, makes
 * the back arrow call finish, requests the page on the IO scheduler, and then renders the reply or
 * shows a toast on the main thread. The subscription is kept in disposable so onDestroy can cancel
 * a request that is still running. Without that, the callbacks could touch a screen that has
 * already finished.
 */
package com.fenlavex.bossding.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.ProtocolBean;
import com.fenlavex.bossding.common.ExceptionCode;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * A protocol page from the backend (one_page). Extras: "url" selects the page (0 user agreement, 1 privacy policy,
 * 3 charge agreement), "title" is shown in the title bar.
 */
public class BaseWebActivity extends AppCompatActivity {
    private WebView webView;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.web_view);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        // A missing "url" extra defaults to 0, so the request then asks for type 0.
        map.put("type", getIntent().getIntExtra("url", 0));
        disposable = RetrofitManager.getInstance().getServer().getProtocol(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProtocolBean>() {
                    @Override
                    public void accept(ProtocolBean bean) {
                        // Only code 1 counts as success; any other code shows the server's message
                        // instead of the page.
                        if (bean.getCode() == 1) {
                            // The page arrives as an HTML string, so it is loaded as data; with a
                            // null base URL, relative links inside it have no base to resolve
                            // against.
                            webView.loadDataWithBaseURL(null, bean.getData().getContent(), "text/html", "utf-8", null);
                        } else {
                            ToastUtil.showToast(bean.getMessage(), BaseWebActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Any error raised by the request ends up here, and ExceptionCode turns
                        // the throwable into the toast text.
                        ToastUtil.showToast(ExceptionCode.getExceptionType(e), BaseWebActivity.this);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }
}
