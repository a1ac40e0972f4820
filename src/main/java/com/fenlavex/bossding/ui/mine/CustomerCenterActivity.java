/*
 * Loads the problem categories into a horizontal row, and on a tap fetches that category's
 * questions and answers into one text view. Two presenters serve the two views implemented here:
 * CustomerCenterPresenter fills the categories once in initData, and KeFuPresenter is kept for the
 * taps. Both share the base dialog as a loading indicator and the one onFail.
 */
package com.fenlavex.bossding.ui.mine;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.CustomerCenterBean;
import com.fenlavex.bossding.beans.ProblemsBean;
import com.fenlavex.bossding.entity.MineEntity;
import com.fenlavex.bossding.ui.mine.adapter.HostInfoAdapter;
import com.fenlavex.bossding.ui.mine.contract.CustomerCenterContract;
import com.fenlavex.bossding.ui.mine.contract.KeFuContract;
import com.fenlavex.bossding.ui.mine.presenter.CustomerCenterPresenter;
import com.fenlavex.bossding.ui.mine.presenter.KeFuPresenter;
import com.fenlavex.bossding.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer centre: the categories of common problems (official); a category shows its problems and answers
 * (problems).
 */
public class CustomerCenterActivity extends BaseActivity implements CustomerCenterContract.View, KeFuContract.View {
    /**
     * Built from each category's id and title in the first onSuccess; its positions match the
     * adapter's rows.
     */
    private final List<MineEntity> categories = new ArrayList<>();
    private HostInfoAdapter adapter;
    private TextView problems;
    private KeFuPresenter keFuPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_center;
    }

    @Override
    protected String setTitle() {
        return "客服中心";
    }

    @Override
    public void initView() {
        problems = findViewById(R.id.tv_problems);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new HostInfoAdapter(this, categories);
        adapter.setType(2);
        adapter.setOnItemClickListener((view, position) -> {
            // The tapped row is marked selected and redrawn before the request, so the highlight
            // changes even if the request fails.
            adapter.setSelectPosition(position);
            adapter.notifyDataSetChanged();
            dialog.show();
            // The entity's getIcon value is what identifies the category to getProblem.
            keFuPresenter.getProblem(categories.get(position).getIcon());
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        keFuPresenter = new KeFuPresenter(this);
        dialog.show();
        new CustomerCenterPresenter(this).getProblemList();
    }

    @Override
    public void onSuccess(CustomerCenterBean bean) {
        dialog.dismiss();
        if (bean.getCode() != 1) {
            ToastUtil.showToast(bean.getMessage(), this);
            return;
        }
        // A reply with code 1 replaces the whole list; any other code leaves the old categories in
        // place.
        categories.clear();
        for (CustomerCenterBean.DataBean category : bean.getData()) {
            categories.add(new MineEntity(category.getId(), category.getTitle()));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(ProblemsBean bean) {
        dialog.dismiss();
        if (bean.getCode() != 1) {
            ToastUtil.showToast(bean.getMessage(), this);
            return;
        }
        List<String> text = new ArrayList<>();
        for (ProblemsBean.DataBean problem : bean.getData()) {
            // Each problem becomes two lines, question then answer, and problems are separated by
            // a blank line; an empty list clears the text.
            text.add("问：" + problem.getTitle() + "\n答：" + problem.getContent());
        }
        problems.setText(TextUtils.join("\n\n", text));
    }

    @Override
    public void onFail(String msg) {
        // Failures of either request land here, so this handler cannot tell which one failed.
        dialog.dismiss();
        ToastUtil.showToast(msg, this);
    }
}
