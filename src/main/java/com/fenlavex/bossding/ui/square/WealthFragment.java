/*
 * Shows a ranking for a given uid as a three-place podium plus a scrolling list of the rest, with
 * day, week and month tabs choosing the period. Creating the view binds the fields, builds the
 * list adapter and then selects the day tab. That tab requests the day ranking from RankPresenter
 * and shows the loading dialog. RankPresenter answers through onRankSuccess or onRankFail, and
 * both dismiss that dialog. The success path fills the podium from the response's top list and
 * replaces the list contents with its other list.
 */
package com.fenlavex.bossding.ui.square;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.RankingBean;
import com.fenlavex.bossding.ui.square.adapter.RankAdapter;
import com.fenlavex.bossding.ui.square.contract.RankContract;
import com.fenlavex.bossding.ui.square.presenter.RankPresenter;
import com.fenlavex.bossding.utils.GlideUtil;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class WealthFragment extends Fragment implements View.OnClickListener, RankContract.View {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.one_head_iv)
    ImageView oneHead;
    @BindView(R.id.two_head_iv)
    ImageView twoHead;
    @BindView(R.id.three_head_iv)
    ImageView threeHead;
    @BindView(R.id.one_chat_number_tv)
    TextView oneID;
    @BindView(R.id.one_gold_tv)
    TextView oneGold;
    @BindView(R.id.two_chat_number_tv)
    TextView twoID;
    @BindView(R.id.two_gold_tv)
    TextView twoGold;
    @BindView(R.id.three_chat_number_tv)
    TextView threeID;
    @BindView(R.id.three_gold_tv)
    TextView threeGold;
    @BindView(R.id.day_tv)
    TextView dayRank;
    @BindView(R.id.week_tv)
    TextView weekRank;
    @BindView(R.id.month_tv)
    TextView monthRank;
    @BindView(R.id.content_rv)
    RecyclerView recyclerView;
    /**
     * Ids of the three period tabs; onClick clears the selected state of each before selecting the
     * tapped one, so at most one tab is selected at a time.
     */
    private int[] ids = {R.id.day_tv, R.id.week_tv, R.id.month_tv};
    private Unbinder unbinder;
    private String mParam1;
    private String mParam2;
    private View mView;
    /**
     * Sent with every ranking request and read again from the arguments in onCreate; an instance
     * made with newInstance gets 0, the value getInt returns for a missing key, and one made with
     * the empty constructor and no arguments keeps the field default of 0.
     */
    private int uid;
    private LoadingDialog loadingDialog;
    private RankPresenter presenter;
    /**
     * Backs adapter and is refilled in place from each successful response.
     */
    private List<RankingBean.DataBean.OtherBean> beanList = new ArrayList<>();
    private RankAdapter adapter;

    public WealthFragment() {
    }

    /**
     * The uid is kept in the arguments too, which the system hands back when it recreates the
     * fragment.
     */
    public WealthFragment(int uid) {
        this.uid = uid;
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        setArguments(args);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WealthFragment.
     */
    public static WealthFragment newInstance(String param1, String param2) {
        WealthFragment fragment = new WealthFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            uid = getArguments().getInt("uid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_wealth, container, false);
        // Binding comes before initView and initData because both use the bound views.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        initData();
        return mView;
    }

    public void initView() {
        dayRank.setOnClickListener(this);
        weekRank.setOnClickListener(this);
        monthRank.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new RankAdapter(getContext(), beanList);
        recyclerView.setAdapter(adapter);
        loadingDialog = LoadingDialog.getInstance(getActivity());
    }

    public void initData() {
        presenter = new RankPresenter(this);
        // Calling onClick with the day tab selects it and sends the first request; the presenter
        // must already exist because switchRank uses it.
        onClick(dayRank);
    }

    @Override
    public void onRankFail(String message) {
        loadingDialog.dismiss();
        ToastUtil.showToast(message, getContext());
    }

    @Override
    public void onRankSuccess(RankingBean bean) {
        loadingDialog.dismiss();
        if (bean.getCode() == 1) {
            // Fewer than three ranked users leave the other places of the podium empty.
            while (bean.getData().getTop().size() < 3) bean.getData().getTop().add(new RankingBean.DataBean.OtherBean());
            // For example, a top list of two gets one blank bean appended, so get(2) below stays
            // in range; the list returned by getTop must accept add for this to work.
            GlideUtil.loadCircleImageView(getActivity(), bean.getData().getTop().get(0).getHeadimgurl(), oneHead);
            GlideUtil.loadCircleImageView(getActivity(), bean.getData().getTop().get(1).getHeadimgurl(), twoHead);
            GlideUtil.loadCircleImageView(getActivity(), bean.getData().getTop().get(2).getHeadimgurl(), threeHead);
            // Each podium place shows "ID:" plus the user id, and its exp value is turned into
            // text by joining it to an empty string.
            oneID.setText("ID:" + bean.getData().getTop().get(0).getUser_id());
            oneGold.setText("" + bean.getData().getTop().get(0).getExp());
            twoID.setText("ID:" + bean.getData().getTop().get(1).getUser_id());
            twoGold.setText("" + bean.getData().getTop().get(1).getExp());
            threeID.setText("ID:" + bean.getData().getTop().get(2).getUser_id());
            threeGold.setText("" + bean.getData().getTop().get(2).getExp());

            // The other list replaces the previous period's rows rather than adding to them.
            beanList.clear();
            for (RankingBean.DataBean.OtherBean otherBean : bean.getData().getOther()) {
                beanList.add(otherBean);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A code other than 1 leaves the podium and list as they were.
            ToastUtil.showToast(bean.getMessage(), getContext());
        }
    }

    @Override
    public void onClick(View v) {

        // Tapping the tab that is already selected does nothing, so the same period is not
        // requested twice in a row.
        if (!v.isSelected()) {
            //将所有的设置成未选中状态
            for (int id : ids) {
                // Tabs are looked up through mView, the root inflated in onCreateView, so this
                // must run while that view exists.
                mView.findViewById(id).setSelected(false);
            }
            //选中当前的 设置成选中状态
            v.setSelected(true);
            switchRank(v.getId());
        }
    }


    private void switchRank(int id) {
        switch (id) {
            case R.id.day_tv:
                // The third argument picks the period: 1 for day, 2 for week, 3 for month; the
                // second is 2 for all three tabs. Any other id sends nothing and shows no dialog.
                presenter.getRoomRank(uid, 2, 1);
                loadingDialog.show();
                break;
            case R.id.week_tv:
                presenter.getRoomRank(uid, 2, 2);
                loadingDialog.show();
                break;
            case R.id.month_tv:
                presenter.getRoomRank(uid, 2, 3);
                loadingDialog.show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Views are unbound with the view, not the fragment, so the ranking request on its way is
        // dropped first.
        presenter.detach();
        unbinder.unbind();
        super.onDestroyView();
    }
}
