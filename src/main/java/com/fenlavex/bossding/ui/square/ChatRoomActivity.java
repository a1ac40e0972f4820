/*
 * Runs one voice chat room screen. It reads the room passed in the intent, joins that room's RTM
 * message and gift channels, and shows chat messages, gifts, the top three ranked users and two
 * microphone slots: one for the room owner and one for a linked viewer. User actions go to
 * ChatRoomPresenter. Its success and fail callbacks update the views, send JSON to the channels
 * and start link countdowns. Messages from other users arrive as EventBus events and drive the
 * same slot views. The mic button's text, countDownTimer and renewalFlag together hold the link
 * state that clicks, the exit dialog and onStop read.
 */
package com.fenlavex.bossding.ui.square;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.beans.GiveGiftBean;
import com.fenlavex.bossding.beans.MicrophoneStatusBean;
import com.fenlavex.bossding.beans.RoomRankBean;
import com.fenlavex.bossding.beans.SetCommentBean;
import com.fenlavex.bossding.beans.SocketRequest;
import com.fenlavex.bossding.beans.UpMicrophoneBean;
import com.fenlavex.bossding.beans.UserCardBean;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.entity.RoomGiftEntity;
import com.fenlavex.bossding.entity.RoomMessageEntity;
import com.fenlavex.bossding.ui.mine.HostHomepageActivity;
import com.fenlavex.bossding.ui.mine.PersonalHomepageActivity;
import com.fenlavex.bossding.ui.square.adapter.RoomGiftAdapter;
import com.fenlavex.bossding.ui.square.adapter.RoomMessageAdapter;
import com.fenlavex.bossding.ui.square.contract.ChatRoomContract;
import com.fenlavex.bossding.ui.square.presenter.ChatRoomPresenter;
import com.fenlavex.bossding.utils.DataSafeUtils;
import com.fenlavex.bossding.utils.GlideUtil;
import com.fenlavex.bossding.utils.RtcUtil;
import com.fenlavex.bossding.utils.RtmUtil;
import com.fenlavex.bossding.utils.SocketUtil;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.widget.CommonDialog;
import com.fenlavex.bossding.widget.LoadingDialog;
import com.fenlavex.bossding.widget.RoomUserInfoPop;
import com.fenlavex.bossding.widget.SendMessagePop;
import com.fenlavex.bossding.widget.UserCommentDialog;
import com.bumptech.glide.Glide;
import com.bytedance.applog.AppLog;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.jaeger.library.StatusBarUtil;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmImageMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天室
 */
public class ChatRoomActivity extends AppCompatActivity implements ChatRoomContract.View, View.OnClickListener {

    private Unbinder unbinder;
    private ChatRoomPresenter presenter;
    private RoomMessageAdapter adapter;
    private RoomGiftAdapter giftAdapter;
    /**
     * Backing list shared with the message adapter. Every append here is followed by a
     * notifyItemInserted for the last index, which keeps list and view in step. Items are only
     * ever appended in this class, never removed.
     */
    private List<RoomMessageEntity> messageEntityList = new ArrayList<>();
    /**
     * Backing list of the gift adapter. onGiftEvent and onActivityResult keep one row per gift id
     * and sender id, raising the count of a matching row instead of adding a new one. giveSuccess
     * appends its row directly.
     */
    private List<RoomGiftEntity> giftEntityList = new ArrayList<>();
    /**
     * A non-null value means a link countdown is running. The gift list gets type 1 in that case
     * and 0 otherwise, and the off-mic click asks for confirmation. Most places cancel the old
     * timer before replacing it, and every onFinish sets this back to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Room data from the "dataBean" intent extra; it is also handed on unchanged to
     * ChatMoreActivity.
     */
    private EnterRoomBean.DataBean dataBean;
    /**
     * Main-looper handler used only for the delayed room quit posted in onStop.
     */
    private Handler mHandler;
    /**
     * Shared CommonDialog reused by several prompts. Each use sets the title, message, buttons and
     * a new listener before show, so a later prompt replaces the settings of an earlier one. Some
     * prompts build their own CommonDialog instead.
     */
    private CommonDialog dialog;
    private RtcUtil rtcUtil;
    private RtmUtil rtmUtil;
    private LoadingDialog loadingDialog;
    /**
     * Frame animations taken from the link icons' backgrounds in initView; start marks a slot as
     * occupied and stop marks it empty. The cast requires both views to have an AnimationDrawable
     * background in the layout.
     */
    private AnimationDrawable broadcasterLinkBackground, audienceLinkBackground;
    /**
     * Taken from dataBean.getUid(). The code treats the current user as the room owner when their
     * user id equals this value, and it stays 0 when no dataBean was passed.
     */
    private int roomId;
    /**
     * Set to 1 when this user holds a viewer link (upSuccess) or has given a link gift
     * (giveSuccess), and cleared in goSuccess. The countdowns also set it to 0 right after showing
     * the renewal prompt, so it acts as a one-shot guard there and changes what showExitDialog and
     * onStop see afterwards.
     */
    private int renewalFlag;//续麦
    /**
     * Gift id of the last link gift chosen in GiftListActivity. onActivityResult stores it, and
     * the renewal prompt's giveGift call sends it again; it is 0 until such a gift has been
     * chosen.
     */
    private int renewalId;
    /**
     * Connectivity receiver registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver receivers = new IntentReceiver();

    @BindView(R.id.iv_close)
    ImageView close;

    @BindView(R.id.iv_announcement)
    ImageView announcement;

    @BindView(R.id.tv_countdown_time)
    TextView countdownTime;

    @BindView(R.id.ll_need_offset)
    LinearLayout offset;

    @BindView(R.id.tv_is_follow)
    TextView isFollow;

    @BindView(R.id.ll_rank)
    LinearLayout llRank;

    @BindView(R.id.ll_send_message)
    LinearLayout llSendMessage;

    @BindView(R.id.rv_room_message)
    RecyclerView messageRecyclerView;

    @BindView(R.id.rv_room_gift)
    RecyclerView giftRecyclerView;

    @BindView(R.id.civ_user_image)
    ImageView userImage;

    @BindView(R.id.tv_user_name)
    TextView userName;

    @BindView(R.id.tv_online_num)
    TextView onlineNum;

    @BindView(R.id.tv_live_state)
    TextView liveState;

    @BindView(R.id.tv_turn_mic)
    TextView upMic;

    @BindView(R.id.iv_live_broadcaster)
    ImageView broadcaster;

    @BindView(R.id.iv_live_audience)
    ImageView audience;

    @BindView(R.id.iv_audience_link)
    ImageView audienceLink;

    @BindView(R.id.iv_broadcaster_link)
    ImageView broadcasterLink;

    @BindView(R.id.tv_audience_name)
    TextView audienceName;

    @BindView(R.id.rl_timer)
    RelativeLayout timer;

    @BindView(R.id.iv_gift)
    ImageView gift;

    @BindView(R.id.iv_lucky_turntable)
    ImageView turntable;

    @BindView(R.id.iv_room_bg)
    ImageView roomBg;

    @BindView(R.id.iv_more)
    ImageView more;

    @BindView(R.id.iv_turn_mic)
    ImageView micTurnOn;

    @BindView(R.id.civ_rank_first)
    ImageView rankFirst;

    @BindView(R.id.civ_rank_second)
    ImageView rankSecond;

    @BindView(R.id.civ_rank_third)
    ImageView rankThird;

    @BindView(R.id.big_image)
    ImageView bigImage;

    private UserCommentDialog userCommentDialog;
    /**
     * Last online count from a type 99 event. Viewers may open the gift list or go on mic only
     * when it is above 1. It starts at 0, so both actions are refused until the first count
     * arrives.
     */
    private int currentOnlineNum = 0;
    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * Activity Result API requires. A successful crop is uploaded as an RTM image message; a
     * failed or cancelled crop does nothing. Both callbacks switch to the UI thread with
     * runOnUiThread before touching views.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropImage = registerForActivityResult(new CropImageContract(), result -> {
        if (result.isSuccessful()) {
            String uriFilePath = result.getUriFilePath(this, true);
            rtmUtil.uploadImage(this,uriFilePath, new ResultCallback<RtmImageMessage>() {
                @Override
                public void onSuccess(RtmImageMessage responseInfo) {
                    runOnUiThread(() -> {
                        // The entity wraps the uploaded message and keeps the local file path, so
                        // tapping it later shows the file without a download. Its JSON becomes the
                        // message text, so the sender's id and name travel inside the image
                        // message.
                        RoomMessageEntity entity=new RoomMessageEntity(responseInfo);
                        entity.setCacheFile(uriFilePath);
                        entity.setUserId(UserManager.getUser().getUser_id());
                        entity.setUserName(UserManager.getUser().getNickname());
                        responseInfo.setText(JSON.toJSONString(entity));
                        rtmUtil.sendChannelMessage(responseInfo);
                        messageEntityList.add(entity);
                        adapter.notifyItemInserted(messageEntityList.size() - 1);
                        messageRecyclerView.smoothScrollToPosition(messageEntityList.size());
                    });
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    // A failed upload only shows a toast; nothing is sent or added to the list.
                    runOnUiThread(() -> ToastUtil.showToast("图片发送失败", ChatRoomActivity.this));
                }
            });
        }
    });

