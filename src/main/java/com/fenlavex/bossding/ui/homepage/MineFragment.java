/*
 * Runs the signed-in user's profile page. onCreateView binds the views, builds a six-row menu and
 * creates the presenter. onResume and pull-to-refresh then ask the presenter for user info, and
 * the answer comes back through onSuccess or onFail. onSuccess fills the header and caches
 * isIDCard, roomId and dataBean, which later clicks read. It also copies profile fields into
 * stored LoginData rows and may offer to resume an open mic link. That dialog's two choices also
 * go through the presenter and return via onEnterSuccess/onEnterFail or goSuccess/goFail, each of
 * which closes the loading dialog that the choice opened.
 */
package com.fenlavex.bossding.ui.homepage;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.UpMicrophoneBean;
import com.fenlavex.bossding.beans.UserInfoBean;
import com.fenlavex.bossding.common.ChannelUtil;
import com.fenlavex.bossding.common.MyApplication;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.entity.LoginData;
import com.fenlavex.bossding.entity.MineEntity;
import com.fenlavex.bossding.entity.RoomMessageEntity;
import com.fenlavex.bossding.quan.ui.MyClassActivity;
import com.fenlavex.bossding.quan.ui.UserSelfActiveActivity;
import com.fenlavex.bossding.ui.homepage.adapter.MineAdapter;
import com.fenlavex.bossding.ui.homepage.contract.MineContract;
import com.fenlavex.bossding.ui.homepage.presenter.MinePresenter;
import com.fenlavex.bossding.ui.mine.CustomerCenterActivity;
import com.fenlavex.bossding.ui.mine.DailyCheckActivity;
import com.fenlavex.bossding.ui.mine.EditInfoActivity;
import com.fenlavex.bossding.ui.mine.HostCertificationActivity;
import com.fenlavex.bossding.ui.mine.HostStatusActivity;
import com.fenlavex.bossding.ui.mine.InviteAwardsActivity;
import com.fenlavex.bossding.ui.mine.MyFansActivity;
import com.fenlavex.bossding.ui.mine.MyFollowActivity;
import com.fenlavex.bossding.ui.mine.MyIncomeActivity;
import com.fenlavex.bossding.ui.mine.MyWalletActivity;
import com.fenlavex.bossding.ui.mine.MyHomeActivity;
import com.fenlavex.bossding.ui.mine.SettingActivity;
import com.fenlavex.bossding.ui.square.ChatRoomActivity;
import com.fenlavex.bossding.utils.ActivityUtil;
import com.fenlavex.bossding.utils.GlideUtil;
import com.fenlavex.bossding.utils.RtmUtil;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.widget.CommonDialog;
import com.fenlavex.bossding.widget.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MineFragment extends Fragment implements View.OnClickListener, MineContract.View {

    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.tv_edit_info)
    TextView editInfo;
    @BindView(R.id.tv_my_home)
    TextView myHome;
    @BindView(R.id.iv_invite)
    ImageView invite;
    @BindView(R.id.iv_user_image)
    ImageView userImage;
    @BindView(R.id.tv_user_name)
    TextView name;
    @BindView(R.id.tv_user_info)
    TextView info;
    @BindView(R.id.tv_fans_num)
    TextView fans;
    @BindView(R.id.tv_follow_num)
    TextView follow;
    @BindView(R.id.tv_my_fans)
    TextView myFans;
    @BindView(R.id.tv_my_follow)
    TextView myFollow;
    @BindView(R.id.tv_user_id)
    TextView userId;
    @BindView(R.id.tv_user_rich)
    TextView userRich;
    @BindView(R.id.tv_user_star)
    TextView userStar;
    @BindView(R.id.my_active_group)
    LinearLayout myActiveGroup;
    @BindView(R.id.tv_active_num)
    TextView activeNum;
    @BindView(R.id.active_group)
    LinearLayout activeGroup;
    @BindView(R.id.my_class_group)
    LinearLayout myClassGroup;
    @BindView(R.id.tv_class_num)
    TextView classNum;
    /**
     * Created in initData with this fragment as its view, so every server result lands in the
     * callback methods further down.
     */
    private MinePresenter presenter;
    private Unbinder unbinder;
    private List<MineEntity> mineEntityList = new ArrayList<>();
    /**
     * Paired by index with icons, and each index is also the case number in initView's click
     * switch. Adding a row means editing both arrays and the switch, and icons must be at least as
     * long as titles or initView throws ArrayIndexOutOfBoundsException.
     */
    private String[] titles = new String[]{"每日签到", "主播招募", "我的钱包", "我的收入", "系统设置", "客服中心"};
    private int[] icons = new int[]{R.mipmap.p1, R.mipmap.p2, R.mipmap.p3, R.mipmap.p4, R.mipmap.p5, R.mipmap.p6};
    /**
     * Holds the value from the last successful fetch and stays 0 until one arrives. Menu row 1 and
     * the tv_my_home click both branch on it.
     */
    private int isIDCard = 0;
    /**
     * Stays null until the first successful fetch, and the edit-info click does nothing while it
     * is null.
     */
    private UserInfoBean.DataBean dataBean;
    private LoadingDialog loadingDialog;
    /**
     * Set to mic_uid by onSuccess; goSuccess uses it both as the channel to join and as the id to
     * compare with the returned user.
     */
    private int roomId;
    private RtmUtil rtmUtil;


    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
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
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must run before any bound field is used below. The returned Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        editInfo.setOnClickListener(this);
        myHome.setOnClickListener(this);
        invite.setOnClickListener(this);
        myFans.setOnClickListener(this);
        myFollow.setOnClickListener(this);
        myActiveGroup.setOnClickListener(this);
        myClassGroup.setOnClickListener(this);
        userImage.setOnLongClickListener(v -> {
            System.out.println("chanel = " + ChannelUtil.getChannel(requireContext()));
            return true;
        });
        name.setOnLongClickListener(v -> {
            System.out.println("registrationId = " + JPushInterface.getRegistrationID(MyApplication.getContext()));
            return true;
        });
        // initView can run before the presenter exists, because its refresh listener only reaches
        // the presenter when a refresh actually happens. initData creates the presenter before
        // onResume's first fetch.
        initView();
        initData();
        return view;
    }

    public void initView() {
        loadingDialog = LoadingDialog.getInstance(getContext());
        // The list is a field that outlives the view, so without this clear a recreated view would
        // show twelve rows instead of six.
        mineEntityList.clear();
        for (int i = 0; i < titles.length; i++) {
            MineEntity entity = new MineEntity(icons[i], titles[i]);
            mineEntityList.add(entity);
        }
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.setHasFixedSize(true);
        MineAdapter adapter = new MineAdapter(getActivity(), mineEntityList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position is the row's index in titles; for example, tapping the third row gives
                // position 2 and opens MyWalletActivity.
                switch (position) {
                    case 0://每日签到
                        ActivityUtil.startActivity(getActivity(), DailyCheckActivity.class);
                        break;
                    case 1://主播招募
                        // Only the value 0 opens the certification screen. Any other value opens
                        // the status screen and passes the value along as the "isIDCard" extra.
                        if (isIDCard == 0) {
                            ActivityUtil.startActivity(getActivity(), HostCertificationActivity.class);
                        } else {
                            Intent intent = new Intent(getActivity(), HostStatusActivity.class);
                            intent.putExtra("isIDCard", isIDCard);
                            startActivity(intent);
                        }
                        break;
                    case 2://我的钱包
                        ActivityUtil.startActivity(getActivity(), MyWalletActivity.class);
                        break;
                    case 3://我的收入
                        ActivityUtil.startActivity(getActivity(), MyIncomeActivity.class);
                        break;
                    case 4://系统设置
                        ActivityUtil.startActivity(getActivity(), SettingActivity.class);
                        break;
                    case 5://客服中心
                        ActivityUtil.startActivity(getActivity(), CustomerCenterActivity.class);
                        break;
                }
            }
        });
        adapter.notifyDataSetChanged();
        refreshLayout.setEnableRefresh(true);
        // The fetch result arrives in onSuccess or onFail, and both of them end the refresh
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getUserInfo();
            }
        });
    }

    public void initData() {
        // Kept for goSuccess, which sends one channel message through it.
        rtmUtil = RtmUtil.getInstance(getActivity());
        presenter = new MinePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again each time the fragment resumes, so the header is reloaded after returning
        // from any activity opened here.
        presenter.getUserInfo();
    }

    @Override
    public void onFail(String error) {
        // Fetches started by onResume also end here without a refresh running, hence the check
        // before finishing.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        ToastUtil.showToast(error, getContext());
    }

    @Override
    public void onSuccess(UserInfoBean userInfoBean) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        // Only code 1 counts as success; any other code shows the server's message and leaves the
        // cached fields unchanged.
        if (userInfoBean.getCode() == 1) {
            dataBean = userInfoBean.getData();
            GlideUtil.loadCircleImageView(getActivity(), userInfoBean.getData().getHeadimgurl(), userImage);
            name.setText(userInfoBean.getData().getNickname());
            info.setText(userInfoBean.getData().getContext());
            // Concatenating with "" turns the count into a String. If the getter returns an int, a
            // bare setText would treat it as a string resource id.
            fans.setText(userInfoBean.getData().getFans_num() + "");
            follow.setText(userInfoBean.getData().getFollows_num() + "");
            userId.setText("ID:" + userInfoBean.getData().getId());
            userRich.setText("财富值:" + userInfoBean.getData().getWealth());
            userStar.setText("魅力值:" + userInfoBean.getData().getCharm());
            isIDCard = userInfoBean.getData().getIs_idcard();
            roomId = userInfoBean.getData().getMic_uid();
            // LitePal.updateAll with no conditions writes these values into every stored LoginData
            // row, keeping the saved login profile in step with the server.
            ContentValues values = new ContentValues();
            values.put("headimgurl",userInfoBean.getData().getHeadimgurl());
            values.put("nickname",userInfoBean.getData().getNickname());
            values.put("sex",userInfoBean.getData().getSex());
            values.put("birthday",userInfoBean.getData().getBirthday());
            values.put("context",userInfoBean.getData().getContext());
            values.put("age",userInfoBean.getData().getAge());
            values.put("download_url",userInfoBean.getData().getDownload_url());
            LitePal.updateAll(LoginData.class, values);

            // Only is_sign == 1 shows the activity and course counts; any other value hides the
            // whole group.
            if (userInfoBean.getData().getIs_sign() == 1) {
                activeGroup.setVisibility(View.VISIBLE);
                activeNum.setText(String.valueOf(userInfoBean.getData().activeNum));
                classNum.setText(String.valueOf(userInfoBean.getData().courseNum));
            } else {
                activeGroup.setVisibility(View.GONE);
            }
            // Offers to resume only when mic_timeout is above 10, so 11 prompts and 10 does not.
            // Because the check runs on every successful fetch, the prompt can come back on each
            // resume.
            if (userInfoBean.getData().getMic_timeout() > 10){
                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setTitle("消息提示").setMessage("您有未关闭的连麦，是否继续连麦？")
                        .setPositive("连麦").setNegtive("取消")
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The loading dialog stays open until onEnterSuccess or onEnterFail
                        // dismisses it.
                        presenter.enterRoom(userInfoBean.getData().getMic_uid());
                        dialog.dismiss();
                        loadingDialog.show();
                    }
                    @Override
                    public void onNegtiveClick() {
                        // Not resuming leaves the link seat.
                        presenter.goMicrophone(userInfoBean.getData().getMic_uid());
                        dialog.dismiss();
                        loadingDialog.show();
                    }
                }).show();
            }

        } else {
            ToastUtil.showToast(userInfoBean.getMessage(), getContext());
        }
    }

    @Override
    public void onEnterFail(String error) {
        // Closes the loading dialog opened by the resume choice before showing the error.
        loadingDialog.dismiss();
        ToastUtil.showToast(error, getContext());
    }

    @Override
    public void onEnterSuccess(EnterRoomBean enterRoomBean) {
        loadingDialog.dismiss();
        if (enterRoomBean.getCode() == 1) {
            // Reads only element 0 of the returned list, so an empty list on code 1 would throw
            // IndexOutOfBoundsException.
            EnterRoomBean.DataBean bean = enterRoomBean.getData().get(0);
            Intent intent = new Intent(getActivity(), ChatRoomActivity.class);
            intent.putExtra("dataBean", bean);
            startActivity(intent);
        } else {
            ToastUtil.showToast(enterRoomBean.getMessage(), getContext());
        }
    }

    @Override
    public void goFail(String error) {
        loadingDialog.dismiss();
        ToastUtil.showToast(error, getActivity());
    }

    @Override
    public void goSuccess(UpMicrophoneBean upMicrophoneBean) {
        // Answers the "cancel" choice of the resume prompt and closes its loading dialog.
        loadingDialog.dismiss();
        if (upMicrophoneBean.getCode() == 1) {
            String messageString;
           // Picks the message type by comparing the returned user with roomId. For example, with
           // roomId 42, a user id of 42 sends type 6 and any other id sends type 5.
           if (upMicrophoneBean.getData().getUser().getId() == roomId){
               RoomMessageEntity messageEntity = new RoomMessageEntity(6);
               messageString = JSON.toJSONString(messageEntity);
           }else {
               RoomMessageEntity messageEntity = new RoomMessageEntity(5);
               messageString = JSON.toJSONString(messageEntity);
           }
            // The home is in no room: join the room's channel to tell its members, then leave it.
            rtmUtil.joinChannelMessage(roomId);
            rtmUtil.sendChannelMessage(messageString);
            rtmUtil.onRelease();
        } else {
            ToastUtil.showToast(upMicrophoneBean.getMessage(), getActivity());
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; a view without a matching case does nothing.
        switch (view.getId()) {
            case R.id.iv_invite:
                //邀请有奖
                ActivityUtil.startActivity(getActivity(), InviteAwardsActivity.class);
                break;
            case R.id.tv_edit_info:
                //编辑资料
                if (dataBean == null) break;
                Intent intent = new Intent(getActivity(), EditInfoActivity.class);
                intent.putExtra("data", dataBean);
                startActivity(intent);
                break;
            case R.id.tv_my_fans:
                //我的粉丝
                ActivityUtil.startActivity(getActivity(), MyFansActivity.class);
                break;
            case R.id.tv_my_follow:
                //我的关注
                ActivityUtil.startActivity(getActivity(), MyFollowActivity.class);
                break;
            case R.id.tv_my_home:
                // The dialog is built up front but shown only when the room screen is not opened.
                CommonDialog dialog = new CommonDialog(getContext());
                //我的房间
                if (isIDCard == 0) {
                    dialog.setMessage("请先完成主播实名认证！");
                } else if (isIDCard == 1) {
                    dialog.setMessage("实名认证正在审核中，请耐心等待！");
                } else if (isIDCard == 2) {
                    dialog.setMessage("实名认证认证失败，请重新认证！");
                } else if (isIDCard == 3) {
                    ActivityUtil.startActivity(getActivity(), MyHomeActivity.class);
                    break;
                }
                // setSingle(true) is chained before the listener, and only the positive callback
                // dismisses the dialog.
                dialog.setSingle(true).setTitle("消息提示").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {

                    }
                }).show();
                break;
            case R.id.my_active_group:
                //我的活动
                ActivityUtil.startActivity(getActivity(), UserSelfActiveActivity.class);
                break;
            case R.id.my_class_group:
                //我的课程
                ActivityUtil.startActivity(getActivity(), MyClassActivity.class);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super nulls all bound fields. The presenter and the cached values live
        // on and are reused if the view is created again.
        unbinder.unbind();
        super.onDestroyView();
    }

}
