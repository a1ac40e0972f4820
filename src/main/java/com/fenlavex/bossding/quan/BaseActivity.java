/*
 * Subclasses supply their view through getContentView, usually built with inflate, and finish
 * setup in onContentAdded; they also get the header text through setTitle, needHeader to hide it,
 * and a shared loading dialog.
 */
package com.fenlavex.bossding.quan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.widget.LoadingDialog;

/**
 * Moments screens: a header (back, title, the right view mRightTv) above the content that the subclass gives. The
 * content is added and bound, then onContentAdded runs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected TextView mRightTv;
    private TextView mTitleTv;
    private View mHeader;
    private FrameLayout mContent;
    private LoadingDialog mLoadingDialog;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_base);
        mHeader = findViewById(R.id.header_rl);
        mTitleTv = findViewById(R.id.tv_toolbar_title);
        mRightTv = findViewById(R.id.right_text);
        mContent = findViewById(R.id.content_fl);
        findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadingDialog = LoadingDialog.getInstance(this);
        // Must come before bind: ButterKnife only finds views already in the hierarchy, so binding
        // first would fail for the subclass's views.
        mContent.addView(getContentView());
        unbinder = ButterKnife.bind(this);
        // Runs last, so bound fields and the loading dialog are ready when subclass setup starts.
        onContentAdded();
    }

    protected abstract View getContentView();

    protected abstract void onContentAdded();

    protected View inflate(int layoutResId) {
        // Passes mContent as parent with attachToRoot false, so the root gets FrameLayout layout
        // params but is attached only by onCreate's addView.
        return LayoutInflater.from(this).inflate(layoutResId, mContent, false);
    }

    protected void needHeader(boolean need) {
        mHeader.setVisibility(need ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden so titles land in the header TextView instead of the window's title.
        mTitleTv.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    public void showLoadingDialog() {
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    protected String getLoginUserId() {
        // Needs a signed-in user: getUser() returns null otherwise and this line would throw.
        return String.valueOf(UserManager.getUser().getUser_id());
    }

    @Override
    protected void onDestroy() {
        // Releases ButterKnife's view references before the activity tears down.
        unbinder.unbind();
        super.onDestroy();
    }
}
