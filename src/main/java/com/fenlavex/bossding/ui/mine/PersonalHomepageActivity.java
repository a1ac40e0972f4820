/*
 * Loads one user's homepage by the "from_id" extra and fills the avatar, name, intro, fan count
 * and the list of hosts they follow. A single request is made in initData; onSuccess writes every
 * field at once and replaces the follow list, so nothing is kept between loads.
 */
package com.fenlavex.bossding.ui.mine;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity;
import com.fenlavex.bossding.beans.HomepageBean;
import com.fenlavex.bossding.ui.mine.adapter.FollowHostAdapter;
import com.fenlavex.bossding.ui.mine.contract.HomepageContract;
import com.fenlavex.bossding.ui.mine.presenter.HomepagePresenter;
import com.fenlavex.bossding.utils.GlideUtil;
import com.fenlavex.bossding.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of a user who is not a host ("from_id"): the profile and the hosts they follow.
 */
public class PersonalHomepageActivity extends BaseActivity implements HomepageContract.View {
    private ImageView userImage;
    private TextView userName, context, fansNum;
    /**
     * Shared with FollowHostAdapter, which reads it on notifyDataSetChanged; it is refilled in
     * place, never replaced.
     */
    private final List<HomepageBean.DataBean.FollowInfoBean> followList = new ArrayList<>();
    private FollowHostAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_homepage;
    }

    @Override
    protected String setTitle() {
        return "个人主页";
    }

    @Override
    public void initView() {
        userImage = findViewById(R.id.civ_user_image);
        userName = findViewById(R.id.tv_user_name);
        context = findViewById(R.id.tv_user_context);
        fansNum = findViewById(R.id.tv_fans_num);
        RecyclerView recyclerView = findViewById(R.id.rv_follow_host);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FollowHostAdapter(this, followList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        dialog.show();
        // A missing "from_id" extra requests user 0.
        new HomepagePresenter(this).getUserHomepage(getIntent().getIntExtra("from_id", 0));
    }

    @Override
    public void onSuccess(HomepageBean bean) {
        dialog.dismiss();
        if (bean.getCode() == 1) {
            GlideUtil.loadCircleImageView(this, bean.getData().getUserInfo().getHeadimgurl(), userImage);
            userName.setText(bean.getData().getUserInfo().getNickname());
            context.setText(bean.getData().getUserInfo().getContext());
            // Adding "" makes the argument a String, so the text overload of setText is used
            // rather than the resource-id one.
            fansNum.setText(bean.getData().getFans_num() + "");
            // Clearing then adding keeps the adapter's list object while dropping rows from any
            // earlier reply.
            followList.clear();
            followList.addAll(bean.getData().getFollowInfo());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(bean.getMessage(), this);
        }
    }

    @Override
    public void onFail(String msg) {
        // Leaves the fields as they were and only closes the dialog and shows the message.
        dialog.dismiss();
        ToastUtil.showToast(msg, this);
    }
}
