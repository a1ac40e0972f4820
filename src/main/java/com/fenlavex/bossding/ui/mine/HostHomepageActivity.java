/*
 * Shows a host's homepage: onCreate binds the views, attaches adapters to three lists, then
 * initData asks HomepagePresenter for the homepage of the user id passed in the "from_id" extra
 * and shows a loading dialog. The presenter answers through the HomepageContract.View callbacks
 * onSuccess or onFail, and both dismiss the dialog. onSuccess fills the header, label row,
 * aptitude images and comments, then builds two preview blocks, courses and dynamics, each as one
 * large tile or two small tiles. The adapters share the list objects that onSuccess clears and
 * refills, so each refill is followed by notifyDataSetChanged. Taps open the comment list, class
 * list, dynamics list or a photo viewer, each keyed by the same from_id.
 */
package com.fenlavex.bossding.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.HomepageBean;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.entity.MineEntity;
import com.fenlavex.bossding.entity.RoomBackgroundEntity;
import com.fenlavex.bossding.quan.bean.ActiveFileBean;
import com.fenlavex.bossding.quan.bean.OtherActiveBean;
import com.fenlavex.bossding.quan.ui.MyClassActivity;
import com.fenlavex.bossding.quan.ui.PhotoActivity;
import com.fenlavex.bossding.quan.ui.UserSelfActiveActivity;
import com.fenlavex.bossding.quan.utils.DevicesUtil;
import com.fenlavex.bossding.quan.utils.ImageLoadHelper;
import com.fenlavex.bossding.ui.mine.adapter.CommentAdapter;
import com.fenlavex.bossding.ui.mine.adapter.HostInfoAdapter;
import com.fenlavex.bossding.ui.mine.adapter.RoomBackgroundAdapter;
import com.fenlavex.bossding.ui.mine.contract.HomepageContract;
import com.fenlavex.bossding.ui.mine.presenter.HomepagePresenter;
import com.fenlavex.bossding.utils.GlideUtil;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.utils.WeChatUtil;
import com.fenlavex.bossding.widget.LoadingDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播主页
 */