    /**
     * 创建新activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        StatusBarUtil.setTranslucentForImageView(this, 0, offset);
        StatusBarUtil.setLightMode(this);
        // Binding must follow setContentView because ButterKnife looks the views up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        // Registration is needed for onGiftEvent and onMessageEvent to receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initView runs first because it reads roomId from the intent, and initData passes that
        // roomId to the presenter.
        initView();
        initData();
        IntentFilter itFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity changes reach IntentReceiver from here on.
        registerReceiver(receivers, itFilter);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 初始化UI
     */
    public void initView() {
        // Every one of these views is handled by onClick, which tells them apart by id.
        isFollow.setOnClickListener(this);
        close.setOnClickListener(this);
        llRank.setOnClickListener(this);
        announcement.setOnClickListener(this);
        llSendMessage.setOnClickListener(this);
        userImage.setOnClickListener(this);
        upMic.setOnClickListener(this);
        gift.setOnClickListener(this);
        more.setOnClickListener(this);
        micTurnOn.setOnClickListener(this);
        bigImage.setOnClickListener(this);

        broadcasterLinkBackground = (AnimationDrawable) broadcasterLink.getBackground();
        audienceLinkBackground = (AnimationDrawable) audienceLink.getBackground();
        loadingDialog = LoadingDialog.getInstance(ChatRoomActivity.this);
        dialog = new CommonDialog(this);
        userCommentDialog = new UserCommentDialog(this);

        // setHasFixedSize tells RecyclerView that adding items does not change the list's own
        // size, so inserts do not relayout the parent.
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageRecyclerView.setHasFixedSize(true);
        adapter = new RoomMessageAdapter(this, messageEntityList);
        adapter.setOnItemClickListener(new RoomMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemImageClick(View view, int position) {
                RoomMessageEntity entity = messageEntityList.get(position);
                // A message that carries a gift URL shows that image full screen in bigImage.
                // Tapping bigImage hides it again through the big_image case in onClick.
                if (!TextUtils.isEmpty(entity.getGiftUrl())) {
                    Glide.with(view.getContext()).load(entity.getGiftUrl()).into(bigImage);
                    bigImage.setVisibility(View.VISIBLE);
                }
                //图片消息
                if(entity.getMessage()!=null&&entity.getMessage().getMessageType()==4){
                    if(!TextUtils.isEmpty(entity.getCacheFile())){
                        Glide.with(view.getContext())
                                .load(entity.getCacheFile())
                                .into(bigImage);
                        bigImage.setVisibility(View.VISIBLE);
                    }else{
                        rtmUtil.cacheImage(ChatRoomActivity.this, (RtmImageMessage) entity.getMessage(), new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String cacheFile) {
                                // The path is saved before switching to the UI thread. A failed
                                // download leaves the entity unchanged and shows nothing.
                                entity.setCacheFile(cacheFile);
                                runOnUiThread(()->{
                                    Glide.with(ChatRoomActivity.this)
                                            .load(cacheFile)
                                            .into(bigImage);
                                    bigImage.setVisibility(View.VISIBLE);
                                });
                            }

                            @Override
                            public void onFailure(ErrorInfo errorInfo) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                // Asks for the tapped sender's card. onSuccess or onFail dismisses the loading
                // dialog that is shown here.
                presenter.getUserCardInfo(messageEntityList.get(position).getUserId());
                loadingDialog.show();
            }
        });
        messageRecyclerView.setAdapter(adapter);

        giftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        giftRecyclerView.setHasFixedSize(true);
        // The gift adapter shares giftEntityList in the same way the message adapter shares
        // messageEntityList.
        giftAdapter = new RoomGiftAdapter(this, giftEntityList);
        giftRecyclerView.setAdapter(giftAdapter);

        dataBean = (EnterRoomBean.DataBean) getIntent().getSerializableExtra("dataBean");
        // Without the extra, none of the block below runs: roomId stays 0, the voice and messaging
        // helpers are not created, and the message list stays empty.
        if (dataBean != null) {
            // The room's welcome text becomes a type 9 message and is listed before the entry
            // message.
            RoomMessageEntity welcomeEntity = new RoomMessageEntity(9, dataBean.getRoom_welcome());
            roomId = dataBean.getUid();
            rtcUtil = new RtcUtil(this, roomId);
            // RtmUtil comes from getInstance, while RtcUtil is built for this room. The message
            // and gift channels are joined here only when getSuccess reports true.
            rtmUtil = RtmUtil.getInstance(this);
            if (rtmUtil.getSuccess()) {
                rtmUtil.joinChannelMessage(roomId);
                rtmUtil.joinGiftMessage(roomId);
            }
            GlideUtil.loadImageView(this, dataBean.getBack_img(), roomBg);
            GlideUtil.loadCircleImageView(this, dataBean.getHeadimgurl(), userImage);
            userName.setText(dataBean.getNickname());
            // The count shows dashes until the first type 99 event in onMessageEvent replaces it.
            onlineNum.setText("在线人数:----");
            // The favourite label's selected state set here later decides whether a tap calls keep
            // or removeKeep.
            if (dataBean.getIs_mykeep() == 1) {
                isFollow.setText("已收藏");
                isFollow.setSelected(true);
            } else {
                isFollow.setText("+收藏");
                isFollow.setSelected(false);
            }
            RoomMessageEntity enterEntity;
            // The entry message is type 2 for the room owner and type 1 for anyone else.
            if (roomId == UserManager.getUser().getUser_id()) {
                enterEntity = new RoomMessageEntity(2);
            } else {
                enterEntity = new RoomMessageEntity(1);
            }
            messageEntityList.add(welcomeEntity);
            messageEntityList.add(enterEntity);
            // Both items are announced in one call. The list starts empty, so after the two adds
            // this gives start 2 - 2 = 0 and count 2.
            adapter.notifyItemRangeInserted(messageEntityList.size() - 2, 2);
            messageRecyclerView.smoothScrollToPosition(messageEntityList.size());
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The presenter is created after the views exist. It loads the mic slots (querySuccess or
        // queryFail) and the rank (onRankSuccess or onRankFail), and both calls use roomId 0 when
        // no dataBean was passed.
        presenter = new ChatRoomPresenter(this);
        presenter.queryRoomStatus(roomId);
        presenter.getRoomRank(roomId);
    }

    /**
     * @param s 错误信息
     */
    @Override
    public void onRankFail(String s) {
        // Fail callbacks share one pattern: hide the loading dialog, then show the error text as a
        // toast.
        loadingDialog.dismiss();
        ToastUtil.showToast(s, this);
    }

    /**
     * @param roomRankBean 数据
     */
    @Override
    public void onRankSuccess(RoomRankBean roomRankBean) {
        loadingDialog.dismiss();
        // As in the other callbacks, code 1 means success; any other code shows the server's
        // message.
        if (roomRankBean.getCode() == 1) {
            // Fewer than three ranked users leave the other places empty.
            while (roomRankBean.getData().getTop().size() < 3) roomRankBean.getData().getTop().add(new RoomRankBean.DataBean.TopBean());
            // After the padding above, indexes 0 to 2 always exist, and a padded entry has no
            // image set.
            GlideUtil.loadCircleImageView(getApplicationContext(), roomRankBean.getData().getTop().get(0).getImg(), rankFirst);
            GlideUtil.loadCircleImageView(getApplicationContext(), roomRankBean.getData().getTop().get(1).getImg(), rankSecond);
            GlideUtil.loadCircleImageView(getApplicationContext(), roomRankBean.getData().getTop().get(2).getImg(), rankThird);
        } else {
            ToastUtil.showToast(roomRankBean.getMessage(), this);
        }
    }

    /**
     * @param s 错误信息
     */
    @Override
    public void onFail(String s) {
        loadingDialog.dismiss();
        ToastUtil.showToast(s, this);
    }

    /**
     * @param userCardBean 数据
     */
    @Override
    public void onSuccess(UserCardBean userCardBean) {
        loadingDialog.dismiss();
        // Builds a fresh popup for each card, fills it from the user info and wires its close,
        // follow and homepage buttons.
        if (userCardBean.getCode() == 1) {
            UserCardBean.DataBean.UserInfoBean userInfoBean = userCardBean.getData().getUserInfo();
            RoomUserInfoPop pop = new RoomUserInfoPop(this);
            // Numbers are turned into text by appending an empty string; for example, age 25
            // becomes "25".
            pop.setUserAge(userInfoBean.getAge() + "");
            pop.setUserFans(userInfoBean.getFans_num() + "");
            pop.setUserFollow(userInfoBean.getFollows_num() + "");
            pop.setUserId(userInfoBean.getId() + "");
            pop.setUserImage(userInfoBean.getHeadimgurl());
            pop.setUserName(userInfoBean.getNickname());
            pop.setUserRich(userInfoBean.getGold_level() + "");
            pop.setUserSex(userInfoBean.getSex());
            pop.setUserStar(userInfoBean.getStar_level() + "");
            pop.getClose().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });
            // The follow label and action come from is_follow as it was fetched. The popup closes
            // after either request, and followSuccess and cancelSuccess only show a toast, so the
            // new state appears only after the card is fetched again.
            if (userInfoBean.getIs_follow() == 1) {
                pop.getBtnFollow().setText("已关注");
            } else {
                pop.getBtnFollow().setText("+关注");
            }
            pop.getBtnFollow().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userInfoBean.getIs_follow() == 1) {
                        presenter.cancelFollow(userInfoBean.getId());
                    } else {
                        presenter.follow(userInfoBean.getId());
                    }
                    loadingDialog.show();
                    pop.dismiss();
                }
            });

            pop.getBtnHomepage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Signed users (is_sign 1) open HostHomepageActivity and all others open
                    // PersonalHomepageActivity; both receive the user id as "from_id".
                    if (userInfoBean.getIs_sign() == 1) {
                        intent = new Intent(ChatRoomActivity.this, HostHomepageActivity.class);
                    } else {
                        intent = new Intent(ChatRoomActivity.this, PersonalHomepageActivity.class);
                    }
                    intent.putExtra("from_id", userInfoBean.getId());
                    startActivity(intent);
                    pop.dismiss();
                }
            });

            // The popup is centred on screen, anchored to the window's decor view.
            pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            ToastUtil.showToast(userCardBean.getMessage(), this);
        }
    }

    /**
     * @param s 错误信息
     */
    @Override
    public void upFail(String s) {
        loadingDialog.dismiss();
        ToastUtil.showToast(s, this);
    }

    /**
     * @param upMicrophoneBean 数据
     */
    @Override
    public void upSuccess(UpMicrophoneBean upMicrophoneBean) {
        loadingDialog.dismiss();
        // Code 1 puts this user on a slot, code 2 offers the gift list, and any other code shows
        // the message.
        if (upMicrophoneBean.getCode() == 1) {
            RoomMessageEntity entity;
            // A returned user id equal to roomId means the owner took the host slot: the slot
            // shows the current user's head image and a type 4 message is built. Otherwise the
            // current user took the viewer slot for endtime seconds and a type 3 message is built.
            if (upMicrophoneBean.getData().getUser().getId() == roomId) {
                broadcasterLinkBackground.start();
                GlideUtil.loadCircleImageView(this, UserManager.getUser().getHeadimgurl(), broadcaster);
                liveState.setText("等待连麦");
                entity = new RoomMessageEntity(4,
                        upMicrophoneBean.getData().getEndtime(), UserManager.getUser().getHeadimgurl());
            } else {
                // Sends a type 1 socket request that carries endtime as the remaining time.
                sendSocketRequest(upMicrophoneBean.getData().getEndtime(), 1);
                audienceLinkBackground.start();
                GlideUtil.loadCircleImageView(this, UserManager.getUser().getHeadimgurl(), audience);
                liveState.setText("正在连麦");
                audienceName.setText(upMicrophoneBean.getData().getUser().getNickname());
                timer.setVisibility(View.VISIBLE);
                // Marks this user as linked, which also arms the one-time renewal prompt in the
                // countdown below.
                renewalFlag = 1;
                entity = new RoomMessageEntity(3,
                        upMicrophoneBean.getData().getEndtime(), UserManager.getUser().getHeadimgurl());
                // The previous countdown is cancelled so two timers do not write the same label.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // endtime is in seconds; for example, 300 gives a 300000 ms countdown that ticks
                // once a second.
                countDownTimer = new CountDownTimer(upMicrophoneBean.getData().getEndtime() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks that arrive while the activity is finishing are ignored, so no
                        // dialog is shown on a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        // Whole minutes and the seconds left over. For example, 95000 ms gives
                        // 1 and 35, which is shown as "01:35".
                        long minutes = millisUntilFinished / (1000 * 60);
                        long seconds = (millisUntilFinished - minutes * 1000 * 60) / 1000;
                        String min;
                        if (minutes > 9) {
                            min = minutes + "";
                        } else {
                            min = "0" + minutes;
                        }
                        String second;
                        if (seconds > 9) {
                            second = seconds + "";
                        } else {
                            second = "0" + seconds;
                        }
                        countdownTime.setText(min + ":" + second);
                        // With under 30 seconds left and renewalFlag still set, the renewal prompt
                        // appears; at 29 s left, minutes is 0 and seconds is 29. Setting
                        // renewalFlag to 0 right after keeps the next tick from reopening it.
                        if (minutes == 0 && seconds < 30 && renewalFlag > 0) {
                            dialog.setTitle("消息提示").setMessage("您的连麦时间快结束，是否续麦？")
                                    .setSingle(false)
                                    .setNegtive("取消")
                                    .setPositive("续麦")
                                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            // Renewal gives the stored link gift again, and
                                            // giveSuccess then restarts the countdown with the new
                                            // time.
                                            presenter.giveGift(renewalId, roomId, 1);
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                            renewalFlag = 0;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When time runs out, the prompt is closed, the timer is cleared and the
                        // user is taken off the mic through goMicrophone, whose reply arrives in
                        // goSuccess or goFail.
                        dialog.dismiss();
                        timer.setVisibility(View.INVISIBLE);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        presenter.goMicrophone(roomId);
                    }
                };
                countDownTimer.start();
            }
            // Common to both slots: the button switches to the off-mic label, which other code
            // reads as the on-mic state; audio is enabled, the role becomes broadcaster, and the
            // mute icon is cleared to match.
            upMic.setText("下麦");
            rtcUtil.enableLocalAudio(true);
            rtcUtil.setClientRoleIsBroadcaster(true);
            micTurnOn.setSelected(false);
            // The slot message goes to the channel as JSON and is also added to the local list.
            String s = JSON.toJSONString(entity);
            rtmUtil.sendChannelMessage(s);
            messageEntityList.add(entity);
            adapter.notifyItemInserted(messageEntityList.size() - 1);
            messageRecyclerView.smoothScrollToPosition(messageEntityList.size());
        } else if (upMicrophoneBean.getCode() == 2) {
            // Code 2 offers to open the gift list with request code 100, whose result
            // onActivityResult handles. Type 1 is passed while a countdown runs and 0 otherwise.
            dialog.setSingle(false).setTitle("消息提示").setMessage(upMicrophoneBean.getMessage())
                    .setNegtive("取消")
                    .setPositive("去赠送")
                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            Intent intent = new Intent(ChatRoomActivity.this, GiftListActivity.class);
                            intent.putExtra("uid", roomId);
                            if (countDownTimer != null) {
                                intent.putExtra("type", 1);
                            } else {
                                intent.putExtra("type", 0);
                            }
                            startActivityForResult(intent, 100);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            ToastUtil.showToast(upMicrophoneBean.getMessage(), this);
        }
    }

    /**
     * @param s 错误信息
     */
    @Override
    public void goFail(String s) {
        loadingDialog.dismiss();
        ToastUtil.showToast(s, this);
    }

    /**
     * @param upMicrophoneBean 数据
     */
    @Override
    public void goSuccess(UpMicrophoneBean upMicrophoneBean) {
        loadingDialog.dismiss();
        if (upMicrophoneBean.getCode() == 1) {
            RoomMessageEntity entity;
            // Same slot test as upSuccess. The owner leaving resets the host slot and builds type
            // 6; a viewer leaving resets the viewer slot to the add icon and builds type 5.
            if (upMicrophoneBean.getData().getUser().getId() == roomId) {
                broadcasterLinkBackground.stop();
                liveState.setText("未开播");
                GlideUtil.loadImageView(this, R.mipmap.user_header, broadcaster);
                entity = new RoomMessageEntity(6);
            } else {
                audienceLinkBackground.stop();
                liveState.setText("等待连麦");
                audienceName.setText("");
                audience.setBackground(getResources().getDrawable(R.drawable.circle_60_half_transparent_shape));
                GlideUtil.loadImageView(this, R.drawable.ic_add, audience);
                entity = new RoomMessageEntity(5);
                // Clearing renewalFlag lets showExitDialog and onStop treat the user as not linked
                // again.
                renewalFlag = 0;
                // A type 2 socket request with 0 remaining time; it is dropped when the client is
                // missing or not connecting.
                SocketRequest socketRequest = new SocketRequest(2, roomId, UserManager.getUser().getUser_id(), 0);
                if (!DataSafeUtils.isEmpty(SocketUtil.mClient) && SocketUtil.mClient.isConnecting()) {
                    SocketUtil.mClient.sendData(JSON.toJSONString(socketRequest).getBytes());
                }
                // After a viewer's link ends, the viewer may rate the room. setComment is called
                // only when the text is non-empty, and the dialog closes either way.
                userCommentDialog.setTitle("用户评价")
                        .setNegtive("取消")
                        .setPositive("提交")
                        .setOnClickBottomListener(new UserCommentDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                if (!DataSafeUtils.isEmpty(userCommentDialog.getMessage()) && userCommentDialog.getMessage().length() > 0) {
                                    presenter.setComment(roomId, userCommentDialog.getMessage(),userCommentDialog.getRatingBar());
                                }
                                userCommentDialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                                userCommentDialog.dismiss();
                            }
                        }).show();
            }
            // Restoring the on-mic label marks the user as off mic for onClick, sendMessage and
            // onRequestPermissionsResult.
            upMic.setText("上麦");
            rtcUtil.setClientRoleIsBroadcaster(false);
            timer.setVisibility(View.INVISIBLE);
            String s = JSON.toJSONString(entity);
            rtmUtil.sendChannelMessage(s);
            messageEntityList.add(entity);
            adapter.notifyItemInserted(messageEntityList.size() - 1);
            messageRecyclerView.smoothScrollToPosition(messageEntityList.size());
        } else {
            ToastUtil.showToast(upMicrophoneBean.getMessage(), this);
        }
    }

    /**
     * @param s 错误信息
     */
    @Override
    public void queryFail(String s) {
        loadingDialog.dismiss();
        ToastUtil.showToast(s, this);
    }

    /**
     * @param microphoneStatusBean 数据
     */
    @Override
    public void querySuccess(MicrophoneStatusBean microphoneStatusBean) {
        if (microphoneStatusBean.getCode() == 1) {
            // The list must hold at least two entries: index 0 is read as the host slot and index
            // 1 as the viewer slot. A status of 2 is treated as an occupied slot.
            MicrophoneStatusBean.DataBean.MicrophoneBean hostBean = microphoneStatusBean.getData().getMicrophone().get(0);
            MicrophoneStatusBean.DataBean.MicrophoneBean userBean = microphoneStatusBean.getData().getMicrophone().get(1);
            if (hostBean.getStatus() == 2) {
                broadcasterLinkBackground.start();
                GlideUtil.loadCircleImageView(this, hostBean.getHeadimgurl(), broadcaster);
                // User ids in this bean are strings, so the current user's int id is turned into
                // text for the comparison, for example 1024 into "1024". A match means this user
                // already holds the slot, so the label, role and audio are restored.
                if (hostBean.getUser_id().equals(UserManager.getUser().getUser_id() + "")) {
                    upMic.setText("下麦");
                    rtcUtil.setClientRoleIsBroadcaster(true);
                    rtcUtil.enableLocalAudio(true);
                }
                // The viewer slot is read only when the host slot is occupied.
                if (userBean.getStatus() == 2) {
                    audienceLinkBackground.start();
                    liveState.setText("正在连麦");
                    GlideUtil.loadCircleImageView(this, userBean.getHeadimgurl(), audience);
                    audienceName.setText(userBean.getNickname());
                    if (userBean.getUser_id().equals(UserManager.getUser().getUser_id() + "")) {
                        upMic.setText("下麦");
                        rtcUtil.setClientRoleIsBroadcaster(true);
                        rtcUtil.enableLocalAudio(true);
                        // The remaining link time is reported over the socket again when the
                        // linked viewer is this user.
                        sendSocketRequest(userBean.getRemainTime(), 1);
                    }
                    timer.setVisibility(View.VISIBLE);
                    // remainTime is in seconds. This countdown has no renewal prompt. When it
                    // ends, the linked viewer goes off mic through goMicrophone, while everyone
                    // else only resets the viewer slot locally.
                    countDownTimer = new CountDownTimer(userBean.getRemainTime() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (isFinishing()) {
                                return;
                            }
                            long minutes = millisUntilFinished / (1000 * 60);
                            long seconds = (millisUntilFinished - minutes * 1000 * 60) / 1000;
                            String min;
                            if (minutes > 9) {
                                min = minutes + "";
                            } else {
                                min = "0" + minutes;
                            }
                            String second;
                            if (seconds > 9) {
                                second = seconds + "";
                            } else {
                                second = "0" + seconds;
                            }
                            countdownTime.setText(min + ":" + second);
                        }

                        @Override
                        public void onFinish() {
                            if (userBean.getUser_id().equals(UserManager.getUser().getUser_id() + "")) {
                                presenter.goMicrophone(roomId);
                            } else {
                                audienceLinkBackground.stop();
                                audienceName.setText("");
                                liveState.setText("等待连麦");
                                audience.setBackground(getResources().getDrawable(R.drawable.circle_60_half_transparent_shape));
                                GlideUtil.loadImageView(ChatRoomActivity.this, R.drawable.ic_add, audience);
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            timer.setVisibility(View.INVISIBLE);
                        }
                    };
                    countDownTimer.start();
                } else {
                    liveState.setText("等待连麦");
                }
            } else {
                // When the host slot is not occupied and the current user owns the room, the owner
                // goes on mic straight away with type 0, and upSuccess handles the reply.
                if (UserManager.getUser().getUser_id() == roomId) {
                    presenter.upMicrophone(roomId, 0);
                }
            }
        } else {
            ToastUtil.showToast(microphoneStatusBean.getMessage(), this);
        }
    }

    /**
     * @param setCommentBean 数据
     */
    @Override
    public void setSuccess(SetCommentBean setCommentBean) {
        loadingDialog.dismiss();
        // The server's message is shown whatever the code is.
        ToastUtil.showToast(setCommentBean.getMessage(), this);
    }

    /**
     * @param s 错误信息
     */
    @Override
    public void setFail(String s) {
        loadingDialog.dismiss();
        ToastUtil.showToast(s, this);
    }

    /**
     * @param giveGiftBean 数据
     */
    @Override
    public void giveSuccess(GiveGiftBean giveGiftBean) {
        if (giveGiftBean.getCode() == 1) {
            // A successful link gift replaces any running countdown and sets renewalFlag, so the
            // new timer can show the renewal prompt once more.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            renewalFlag = 1;
            // mic_timeout is the link time in seconds after the gift. It goes into a type 1 socket
            // request, a type 7 message and the new countdown.
            SocketRequest socketRequest = new SocketRequest(1, roomId, UserManager.getUser().getUser_id(), giveGiftBean.getData().getUsers().getMic_timeout());
            String s = JSON.toJSONString(socketRequest);
            if (!DataSafeUtils.isEmpty(SocketUtil.mClient)) {
                if (SocketUtil.mClient.isConnecting()) {
                    SocketUtil.mClient.sendData(s.getBytes());
                }
            }
            RoomMessageEntity entity = new RoomMessageEntity(7, giveGiftBean.getData().getUsers().getMic_timeout());
            GiveGiftBean.DataBean.GiftsBean giftsBean = giveGiftBean.getData().getGifts();
            // The gift row is built from the current user and the returned gift, with count 1 and
            // type 2.
            RoomGiftEntity giftEntity = new RoomGiftEntity();
            giftEntity.setGiftNum(1);
            giftEntity.setGiftType(2);
            giftEntity.setUserName(UserManager.getUser().getNickname());
            giftEntity.setUserImg(UserManager.getUser().getHeadimgurl());
            giftEntity.setUserId(UserManager.getUser().getUser_id());
            giftEntity.setGiftImg(giftsBean.getImg());
            giftEntity.setGiftName(giftsBean.getName());
            giftEntity.setGiftId(giftsBean.getId());
            // Same format as the other countdowns; a tick at 65000 ms shows "01:05", and one at
            // 9000 ms shows "00:09".
            countDownTimer = new CountDownTimer(giveGiftBean.getData().getUsers().getMic_timeout() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isFinishing()) {
                        return;
                    }
                    long minutes = millisUntilFinished / (1000 * 60);
                    long seconds = (millisUntilFinished - minutes * 1000 * 60) / 1000;
                    String min;
                    if (minutes > 9) {
                        min = minutes + "";
                    } else {
                        min = "0" + minutes;
                    }
                    String second;
                    if (seconds > 9) {
                        second = seconds + "";
                    } else {
                        second = "0" + seconds;
                    }
                    countdownTime.setText(min + ":" + second);
                    if (minutes == 0 && seconds < 30 && renewalFlag > 0) {
                        dialog.setSingle(false).setTitle("消息提示").setMessage("您的连麦时间快结束，是否续麦？")
                                .setNegtive("取消")
                                .setPositive("续麦").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        presenter.giveGift(renewalId, roomId, 1);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                    }
                                }).show();
                        renewalFlag = 0;
                    }
                }

                @Override
                public void onFinish() {
                    dialog.dismiss();
                    timer.setVisibility(View.INVISIBLE);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    presenter.goMicrophone(roomId);
                }
            };
            countDownTimer.start();
            String message = JSON.toJSONString(entity);
            String giftMessage = JSON.toJSONString(giftEntity);
            // The gift goes to the gift channel and the type 7 message to the chat channel, and
            // then both local lists are updated.
            rtmUtil.sendGiftMessage(giftMessage);
            rtmUtil.sendChannelMessage(message);
            giftEntityList.add(giftEntity);
            giftAdapter.notifyItemInserted(giftEntityList.size() - 1);
            giftRecyclerView.smoothScrollToPosition(giftEntityList.size());
            messageEntityList.add(entity);
            adapter.notifyItemInserted(messageEntityList.size() - 1);
            messageRecyclerView.smoothScrollToPosition(messageEntityList.size());
        } else {
            ToastUtil.showToast(giveGiftBean.getMessage(), this);
        }
    }

    /**
     * @param s 错误信息
     */
    @Override
    public void giveFail(String s) {
        ToastUtil.showToast(s, this);
    }

    /**
     * @param codeBean 数据
     */
    @Override
    public void quitSuccess(CodeBean codeBean) {
        loadingDialog.dismiss();
        if (codeBean.getCode() == 1) {
            // When the owner leaves, a type 11 message is sent before finishing, and case 11 in
            // onMessageEvent resets the host slot on receiving screens.
            if (UserManager.getUser().getUser_id() == roomId) {
                //房主退出
                RoomMessageEntity entity = new RoomMessageEntity(11);
                String s = JSON.toJSONString(entity);
                rtmUtil.sendChannelMessage(s);
            }
            finish();
        } else {
            ToastUtil.showToast(codeBean.getMessage(), this);
        }
    }

    /**
     * @param s 错误信息
     */
    @Override
    public void quitFail(String s) {
        loadingDialog.dismiss();
        ToastUtil.showToast(s, this);
    }

    /**
     * @param s 错误信息
     */
    @Override
    public void followFail(String s) {
        loadingDialog.dismiss();
        ToastUtil.showToast(s, this);
    }

    /**
     * @param codeBean 数据
     */
    @Override
    public void followSuccess(CodeBean codeBean) {
        loadingDialog.dismiss();
        ToastUtil.showToast(codeBean.getMessage(), this);
    }

    /**
     * @param s 错误信息
     */
    @Override
    public void cancelFail(String s) {
        loadingDialog.dismiss();
        ToastUtil.showToast(s, this);
    }

    /**
     * @param codeBean 数据
     */
    @Override
    public void cancelSuccess(CodeBean codeBean) {
        loadingDialog.dismiss();
        ToastUtil.showToast(codeBean.getMessage(), this);
    }

    /**
     * @param s 错误信息
     */
    @Override
    public void keepFail(String s) {
        loadingDialog.dismiss();
        ToastUtil.showToast(s, this);
    }

    /**
     * @param codeBean 数据
     */
    @Override
    public void keepSuccess(CodeBean codeBean) {
        loadingDialog.dismiss();
        // Only code 1 marks the room as favourited; the message is shown in every case.
        if (codeBean.getCode() == 1) {
            isFollow.setText("已收藏");
            isFollow.setSelected(true);
        }
        ToastUtil.showToast(codeBean.getMessage(), this);
    }

    /**
     * @param s 错误信息
     */
    @Override
    public void removeFail(String s) {
        loadingDialog.dismiss();
        ToastUtil.showToast(s, this);

    }

    /**
     * @param codeBean 数据
     */
    @Override
    public void removeSuccess(CodeBean codeBean) {
        loadingDialog.dismiss();
        // Code 1 clears the favourite state without a toast; only other codes show the message.
        if (codeBean.getCode() == 1) {
            isFollow.setText("+收藏");
            isFollow.setSelected(false);
        } else {
            ToastUtil.showToast(codeBean.getMessage(), this);
        }
    }

    /**
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // Every view wired in initView lands here. The switch on R.id values depends on them being
        // constant ids, as they are in an app module.
        switch (v.getId()) {
            case R.id.iv_more://更多
                Intent intent = new Intent(this, ChatMoreActivity.class);
                intent.putExtra("uid", roomId);
                intent.putExtra("dataBean", dataBean);
                startActivity(intent);
                break;
            case R.id.iv_turn_mic://开关麦克
                // The icon's selected state means muted: selecting it disables local audio, and
                // clearing it enables audio again.
                if (micTurnOn.isSelected()) {
                    micTurnOn.setSelected(false);
                    rtcUtil.enableLocalAudio(true);
                } else {
                    micTurnOn.setSelected(true);
                    rtcUtil.enableLocalAudio(false);
                }
                break;
            case R.id.big_image://关闭图片
                bigImage.setVisibility(View.GONE);
                break;
            case R.id.iv_gift://礼物
                // The owner can always open the gift list. Other users need an online count above
                // 1; otherwise a one-button notice appears in its own CommonDialog. The list
                // answers through onActivityResult with request code 100.
                if (UserManager.getUser().getUser_id() == roomId) {
                    Intent giftIntent = new Intent(this, GiftListActivity.class);
                    giftIntent.putExtra("uid", roomId);
                    if (countDownTimer != null) {
                        giftIntent.putExtra("type", 1);
                    } else {
                        giftIntent.putExtra("type", 0);
                    }
                    startActivityForResult(giftIntent, 100);
                } else {
                    if (currentOnlineNum > 1) {
                        Intent giftIntent = new Intent(this, GiftListActivity.class);
                        giftIntent.putExtra("uid", roomId);
                        if (countDownTimer != null) {
                            giftIntent.putExtra("type", 1);
                        } else {
                            giftIntent.putExtra("type", 0);
                        }
                        startActivityForResult(giftIntent, 100);
                    } else {
                        CommonDialog dialog = new CommonDialog(this);
                        dialog.setTitle("提示").setMessage("报歉，主播没开播！")
                                .setSingle(true)
                                .setPositive("知道了")
                                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                }
                break;
            case R.id.iv_announcement://房间公告
                // Shows the room intro from dataBean as a single-button notice in the shared
                // dialog; only the positive button closes it.
                dialog.setSingle(true).setTitle("房间公告").setNegtive("取消").setPositive("确定")
                        .setMessage(dataBean.getRoom_intro())
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {

                            }
                        }).show();
                break;
            case R.id.iv_close://关闭
                showExitDialog();
                break;
            case R.id.tv_is_follow://是否关注
                // The label's selected state picks between removing and adding the favourite, and
                // keepSuccess or removeSuccess updates the label.
                if (isFollow.isSelected()) {
                    presenter.removeKeep(roomId);
                } else {
                    presenter.keep(roomId);
                }
                loadingDialog.show();
                break;
            case R.id.ll_rank://排名
                Intent rankIntent = new Intent(this, RankActivity.class);
                rankIntent.putExtra("uid", roomId);
                startActivity(rankIntent);
                break;
            case R.id.ll_send_message://发送消息
                sendMessage();
                break;
            case R.id.civ_user_image://用户卡片
                // The owner's avatar fetches the owner's card, using roomId as the user id.
                presenter.getUserCardInfo(roomId);
                loadingDialog.show();
                break;
            // The button text holds the mic state: the on-mic label means the user is off mic, and
            // the off-mic label means they are on. The second test reads the text again; neither
            // branch sets the text itself, because only the presenter callbacks change it.
            case R.id.tv_turn_mic://上下麦
                //当前未在麦上
                if (upMic.getText().equals("上麦")) {
                    //房主可以上麦
                    if (UserManager.getUser().getUser_id() == roomId) {
                        //上麦 0是房主上麦，1是用户上麦
                        presenter.upMicrophone(roomId, 0);
                        // Type 0 asks for the host slot; the reply arrives in upSuccess or upFail.
                        loadingDialog.show();
                    } else {
                        //用户上麦
                        if (currentOnlineNum > 1) {
                            // A viewer asks for the viewer slot with type 1, but only while the
                            // online count is above 1.
                            presenter.upMicrophone(roomId, 1);
                            loadingDialog.show();
                        } else {
                            CommonDialog dialog = new CommonDialog(this);
                            dialog.setTitle("提示").setMessage("报歉，主播没开播！")
                                    .setSingle(true)
                                    .setPositive("知道了")
                                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                }
                //当前在麦上
                if (upMic.getText().equals("下麦")) {
                    // A running countdown means a paid link is in progress. The owner cannot leave
                    // the mic then, and a viewer must confirm. On confirmation the timer is
                    // cancelled and set to null, so its onFinish cannot call goMicrophone a second
                    // time.
                    if (countDownTimer != null) {//表示连麦中
                        CommonDialog dialog = new CommonDialog(this);
                        if (UserManager.getUser().getUser_id() == roomId) {
                            dialog.setTitle("消息提示").setMessage("当前处于连麦状态，不能下麦")
                                    .setSingle(true).setPositive("确定")
                                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else {
                            dialog.setTitle("消息提示").setMessage("您有未使用完的时间，确定下麦？")
                                    .setNegtive("取消").setPositive("确定").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            presenter.goMicrophone(roomId);
                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                                countDownTimer = null;
                                            }
                                            loadingDialog.show();
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    } else {
                        //没有使用时间，直接下麦
                        presenter.goMicrophone(roomId);
                        // Without a countdown the request goes straight out, and goSuccess resets
                        // the slot.
                        loadingDialog.show();
                    }

                }
                break;
        }
    }

    /**
     * 发消息
     */
    public void sendMessage() {
        // Each tap builds a new popup, so its listeners are wired fresh every time.
        SendMessagePop pop = new SendMessagePop(this);
        // ADJUST_RESIZE lets the popup move above the soft keyboard instead of being covered by
        // it.
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(llSendMessage, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                // Dismissing the popup restores the window to full opacity.
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });
        pop.getSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed, so blank input shows a toast and the popup stays open.
                // Non-empty text is sent as a type 0 entity and appended locally before the popup
                // closes.
                String text = pop.getMessage().getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    RoomMessageEntity entity = new RoomMessageEntity(0, text);
                    String message = JSON.toJSONString(entity);
                    rtmUtil.sendChannelMessage(message);
                    messageEntityList.add(entity);
                    adapter.notifyItemInserted(messageEntityList.size() - 1);
                    messageRecyclerView.smoothScrollToPosition(messageEntityList.size());
                    pop.dismiss();
                } else {
                    ToastUtil.showToast("请输入内容！", ChatRoomActivity.this);
                }
            }
        });
        pop.getSendImage().setOnClickListener(v -> {
            // Sending images needs the user on mic unless they own the room; an off-mic viewer
            // gets a toast instead of the picker.
            if(upMic.getText().equals("上麦")&&UserManager.getUser().getUser_id()!=roomId){
                ToastUtil.showToast("上麦后才能发图片!",this);
            }else {
                startCameraWithoutUri();
            }
        });
    }

    private void startCameraWithoutUri() {
        // 选图并裁剪
        CropImageOptions options = new CropImageOptions();
        // With no source URI the crop library offers its own image picker; the cropped result
        // comes back through cropImage.
        CropImageContractOptions contractOptions =new CropImageContractOptions(null,options)
                .setScaleType(CropImageView.ScaleType.CENTER)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setGuidelines(CropImageView.Guidelines.ON);
        cropImage.launch(contractOptions);
    }

    /**
     * 接收礼物
     *
     * @param entity 实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEvent(RoomGiftEntity entity) {
        // Merges an incoming gift into an existing row with the same gift id and sender id, or
        // appends it when none matches.
        boolean add = true;
        for (RoomGiftEntity listed : giftEntityList) {
            if (listed.getGiftId().equals(entity.getGiftId())
                    && listed.getUserId().equals(entity.getUserId())) {
                // Counts add up: a row holding 3 that receives 2 becomes 5. The loop does not stop
                // at a match, so every matching row is updated.
                listed.setGiftNum(listed.getGiftNum() + entity.getGiftNum());
                giftAdapter.notifyDataSetChanged();
                add = false;
            }
        }
        if (add) {
            giftEntityList.add(entity);
            giftAdapter.notifyItemInserted(giftEntityList.size() - 1);
            giftRecyclerView.smoothScrollToPosition(giftEntityList.size());
        }
    }

    /**
     * 接收消息
     *
     * @param roomMessageEntity 实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomMessageEntity roomMessageEntity) {
        // Events are told apart by type. Every type other than 99 is also added to the message
        // list below, including types that have no case here.
        switch (roomMessageEntity.getType()) {
            case 3://观众上麦
                // Another user took the viewer slot. Any running countdown is replaced by one for
                // that user's remaining seconds, and when it ends only the local slot is reset.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                GlideUtil.loadCircleImageView(this, roomMessageEntity.getHeadImageUrl(), audience);
                liveState.setText("正在连麦");
                timer.setVisibility(View.VISIBLE);
                audienceLinkBackground.start();
                audienceName.setText(roomMessageEntity.getUserName());
                countDownTimer = new CountDownTimer(roomMessageEntity.getRemainTime() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isFinishing()) {
                            return;
                        }
                        long minutes = millisUntilFinished / (1000 * 60);
                        long seconds = (millisUntilFinished - minutes * 1000 * 60) / 1000;
                        String min;
                        if (minutes > 9) {
                            min = minutes + "";
                        } else {
                            min = "0" + minutes;
                        }
                        String second;
                        if (seconds > 9) {
                            second = seconds + "";
                        } else {
                            second = "0" + seconds;
                        }
                        countdownTime.setText(min + ":" + second);
                    }

                    @Override
                    public void onFinish() {
                        audienceLinkBackground.stop();
                        audienceName.setText("");
                        liveState.setText("等待连麦");
                        audience.setBackground(getResources().getDrawable(R.drawable.circle_60_half_transparent_shape));
                        GlideUtil.loadImageView(ChatRoomActivity.this, R.drawable.ic_add, audience);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        timer.setVisibility(View.INVISIBLE);
                    }
                };
                countDownTimer.start();
                break;
            case 4://房主上麦
                // The owner took the host slot; the viewer timer is hidden because the viewer slot
                // is still empty.
                broadcasterLinkBackground.start();
                GlideUtil.loadCircleImageView(this, roomMessageEntity.getHeadImageUrl(), broadcaster);
                liveState.setText("等待连麦");
                timer.setVisibility(View.INVISIBLE);
                break;
            case 6://房主下麦
                // The owner left the mic: the host slot returns to the default header image and
                // the state shows not live.
                broadcasterLinkBackground.stop();
                liveState.setText("未开播");
                GlideUtil.loadImageView(ChatRoomActivity.this, R.mipmap.user_header, broadcaster);
                break;
            case 5://观众下麦
                // The viewer left: the viewer slot is reset to the add icon and any countdown is
                // stopped and cleared.
                audienceLinkBackground.stop();
                audienceName.setText("");
                liveState.setText("等待连麦");
                audience.setBackground(getResources().getDrawable(R.drawable.circle_60_half_transparent_shape));
                GlideUtil.loadImageView(ChatRoomActivity.this, R.drawable.ic_add, audience);
                timer.setVisibility(View.INVISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                break;
            case 11://房主退出
                // Handled like the owner leaving the mic. It is the message quitSuccess sends when
                // the owner quits.
                broadcasterLinkBackground.stop();
                liveState.setText("未开播");
                GlideUtil.loadImageView(ChatRoomActivity.this, R.mipmap.user_header, broadcaster);
                break;
            case 7://续麦
                // A renewal restarts the countdown with the new remaining seconds, replacing any
                // running timer.
                timer.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new CountDownTimer(roomMessageEntity.getRemainTime() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isFinishing()) {
                            return;
                        }
                        long minutes = millisUntilFinished / (1000 * 60);
                        long seconds = (millisUntilFinished - minutes * 1000 * 60) / 1000;
                        String min;
                        if (minutes > 9) {
                            min = minutes + "";
                        } else {
                            min = "0" + minutes;
                        }
                        String second;
                        if (seconds > 9) {
                            second = seconds + "";
                        } else {
                            second = "0" + seconds;
                        }
                        countdownTime.setText(min + ":" + second);
                    }

                    @Override
                    public void onFinish() {
                        audienceLinkBackground.stop();
                        audienceName.setText("");
                        liveState.setText("等待连麦");
                        audience.setBackground(getResources().getDrawable(R.drawable.circle_60_half_transparent_shape));
                        GlideUtil.loadImageView(ChatRoomActivity.this, R.drawable.ic_add, audience);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        timer.setVisibility(View.INVISIBLE);
                    }
                };
                countDownTimer.start();
                break;
            case 99://在线人数
                // remainTime carries the online count here. The return keeps this event out of the
                // message list.
                currentOnlineNum = roomMessageEntity.getRemainTime();
                onlineNum.setText("在线人数：" + roomMessageEntity.getRemainTime());
                return;
        }
        messageEntityList.add(roomMessageEntity);
        adapter.notifyItemInserted(messageEntityList.size() - 1);
        messageRecyclerView.smoothScrollToPosition(messageEntityList.size());
    }

    /**
     * 关闭
     *
     * @param keyCode 设备对应码
     * @param event   按键事件
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back and home keys open the exit dialog, where leaving is confirmed or refused; the
        // superclass method is not called here.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            showExitDialog();
        }
        return false;
    }

    /**
     * 退出房间
     */
    @Override
    protected void onStop() {
        super.onStop();
        // After the activity stops, it waits three minutes and then leaves the room unless this
        // user is linked (renewalFlag == 1). onResume and onDestroy remove this pending callback.
        mHandler.postDelayed(() -> {
            if (renewalFlag != 1) {//是否是连麦用户
                // roomId > 0 skips the quit when no room was passed in the intent.
                if (presenter != null && roomId > 0) {
                    presenter.quitRoom(roomId);
                }
            }
        }, 3 * 60 * 1000);
    }

    /**
     * 退出弹框
     */
    public void showExitDialog() {
        // renewalFlag 1 means the user is linked, so this method handles leaving the mic;
        // otherwise it confirms leaving the room.
        if (renewalFlag == 1) {
            // This branch builds its own dialog, which shadows the field inside its listeners; the
            // else branch uses the shared field.
            CommonDialog dialog = new CommonDialog(this);
            if (UserManager.getUser().getUser_id() == roomId) {
                dialog.setTitle("消息提示").setMessage("当前处于连麦状态，不能下麦")
                        .setSingle(true).setPositive("确定")
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                // A linked viewer can only leave the mic from here. Confirming cancels the
                // countdown and calls goMicrophone; it does not quit the room.
                dialog.setTitle("消息提示").setMessage("您有未使用完的时间，确定下麦？")
                        .setNegtive("取消").setPositive("确定").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                presenter.goMicrophone(roomId);
                                loadingDialog.show();
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
            }
        } else {
            // Confirming calls quitRoom, and quitSuccess then finishes the activity, after sending
            // a type 11 message when the owner is leaving.
            this.dialog.setSingle(false).setTitle("消息提示").setMessage("确定退出房间？")
                    .setPositive("确定").setNegtive("取消").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            presenter.quitRoom(roomId);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Builds a SocketRequest from type, roomId, the current user id and the remaining seconds. The
     * JSON bytes are sent only when the shared client exists and is connecting; otherwise the
     * request is dropped without notice.
     */
    private void sendSocketRequest(int remainTime, int type) {
        SocketRequest socketRequest = new SocketRequest(type, roomId, UserManager.getUser().getUser_id(), remainTime);
        String s = JSON.toJSONString(socketRequest);
        if (!DataSafeUtils.isEmpty(SocketUtil.mClient)) {
            if (SocketUtil.mClient.isConnecting()) {
                SocketUtil.mClient.sendData(s.getBytes());
            }
        }
    }

    /**
     * @param requestCode 请求参数
     * @param resultCode  结果
     * @param data        返回Intent对象
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 comes from GiftListActivity, which returns the chosen RoomGiftEntity as
        // "result"; a missing result Intent skips everything.
        if (requestCode == 100 && data != null) {
            RoomGiftEntity giftsBean = (RoomGiftEntity) data.getSerializableExtra("result");
            // Every returned gift also produces a type 8 chat message with the gift's name and
            // image.
            RoomMessageEntity entity = new RoomMessageEntity(8, giftsBean.getGiftName(), giftsBean.getGiftImg());
            // On RESULT_OK, a link gift (type 2) also stores its id and asks for the viewer slot
            // with type 1. The gift is then broadcast on both channels and merged into the gift
            // list.
            if (resultCode == RESULT_OK) {//赠送礼物
                if (giftsBean.getGiftType() == 2) {//连麦礼物
                    renewalId = giftsBean.getGiftId();
                    presenter.upMicrophone(roomId, 1);
                }
                String s = JSON.toJSONString(giftsBean);
                String info = JSON.toJSONString(entity);
                rtmUtil.sendGiftMessage(s);
                rtmUtil.sendChannelMessage(info);
                boolean add = true;
                for (RoomGiftEntity listed : giftEntityList) {
                    if (listed.getGiftId().equals(giftsBean.getGiftId())
                            && listed.getUserId().equals(giftsBean.getUserId())) {
                        listed.setGiftNum(listed.getGiftNum() + giftsBean.getGiftNum());
                        giftAdapter.notifyDataSetChanged();
                        add = false;
                    }
                }
                if (add) {
                    giftEntityList.add(giftsBean);
                    giftAdapter.notifyItemInserted(giftEntityList.size() - 1);
                    giftRecyclerView.smoothScrollToPosition(giftEntityList.size());
                }
                messageEntityList.add(entity);
                adapter.notifyItemInserted(messageEntityList.size() - 1);
                messageRecyclerView.smoothScrollToPosition(messageEntityList.size());
            } else {
                // For other result codes, a link gift goes through giveGift, and giveSuccess
                // broadcasts and lists it, so it is not sent here. Any other gift is sent and
                // merged in the same way as above.
                if (giftsBean.getGiftType() == 2) {
                    renewalId = giftsBean.getGiftId();
                    presenter.giveGift(giftsBean.getGiftId(), roomId, 1);
                } else {
                    String s = JSON.toJSONString(giftsBean);
                    String info = JSON.toJSONString(entity);
                    rtmUtil.sendGiftMessage(s);
                    rtmUtil.sendChannelMessage(info);
                    boolean add = true;
                    for (RoomGiftEntity listed : giftEntityList) {
                        if (listed.getGiftId().equals(giftsBean.getGiftId())
                                && listed.getUserId().equals(giftsBean.getUserId())) {
                            listed.setGiftNum(listed.getGiftNum() + giftsBean.getGiftNum());
                            giftAdapter.notifyDataSetChanged();
                            add = false;
                        }
                    }
                    if (add) {
                        giftEntityList.add(giftsBean);
                        giftAdapter.notifyItemInserted(giftEntityList.size() - 1);
                        giftRecyclerView.smoothScrollToPosition(giftEntityList.size());
                    }
                    messageEntityList.add(entity);
                    adapter.notifyItemInserted(messageEntityList.size() - 1);
                    messageRecyclerView.smoothScrollToPosition(messageEntityList.size());
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 销毁Activity
     */
    @Override
    protected void onDestroy() {
        // Tears down in order: the view binding, both voice and messaging helpers, any countdown,
        // the gift adapter's timers, the EventBus subscription, the receiver and the handler's
        // pending callbacks.
        unbinder.unbind();
        rtcUtil.onRelease();
        rtmUtil.onRelease();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Stops the timers kept by the gift adapter.
        giftAdapter.cancelAllTimers();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receivers);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.onResume(this);
        // If the socket client is not connecting when the activity resumes, a new SocketUtil is
        // created to log back in.
        // A return within three minutes keeps the user in the room.
        mHandler.removeCallbacksAndMessages(null);
        if (DataSafeUtils.isEmpty(SocketUtil.mClient) || !SocketUtil.mClient.isConnecting()) {
            //重新登录socket
            new SocketUtil();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The voice engine is made once the microphone may be used.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && roomId > 0) {
            rtcUtil = new RtcUtil(this, roomId);
            // The role follows the mic button text, so a user who is on mic stays a broadcaster on
            // the new engine. Only the first permission result is checked.
            rtcUtil.setClientRoleIsBroadcaster(upMic.getText().equals("下麦"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the AppLog.onResume call in onResume.
        AppLog.onPause(this);
    }

    /**
     * A non-static inner class, so its dialog can use ChatRoomActivity.this and finish this
     * activity.
     */
    public class IntentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // With no active network, or one that is not available, a dialog offers to leave.
            // Confirming finishes the activity without calling quitRoom, and cancelling keeps the
            // user in the room.
            if (info == null || !info.isAvailable()) {
                CommonDialog dialog = new CommonDialog(ChatRoomActivity.this);
                dialog.setTitle("检测到你的网络已断开")
                        .setMessage("请您正确设置网络,确定退出吗？").setPositive("确定")
                        .setNegtive("取消").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                finish();
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    }
}
