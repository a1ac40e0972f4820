/*
 * Connects views of the comment layout to ClassCommentActivity's fields and routes taps on top_v
 * and send_iv to its onClick. The constructor looks up each view by id under the given root and
 * fails if one is missing or has the wrong type. It keeps the two clickable views so unbind can
 * detach their listeners. unbind clears every bound field and listener, and can be called only
 * once.
 */
package com.fenlavex.bossding.quan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClassCommentActivity_ViewBinding implements Unbinder {
    private ClassCommentActivity target;

    private View topView;
    private View sendView;

    public ClassCommentActivity_ViewBinding(ClassCommentActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ClassCommentActivity_ViewBinding(final ClassCommentActivity target, View source) {
        this.target = target;

        View view;
        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
        target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'mCommentEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.top_v, "method 'onClick'");
        topView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click has
        // been released on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_iv, "method 'onClick'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ClassCommentActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentRv = null;
        target.mRefreshLayout = null;
        target.mNumberTv = null;
        target.mCommentEt = null;

        topView.setOnClickListener(null);
        topView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