public class HostHomepageActivity extends AppCompatActivity implements HomepageContract.View, View.OnClickListener {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, so the bound view fields
     * are valid only between those two calls.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_toolbar_back)
    ImageView back;
    @BindView(R.id.iv_toolbar_share)
    ImageView share;
    @BindView(R.id.iv_room_bg)
    ImageView roomBg;
    @BindView(R.id.civ_user_image)
    ImageView userImage;
    @BindView(R.id.tv_user_name)
    TextView userName;
    @BindView(R.id.tv_user_score)
    TextView userScore;
    @BindView(R.id.rv_user_label)
    RecyclerView rvUserLabel;
    @BindView(R.id.tv_user_field)
    TextView field;
    @BindView(R.id.tv_user_advantages)
    TextView userAdvantages;
    /**
     * Text switched to "已关注" by onSuccess when the host is already followed.
     */
    @BindView(R.id.tv_follow)
    TextView follow;
    /**
     * Container whose background onSuccess swaps to the gray shape in the followed state.
     */
    @BindView(R.id.ll_follow)
    LinearLayout isFollow;
    @BindView(R.id.tv_fans_num)
    TextView fansNum;
    @BindView(R.id.rv_zizhi)
    RecyclerView rvZiZhi;
    @BindView(R.id.tv_user_context)
    TextView context;
    @BindView(R.id.tv_comment_num)
    TextView commentNum;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_more_comment)
    TextView moreComment;
    @BindView(R.id.class_more)
    TextView classMoreTv;
    @BindView(R.id.one_image_fl)
    FrameLayout mOneImageFl;
    @BindView(R.id.video_time_tv)
    TextView mVideoTimeTv;
    @BindView(R.id.two_image_one_fl)
    FrameLayout mTwoImageOneFl;
    @BindView(R.id.two_image_two_fl)
    FrameLayout mTwoImageTwoFl;
    @BindView(R.id.one_image_iv)
    ImageView mOneImageIv;
    @BindView(R.id.two_image_one_iv)
    ImageView mTwoImageOneIv;
    @BindView(R.id.two_image_two_iv)
    ImageView mTwoImageTwoIv;
    /**
     * Outer frame of the course preview block; onSuccess hides it when there are no courses.
     */
    @BindView(R.id.image_fl)
    FrameLayout mImageFl;
    /**
     * Lock overlay on the single course tile, shown when that course's is_pay is 0.
     */
    @BindView(R.id.one_lock_fl)
    FrameLayout mOneLockFl;
    @BindView(R.id.two_image_ll)
    LinearLayout mTwoImageLl;
    @BindView(R.id.two_lock_one_ft1)
    FrameLayout mTwoLockOneFl;
    @BindView(R.id.two_lock_one_ft2)
    FrameLayout mTwoLockTwoFl;
    /**
     * Outer frame of the dynamics preview block, hidden when there are no dynamics.
     */
    @BindView(R.id.image_fl_active)
    FrameLayout mImageFlActive;
    @BindView(R.id.one_lock_fl_active)
    FrameLayout mOneLockFlActive;
    @BindView(R.id.one_image_fl_active)
    FrameLayout mOneImageFlActive;
    @BindView(R.id.one_image_iv_active)
    ImageView mOneImageIvActive;
    @BindView(R.id.two_image_one_fl_active)
    FrameLayout mTwoImageOneFlActive;
    @BindView(R.id.two_image_two_fl_active)
    FrameLayout mTwoImageTwoFlActive;
    @BindView(R.id.active_more)
    TextView activeMoreTv;
    @BindView(R.id.two_image_ll_active)
    LinearLayout mTwoImageLlActive;
    @BindView(R.id.two_image_one_iv_active)
    ImageView mTwoImageOneIvActive;
    @BindView(R.id.two_image_two_iv_active)
    ImageView mTwoImageTwoIvActive;
    @BindView(R.id.video_time_tv_active)
    TextView mVideoTimeTvActive;
    /**
     * Lock images on the two small dynamic tiles; onSuccess only ever hides them.
     */
    @BindView(R.id.two_lock_one_iv_active)
    ImageView mTwoLockOneIvActive;
    @BindView(R.id.two_lock_two_iv_active)
    ImageView mTwoLockTwoIvActive;

    /**
     * Assigned at the end of onCreate, after initData, so it is null while initView and initData
     * run; onSuccess uses it for dp2px, image loading and the photo viewer, and so must run after
     * onCreate returns.
     */
    private Context mContext;
    private HostInfoAdapter hostInfoAdapter;
    private CommentAdapter commentAdapter;
    private RoomBackgroundAdapter roomBackgroundAdapter;

    /**
     * The three lists are handed by reference to the adapters in initView, so they must be cleared
     * and refilled in place, never replaced, or the adapters would keep showing the old objects.
     */
    private List<HomepageBean.DataBean.CommentBean> commentList = new ArrayList<>();
    private List<RoomBackgroundEntity> aptitudeList = new ArrayList<>();
    private List<MineEntity> mineEntityList = new ArrayList<>();

    private HomepagePresenter presenter;
    /**
     * Shown once the request is sent in initData and dismissed by whichever callback answers.
     */
    private LoadingDialog dialog;

    /**
     * Registered in initData, before any share tap can reach onClick.
     */
    private WeChatUtil weChatUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar is made transparent with light-mode icons before the content view is set.
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_host_homepage);
        // Binding must follow setContentView because ButterKnife looks the views up in the
        // inflated layout; initView dereferences them immediately.
        unbinder = ButterKnife.bind(this);

        // initView must precede initData, since initData calls dialog.show() on the dialog that
        // initView creates.
        initView();
        initData();

        mContext = this;
    }

    public void initView() {
        dialog = LoadingDialog.getInstance(this);
        back.setOnClickListener(this);
        share.setOnClickListener(this);

        // Horizontal label row; onSuccess fills it with exactly two entries, occupation then
        // working time.
        rvUserLabel.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rvUserLabel.setHasFixedSize(true);
        hostInfoAdapter = new HostInfoAdapter(this,mineEntityList);
        rvUserLabel.setAdapter(hostInfoAdapter);

        //资质与荣誉
        rvZiZhi.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rvZiZhi.setHasFixedSize(true);
        roomBackgroundAdapter = new RoomBackgroundAdapter(this,aptitudeList);
        roomBackgroundAdapter.setType(2);
        rvZiZhi.setAdapter(roomBackgroundAdapter);

        //评论
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setHasFixedSize(true);
        commentAdapter = new CommentAdapter(this,commentList);
        rvComment.setAdapter(commentAdapter);
    }

    public void initData() {
        weChatUtil = new WeChatUtil(this);
        // Registration happens here so the share button in onClick has a registered helper.
        weChatUtil.regToWeChat();

        presenter = new HomepagePresenter(this);
        // A missing extra yields 0, which is still sent to the presenter unchanged.
        int from_id = getIntent().getIntExtra("from_id",0);
        presenter.getUserHomepage(from_id);

        // The dialog stays up until onSuccess or onFail dismisses it.
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Back and share get this listener in initView; tv_more_comment only gets it in onSuccess
        // when comment_sum is non-zero, so that case is reachable only then.
        switch (v.getId()){
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.iv_toolbar_share:
                // Shares the download URL of the signed-in user from UserManager, not any field of
                // the host being viewed.
                weChatUtil.shareRequest(UserManager.getUser().getDownload_url());
                break;
            case R.id.tv_more_comment:
                // The comment page receives the same id under the different key "from_uid".
                Intent intent = new Intent(this,CommentsDetailActivity.class);
                int from_id = getIntent().getIntExtra("from_id",0);
                intent.putExtra("from_uid",from_id);
                startActivity(intent);
                break;
            default:break;
        }
    }

    @Override
    public void onFail(String msg) {
        // On failure the dialog is dismissed and the presenter's message is toasted; no views are
        // changed.
        dialog.dismiss();
        ToastUtil.showToast(msg,this);
    }

    @Override
    public void onSuccess(HomepageBean bean) {
        dialog.dismiss();
        // Only code 1 fills the page; any other code toasts the response message and leaves the
        // views as laid out.
        if (bean.getCode() == 1) {
            HomepageBean.DataBean.UserInfoBean userInfoBean = bean.getData().getUserInfo();
            // The same head image URL feeds both the circular avatar and the full background
            // image.
            GlideUtil.loadCircleImageView(this,userInfoBean.getHeadimgurl(),userImage);
            GlideUtil.loadImageView(this,userInfoBean.getHeadimgurl(),roomBg);

            userName.setText(userInfoBean.getNickname());
            // Appending "" turns the number into a String, so the CharSequence overload of setText
            // is used; passing the int directly would select setText(int) and look it up as a
            // string resource id.
            fansNum.setText(bean.getData().getFans_num()+"");

            userScore.setText(bean.getData().getStar());
            // Clearing first keeps the row at two entries if another response arrives.
            mineEntityList.clear();
            mineEntityList.add(new MineEntity(userInfoBean.getOccupation()));
            mineEntityList.add(new MineEntity(userInfoBean.getWorking_time()));
            hostInfoAdapter.notifyDataSetChanged();

            // The skill and field values are shown after the fixed prefixes "擅长：" and "领域：".
            userAdvantages.setText("擅长："+userInfoBean.getBe_good());
            field.setText("领域："+userInfoBean.getField());
            // Only the string "1" switches to the followed look; any other value leaves the
            // layout's default background and text.
            if (userInfoBean.getIs_follow().equals("1")){
                isFollow.setBackground(getResources().getDrawable(R.drawable.circle_10_gray_solid_shape));
                follow.setText("已关注");
            }
            context.setText(userInfoBean.getContext());

            // Each aptitude image URL is wrapped in a RoomBackgroundEntity so
            // RoomBackgroundAdapter can display it.
            aptitudeList.clear();
            for (HomepageBean.DataBean.AptitudelistBean aptitude : bean.getData().getAptitudelist()){
                aptitudeList.add(new RoomBackgroundEntity(aptitude.getImg()));
            }
            roomBackgroundAdapter.notifyDataSetChanged();

            commentNum.setText(""+bean.getData().getComment_sum());
            // With 0 comments the link reads "当前暂无评论" and gets no listener; with, say, 5 it reads
            // "查看全部5条评价>" and opens CommentsDetailActivity on tap.
            if (bean.getData().getComment_sum() == 0){
                moreComment.setText("当前暂无评论");
            }else {
                moreComment.setText("查看全部"+bean.getData().getComment_sum()+"条评价>");
                moreComment.setOnClickListener(this);
            }

            // Comment beans are copied as is into the list the adapter already holds.
            commentList.clear();
            for (HomepageBean.DataBean.CommentBean commentBean : bean.getData().getComment()){
                commentList.add(commentBean);
            }
            commentAdapter.notifyDataSetChanged();

            final HomepageBean.DataBean data = bean.getData();
            final List<OtherActiveBean> courses = data.courses;
            // The "more" link is wired whether or not any course exists.
            classMoreTv.setOnClickListener(view -> {
                Intent intent = new Intent(HostHomepageActivity.this, MyClassActivity.class);
                intent.putExtra("AnchorId",getIntent().getIntExtra("from_id",0));
                startActivity(intent);
            });
            // Null or empty list hides the block; exactly one course uses the large tile; two or
            // more use the pair of small tiles, and only the first two entries are read.
            if (courses != null && courses.size() > 0) {
                mImageFl.setVisibility(View.VISIBLE);
                if (courses.size() == 1) {
                    final OtherActiveBean otherActiveBean = courses.get(0);
                    if (otherActiveBean == null){
                        mImageFl.setVisibility(View.GONE);
                        // A null single course hides the course block and returns at once, so the
                        // dynamics section below is not filled for this response.
                        return;
                    }
                    // Only the first file of a course is previewed.
                    final ActiveFileBean dynamicFiles = otherActiveBean.dynamicFiles.get(0);

                    mOneImageFl.setVisibility(View.VISIBLE);
                    mTwoImageLl.setVisibility(View.GONE);

                    // The large tile passes 180 by 240 through dp2px and the small tiles 126 by
                    // 135, and those sizes go to the image loader.
                    int width = DevicesUtil.dp2px(mContext,180);
                    int height = DevicesUtil.dp2px(mContext,240);

                    String picUrl;
                    // A type 1 file shows its cover image; any other type shows the file URL
                    // itself.
                    if (dynamicFiles.t_file_type == 1) {
                        picUrl = dynamicFiles.t_cover_img_url;
                    } else {
                        picUrl = dynamicFiles.t_file_url;
                    }
                    // An empty chosen URL hides the whole tile; otherwise the lock overlay follows
                    // is_pay, shown only for 0.
                    if (!TextUtils.isEmpty(picUrl)) {
                        ImageLoadHelper.glideShowImageWithUrl(mContext, picUrl, mOneImageIv, width, height);
                        if (otherActiveBean.is_pay == 0){
                            mOneLockFl.setVisibility(View.VISIBLE);
                        }else {
                            mOneLockFl.setVisibility(View.GONE);
                        }
                    }else {
                        mOneImageFl.setVisibility(View.GONE);
                    }

                    // The duration badge appears only for a type 1 file with a non-empty
                    // t_video_time.
                    if (!TextUtils.isEmpty(dynamicFiles.t_video_time) && dynamicFiles.t_file_type == 1) {
                        mVideoTimeTv.setVisibility(View.VISIBLE);
                        mVideoTimeTv.setText(dynamicFiles.t_video_time);
                    } else {
                        mVideoTimeTv.setVisibility(View.GONE);
                    }

                    // Tapping the tile opens the same class list as the "more" link.
                    mOneImageFl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HostHomepageActivity.this, MyClassActivity.class);
                            intent.putExtra("AnchorId",getIntent().getIntExtra("from_id",0));
                            startActivity(intent);
                        }
                    });
                } else if (courses.size() >= 2) {
                    mOneImageFl.setVisibility(View.GONE);
                    mTwoImageLl.setVisibility(View.VISIBLE);

                    OtherActiveBean otherActiveBean1 = courses.get(0);
                    // As on the single-course tile, a type 1 (video) file shows its cover.
                    final ActiveFileBean dynamicFiles1 = otherActiveBean1.dynamicFiles.get(0);

                    int width = DevicesUtil.dp2px(mContext,126);
                    int height = DevicesUtil.dp2px(mContext,135);

                    // Here visibility is decided by t_file_url being non-empty; the lock follows
                    // is_pay as on the large tile.
                    if (!TextUtils.isEmpty(dynamicFiles1.t_file_url)) {
                        mTwoImageOneIv.setVisibility(View.VISIBLE);
                        ImageLoadHelper.glideShowImageWithUrl(mContext, dynamicFiles1.t_file_type == 1 ? dynamicFiles1.t_cover_img_url : dynamicFiles1.t_file_url, mTwoImageOneIv, width, height);
                        if (otherActiveBean1.is_pay == 0){
                            mTwoLockOneFl.setVisibility(View.VISIBLE);
                        }else {
                            mTwoLockOneFl.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty URL hides the image and its lock but leaves the frame itself
                        // visible.
                        mTwoLockOneFl.setVisibility(View.GONE);
                        mTwoImageOneIv.setVisibility(View.GONE);
                    }

                    // The second course gets the same treatment and the same tile size as the
                    // first.
                    OtherActiveBean otherActiveBean2 = courses.get(1);
                    final ActiveFileBean dynamicFiles2 = otherActiveBean2.dynamicFiles.get(0);
                    if (!TextUtils.isEmpty(dynamicFiles2.t_file_url)) {
                        mTwoImageTwoIv.setVisibility(View.VISIBLE);
                        ImageLoadHelper.glideShowImageWithUrl(mContext, dynamicFiles2.t_file_type == 1 ? dynamicFiles2.t_cover_img_url : dynamicFiles2.t_file_url, mTwoImageTwoIv, width, height);
                        if (otherActiveBean2.is_pay == 0){
                            mTwoLockTwoFl.setVisibility(View.VISIBLE);
                        }else {
                            mTwoLockTwoFl.setVisibility(View.GONE);
                        }
                    } else {
                        mTwoLockTwoFl.setVisibility(View.GONE);
                        mTwoImageTwoIv.setVisibility(View.GONE);
                    }
                    // Both small frames open the class list, whatever their content.
                    mTwoImageOneFl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HostHomepageActivity.this, MyClassActivity.class);
                            intent.putExtra("AnchorId",getIntent().getIntExtra("from_id",0));
                            startActivity(intent);
                        }
                    });
                    mTwoImageTwoFl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HostHomepageActivity.this, MyClassActivity.class);
                            intent.putExtra("AnchorId",getIntent().getIntExtra("from_id",0));
                            startActivity(intent);
                        }
                    });
                }
            } else {
                mImageFl.setVisibility(View.GONE);
            }

            // Dynamics reuse the course layout, but their locks are never shown and a single photo
            // tile can open the photo viewer.
            final List<OtherActiveBean> dynamics = data.dynamics;
            // Like the course link, this is wired even when there are no dynamics.
            activeMoreTv.setOnClickListener(view -> {
                Intent intent = new Intent(HostHomepageActivity.this, UserSelfActiveActivity.class);
                intent.putExtra("AnchorId",getIntent().getIntExtra("from_id",0));
                startActivity(intent);
            });
            // Same size rule as for courses: none hides the block, one uses the large tile, two or
            // more preview the first two.
            if (dynamics != null && dynamics.size() > 0) {
                mImageFlActive.setVisibility(View.VISIBLE);
                if (dynamics.size() == 1) {
                    OtherActiveBean otherActiveBean = dynamics.get(0);
                    if (otherActiveBean == null){
                        mImageFlActive.setVisibility(View.GONE);
                        // A null single dynamic also returns early.
                        return;
                    }
                    // Only the first file of the dynamic is previewed.
                    final ActiveFileBean dynamicFiles = otherActiveBean.dynamicFiles.get(0);

                    mOneImageFlActive.setVisibility(View.VISIBLE);
                    mTwoImageLlActive.setVisibility(View.GONE);

                    int width = DevicesUtil.dp2px(mContext,180);
                    int height = DevicesUtil.dp2px(mContext,240);

                    String picUrl;
                    if (dynamicFiles.t_file_type == 1) {
                        picUrl = dynamicFiles.t_cover_img_url;
                    } else {
                        picUrl = dynamicFiles.t_file_url;
                    }
                    // When an image is available the lock overlay is hidden; is_pay is not read in
                    // this block.
                    if (!TextUtils.isEmpty(picUrl)) {
                        mOneLockFlActive.setVisibility(View.GONE);
                        ImageLoadHelper.glideShowImageWithUrl(mContext, picUrl, mOneImageIvActive, width, height);
                    }else {
                        mOneImageFlActive.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(dynamicFiles.t_video_time) && dynamicFiles.t_file_type == 1) {
                        mVideoTimeTvActive.setVisibility(View.VISIBLE);
                        mVideoTimeTvActive.setText(dynamicFiles.t_video_time);
                    } else {
                        mVideoTimeTvActive.setVisibility(View.GONE);
                    }

                    mOneImageFlActive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A type 1 file opens the host's dynamics list; any other type opens
                            // PhotoActivity with that file's t_file_url as "image_url".
                            if (dynamicFiles.t_file_type == 1){
                                Intent intent = new Intent(HostHomepageActivity.this, UserSelfActiveActivity.class);
                                intent.putExtra("AnchorId",getIntent().getIntExtra("from_id",0));
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(mContext, PhotoActivity.class);
                                intent.putExtra("image_url", dynamicFiles.t_file_url);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                } else if (dynamics.size() >= 2) {
                    mOneImageFlActive.setVisibility(View.GONE);
                    mTwoImageLlActive.setVisibility(View.VISIBLE);

                    OtherActiveBean otherActiveBean1 = dynamics.get(0);
                    final ActiveFileBean dynamicFiles1 = otherActiveBean1.dynamicFiles.get(0);

                    int width = DevicesUtil.dp2px(mContext,126);
                    int height = DevicesUtil.dp2px(mContext,135);

                    // Unlike the course pair, the URL is chosen by file type before the emptiness
                    // check.
                    String picUrl1;
                    if (dynamicFiles1.t_file_type == 1) {
                        picUrl1 = dynamicFiles1.t_cover_img_url;
                    } else {
                        picUrl1 = dynamicFiles1.t_file_url;
                    }
                    if (!TextUtils.isEmpty(picUrl1)) {
                        mTwoImageOneIvActive.setVisibility(View.VISIBLE);
                        // The lock image is hidden in both branches.
                        mTwoLockOneIvActive.setVisibility(View.GONE);
                        ImageLoadHelper.glideShowImageWithUrl(mContext, picUrl1, mTwoImageOneIvActive, width, height);
                    } else {
                        mTwoLockOneIvActive.setVisibility(View.GONE);
                        mTwoImageOneIvActive.setVisibility(View.GONE);
                    }

                    OtherActiveBean otherActiveBean2 = dynamics.get(1);
                    final ActiveFileBean dynamicFiles2 = otherActiveBean2.dynamicFiles.get(0);
                    String picUrl2;
                    if (dynamicFiles2.t_file_type == 1) {
                        picUrl2 = dynamicFiles2.t_cover_img_url;
                    } else {
                        picUrl2 = dynamicFiles2.t_file_url;
                    }
                    if (!TextUtils.isEmpty(picUrl2)) {
                        mTwoImageTwoIvActive.setVisibility(View.VISIBLE);
                        mTwoLockTwoIvActive.setVisibility(View.GONE);
                        ImageLoadHelper.glideShowImageWithUrl(mContext, picUrl2, mTwoImageTwoIvActive, width, height);
                    } else {
                        mTwoLockTwoIvActive.setVisibility(View.GONE);
                        mTwoImageTwoIvActive.setVisibility(View.GONE);
                    }
                    // Both small dynamic tiles open the dynamics list regardless of file type.
                    mTwoImageOneFlActive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HostHomepageActivity.this, UserSelfActiveActivity.class);
                            intent.putExtra("AnchorId",getIntent().getIntExtra("from_id",0));
                            startActivity(intent);
                        }
                    });
                    mTwoImageTwoFlActive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HostHomepageActivity.this, UserSelfActiveActivity.class);
                            intent.putExtra("AnchorId",getIntent().getIntExtra("from_id",0));
                            startActivity(intent);
                        }
                    });
                }
            } else {
                mImageFlActive.setVisibility(View.GONE);
            }

        }else {
            // Non-success responses only toast the server message.
            ToastUtil.showToast(bean.getMessage(),this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy releases the bound view references for this instance.
        unbinder.unbind();
    }
}
