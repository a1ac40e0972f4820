package com.fenlavex.bossding.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.widget.LoadingDialog;

/**
 * Screens with the title bar (iv_toolbar_back closes, tv_toolbar_title shows setTitle()). The layout is set and bound,
 * then initView and initData run; the subclass's binding binds this class's fields too.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Bound by the subclass's generated binding, so every subclass layout must contain
     * iv_toolbar_back and tv_toolbar_title.
     */
    @BindView(R.id.iv_toolbar_back)
    ImageView back;
    @BindView(R.id.tv_toolbar_title)
    TextView title;

    /** The spinner subclasses show while a request runs. */
    protected LoadingDialog dialog;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView: the views are looked up in that content, and back and title
        // stay null until this runs.
        unbinder = ButterKnife.bind(this);
        title.setText(setTitle());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Created before initView and initData so subclasses can already use it there.
        dialog = LoadingDialog.getInstance(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract String setTitle();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onDestroy() {
        // After this, back and title are null. A second unbind throws.
        unbinder.unbind();
        super.onDestroy();
    }
}
