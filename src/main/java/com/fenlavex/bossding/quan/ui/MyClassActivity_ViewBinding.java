/*
 * Binds MyClassActivity's RecyclerView and SmartRefreshLayout fields from a view tree and clears
 * them again. The one-argument constructor uses the activity window's decor view as the source.
 * findRequiredViewAsType looks up each id, casts the view to the field's type and throws if it is
 * missing. unbind may run once only, because it nulls target before clearing the fields.
 */
package com.fenlavex.bossding.quan.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyClassActivity_ViewBinding implements Unbinder {

    private MyClassActivity target;

    public MyClassActivity_ViewBinding(MyClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyClassActivity_ViewBinding(MyClassActivity target, View source) {
        this.target = target;

        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'",
                RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'",
                SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyClassActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentRv = null;
        target.mRefreshLayout = null;
    }
}
