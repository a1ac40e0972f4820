/*
 * Shows a charm ranking for day, week or month: the top three users fill a podium and the rest
 * fill a list. onCreateView binds the views, initView wires the three tab listeners and the list
 * adapter, and initData creates the presenter and selects the day tab. Each tab goes through
 * onClick into switchRank, which requests that period with this fragment's uid and shows a loading
 * dialog. The result comes back through onRankSuccess or onRankFail, and both of them dismiss the
 * dialog. beanList is shared with the adapter and is refilled in place. onDestroyView detaches the
 * presenter before the views are unbound.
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

/**
 * 魅力
 */
public class CharmFragment extends Fragment implements View.OnClickListener, RankContract.View {

    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private View mView;
    @BindView(R.id.one_head_iv)
    ImageView oneHead;
    @BindView(R.id.two_head_iv)
    ImageView twoHead;
    @BindView(R.id.three_head_iv)
    ImageView threeHead;
    @BindView(R.id.one_gold_tv)
    TextView oneGold;
    @BindView(R.id.two_gold_tv)
    TextView twoGold;
    @BindView(R.id.three_gold_tv)
    TextView threeGold;
    @BindView(R.id.one_chat_number_tv)
    TextView oneID;
    @BindView(R.id.two_chat_number_tv)
    TextView twoID;
    @BindView(R.id.three_chat_number_tv)
    TextView threeID;
    @BindView(R.id.day_tv)
    TextView dayRank;
    @BindView(R.id.week_tv)
    TextView weekRank;
    @BindView(R.id.month_tv)
    TextView monthRank;
    @BindView(R.id.content_rv)
    RecyclerView recyclerView;
    private Unbinder unbinder;

    private RankPresenter presenter;
    private LoadingDialog loadingDialog;

    /**
     * The adapter holds this same list instance, so onRankSuccess must clear and refill it rather
     * than assign a new list.
     */
    private List<RankingBean.DataBean.OtherBean> beanList = new ArrayList<>();
    private RankAdapter adapter;

    private int uid;

    /**
     * The three tab ids, which onClick walks so that exactly the tapped tab ends up selected.
     */
    private int[] ids = new int[]{R.id.day_tv,R.id.week_tv,R.id.month_tv};

    /**
     * The uid is passed to every getRoomRank call; a fragment built with the empty constructor or
     * newInstance keeps uid at 0. It is kept in the arguments too, for a fragment the system
     * recreates.
     */
    public CharmFragment(int uid) {
        this.uid = uid;
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        setArguments(args);
    }

    public CharmFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CharmFragment.
     */
    public static CharmFragment newInstance(String param1, String param2) {
        CharmFragment fragment = new CharmFragment();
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
            // getInt returns 0 when the key is absent, as with a fragment from newInstance.
            uid = getArguments().getInt("uid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_charm, container, false);
        // Binding must run before initView, because it fills every field that initView and later
        // code use.
        unbinder = ButterKnife.bind(this,mView);
        initView();
        initData();
        return mView;
    }


    public void initView(){
        dayRank.setOnClickListener(this);
        weekRank.setOnClickListener(this);
        monthRank.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new RankAdapter(getContext(),beanList);
        recyclerView.setAdapter(adapter);

        loadingDialog = LoadingDialog.getInstance(getActivity());
    }

    public void initData(){
        // The presenter has to exist before onClick(dayRank), because switchRank calls it. The day
        // tab starts unselected, so the guard in onClick lets this first request through with
        // period 1.
        presenter = new RankPresenter(this);
        onClick(dayRank);
    }



    @Override
    public void onRankFail(String err) {
        loadingDialog.dismiss();
        ToastUtil.showToast(err,getContext());
    }

    @Override
    public void onRankSuccess(RankingBean rankingBean) {
        loadingDialog.dismiss();
        // Only code 1 counts as success. Any other code shows the server message and leaves the
        // podium and list as they were.
        if (rankingBean.getCode() == 1){
            // Fewer than three ranked users leave the other places of the podium empty.
            while (rankingBean.getData().getTop().size() < 3) rankingBean.getData().getTop().add(new RankingBean.DataBean.OtherBean());
            // Index 0 goes to the first place, index 1 to the second and index 2 to the third,
            // matching the one, two and three views.
            GlideUtil.loadCircleImageView(getContext(),rankingBean.getData().getTop().get(0).getHeadimgurl(),oneHead);
            GlideUtil.loadCircleImageView(getContext(),rankingBean.getData().getTop().get(1).getHeadimgurl(),twoHead);
            GlideUtil.loadCircleImageView(getContext(),rankingBean.getData().getTop().get(2).getHeadimgurl(),threeHead);

            oneID.setText("ID:"+rankingBean.getData().getTop().get(0).getUser_id());
            //魅力值
            oneGold.setText(rankingBean.getData().getTop().get(0).getExp()+"");
            twoID.setText("ID:"+rankingBean.getData().getTop().get(1).getUser_id());
            twoGold.setText(rankingBean.getData().getTop().get(1).getExp()+"");
            threeID.setText("ID:"+rankingBean.getData().getTop().get(2).getUser_id());
            threeGold.setText(rankingBean.getData().getTop().get(2).getExp()+"");

            // The old entries are removed first so that a period switch replaces the list instead
            // of appending to it. notifyDataSetChanged then redraws the list.
            beanList.clear();
            for (RankingBean.DataBean.OtherBean data : rankingBean.getData().getOther()){
                beanList.add(data);
            }

            adapter.notifyDataSetChanged();
        }else {
            ToastUtil.showToast(rankingBean.getMessage(),getContext());
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected sends no second request.
        if (v.isSelected()) return;
        for (int id : ids){
            // The selected state is set on the views found by id, so a tab with id 2 tapped among
            // ids {1, 2, 3} gives false, true, false.
            mView.findViewById(id).setSelected(v.getId() == id);
        }
        switchRank(v.getId());
    }

    /*
    切换排行榜列表
     */
    private void switchRank(int id) {
        switch (id){
            case R.id.day_tv:
                // The arguments are the uid, a constant 1 and the period: 1 for the day tab, 2 for
                // the week tab and 3 for the month tab.
                presenter.getRoomRank(uid,1,1);
                // The dialog stays up until one of the two rank callbacks dismisses it. An id
                // outside the three cases sends no request and shows no dialog.
                loadingDialog.show();
                break;
            case R.id.week_tv:
                presenter.getRoomRank(uid,1,2);
                loadingDialog.show();
                break;
            case R.id.month_tv:
                presenter.getRoomRank(uid,1,3);
                loadingDialog.show();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound views, so the rank request on its way is dropped first.
        presenter.detach();
        unbinder.unbind();
        super.onDestroyView();
    }
}
