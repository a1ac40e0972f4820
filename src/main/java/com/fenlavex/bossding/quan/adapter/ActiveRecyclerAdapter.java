/*
 * Turns a list of feed posts into RecyclerView rows and wires each row's taps to server calls or
 * other screens. onBindViewHolder fills the avatar, nickname, time, address and like and comment
 * counts, then hands the text and media to dealContent. dealContent Base64-decodes the text and
 * picks a one-file, two-file or grid layout, and loadImg blurs paid media the viewer has not
 * bought. A tap on the avatar runs enterRoom, a tap on the like button runs addHeart, and both
 * send their requests on an IO thread and handle the reply on the main thread. mBeans is the
 * shared row data: loadData replaces it, and updateListener redraws every row when
 * LookResourceDialog reports true.
 */
package com.fenlavex.bossding.quan.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.EnterRoomBean;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.quan.bean.ActiveBean;
import com.fenlavex.bossding.quan.bean.ActiveFileBean;
import com.fenlavex.bossding.quan.bean.BaseResponse;
import com.fenlavex.bossding.quan.bean.ZanBean;
import com.fenlavex.bossding.quan.glide.GlideCircleTransform;
import com.fenlavex.bossding.quan.glide.GlideRoundTransform;
import com.fenlavex.bossding.quan.listener.OnCommonListener;
import com.fenlavex.bossding.quan.ui.ActiveCommentActivity;
import com.fenlavex.bossding.quan.ui.LookResourceDialog;
import com.fenlavex.bossding.quan.ui.PhotoViewActivity;
import com.fenlavex.bossding.quan.utils.DevicesUtil;
import com.fenlavex.bossding.quan.utils.TimeUtil;
import com.fenlavex.bossding.quan.view.ExpandTextView;
import com.fenlavex.bossding.ui.square.ChatRoomActivity;
import com.fenlavex.bossding.ui.square.ReportActivity;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.utils.WeChatUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ActiveRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as an Activity rather than a plain Context because the adapter starts activities, reads
     * the window manager for the dialog width and checks isFinishing before showing a dialog.
     */
    private Activity mContext;
    /**
     * Starts as an empty list so getItemCount returns 0 before the first loadData. Rows bind
     * straight from this list, so a change made to a bean here shows on the next rebind.
     */
    private List<ActiveBean<ActiveFileBean>> mBeans = new ArrayList<>();
    /**
     * Given to LookResourceDialog for single-file posts. A true callback rebinds every row, so
     * changes made there to the shared beans reach the lock overlays and counts; false does
     * nothing.
     */
    private OnCommonListener<Boolean> updateListener;
    /**
     * The 40dp avatar size converted to pixels once here, so each bind passes Glide the same
     * square override.
     */
    private int headSize;
    private WeChatUtil weChatUtil;

    public ActiveRecyclerAdapter(Activity context) {
        this.mContext = context;
        headSize = DevicesUtil.dp2px(mContext, 40);
        // One WeChatUtil is created and registered when the adapter is built, and every row's
        // share button reuses it.
        weChatUtil = new WeChatUtil(mContext);
        weChatUtil.regToWeChat();
        updateListener = new OnCommonListener<Boolean>() {
            @Override
            public void execute(Boolean aBoolean) {
                if (aBoolean) {
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Keeps a reference to the caller's list, not a copy, and redraws all rows. Passing null is
     * allowed because getItemCount then returns 0.
     */
    public void loadData(List<ActiveBean<ActiveFileBean>> beans) {
        this.mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_active_recycler_layout, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ActiveBean<ActiveFileBean> bean = mBeans.get(i);
        MyViewHolder mHolder = (MyViewHolder) holder;
        // A null entry returns before any view is set, so the row keeps whatever the holder showed
        // before.
        if (bean == null) {
            return;
        }
        // A square override of headSize, then a circle crop, gives the round avatar; the
        // default_head drawable shows if loading fails.
        Glide.with(mContext)
                .load(bean.t_handImg)
                .error(R.drawable.default_head)
                .override(headSize)
                .transform(new GlideCircleTransform(mContext))
                .into(mHolder.mHeadIv);
        // The avatar opens the room whatever live_status is; the arrow below gets the same handler
        // only when the user is live.
        mHolder.mHeadIv.setOnClickListener(v -> enterRoom(bean.t_id));
        // A live_status of 0 gets the default ring and an INVISIBLE arrow. INVISIBLE, unlike GONE,
        // keeps the arrow's space, so the header does not shift between live and idle rows.
        if (bean.live_status == 0) {
            mHolder.mHeadIvBg.setBackgroundResource(R.drawable.active_head_default_bg);
            mHolder.headArrowTv.setVisibility(View.INVISIBLE);
        } else {
            mHolder.headArrowTv.setVisibility(View.VISIBLE);
            mHolder.mHeadIvBg.setBackgroundResource(R.drawable.active_head_bg);
            mHolder.headArrowTv.setOnClickListener(v -> enterRoom(bean.t_id));
        }
        mHolder.mNickTv.setText(bean.t_nickName);
        // The age label shows no text; its selected state (t_sex == 1) lets a state-based
        // background show the sex.
        mHolder.mAgeTv.setText("");
        mHolder.mAgeTv.setSelected(bean.t_sex == 1);
        // Hidden first and shown only for a positive time, because a recycled holder may still
        // show the previous post's time.
        mHolder.mTimeTv.setVisibility(View.GONE);
        if (bean.t_create_time > 0) {
            mHolder.mTimeTv.setText(TimeUtil.getTimeStr(bean.t_create_time));
            mHolder.mTimeTv.setVisibility(View.VISIBLE);
        }
        mHolder.mPositionTv.setText(bean.t_address);
        // Hidden for a null or empty address so no blank line is left.
        mHolder.mPositionTv.setVisibility(TextUtils.isEmpty(bean.t_address) ? View.GONE : View.VISIBLE);
        mHolder.mHeartTv.setText(String.valueOf(bean.praiseCount));
        // The selected state both shows the liked heart and blocks a second like request in the
        // heart click handler below.
        mHolder.mHeartIv.setSelected(bean.isPraise == 1);
        mHolder.mCommentTv.setText(String.valueOf(bean.commentCount));
        mHolder.toShareIv.setOnClickListener(v -> {
            // Shares the download link from the current user, not anything about this post.
            weChatUtil.shareRequest(UserManager.getUser().getDownload_url());
        });
        dealContent(mHolder, bean);
        mHolder.mCommentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts without a positive dynamicId do not open the comment screen; the current
                // comment count travels along for that screen to start from.
                if (bean.dynamicId > 0) {
                    Intent intent = new Intent(mContext, ActiveCommentActivity.class);
                    intent.putExtra("active_id", bean.dynamicId);
                    intent.putExtra("actor_id", bean.t_id);
                    intent.putExtra("comment_number", bean.commentCount);
                    mContext.startActivity(intent);
                }
            }
        });
        mHolder.mHeartLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the like state from the heart view, not the bean. Once selected, further
                // taps send nothing, and this adapter has no path to remove a like.
                if (bean.dynamicId > 0 && !mHolder.mHeartIv.isSelected()) {
                    addHeart(mHolder.mHeartTv, mHolder.mHeartIv, bean);
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void addHeart(TextView heart_tv, ImageView heart_iv, ActiveBean<ActiveFileBean> bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUser().getUser_id());
        // dynamicId is sent as a string, while userId goes in as UserManager returns it.
        map.put("dynamicId", String.valueOf(bean.dynamicId));
        // subscribeOn(io) runs the request off the main thread; observeOn(mainThread) brings the
        // result back so the callbacks can touch views.
        RetrofitManager.getInstance().getServer().addZan(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<ZanBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<ZanBean> response) {
                        // A null reply or any code other than 1 is dropped quietly: the heart
                        // stays unselected and no toast shows.
                        if (response == null || response.code != 1) {
                            return;
                        }
                        heart_iv.setSelected(true);
                        // The new count comes from the server's num field rather than from adding
                        // 1 locally. This keeps the row matching the server after likes from other
                        // users. The bean keeps both, so a rebound row still shows the like.
                        String num = response.data.num;
                        heart_tv.setText(num);
                        bean.isPraise = 1;
                        bean.praiseCount = Integer.parseInt(num);
                        ToastUtil.showToast(mContext, R.string.heart_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures show a generic error toast, and the views and
                        // bean stay as they were.
                        ToastUtil.showToast(mContext, R.string.system_error);
                        Log.i("csj123", "onError: ", e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fills the text block and the media area of a row. Each branch sets every container it uses
     * to visible or gone, because a recycled holder may still show a different layout from an
     * earlier post.
     */
    private void dealContent(MyViewHolder mHolder, ActiveBean<ActiveFileBean> bean) {
        String content = bean.t_content;
        // Null or empty content hides the whole text block, and the media is still handled below.
        if (!TextUtils.isEmpty(content)) {
            mHolder.mTextContentLl.setVisibility(View.VISIBLE);
            //解码
            try {
                // Content is stored Base64-encoded. If decoding throws, content keeps its raw
                // value, so plain text still shows. Decoded bytes use the platform default
                // charset.
                byte[] bt = Base64.decode(content, Base64.DEFAULT);
                content = new String(bt);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // ExpandTextView reports its state through these callbacks: onExpand shows the
            // collapse label, onCollapse shows the see-all label, and onLoss hides the label, as
            // when the text needs no toggle.
            mHolder.mExpandTv.setText(content, false, new ExpandTextView.Callback() {
                @Override
                public void onExpand() {
                    mHolder.mSeeMoreTv.setVisibility(View.VISIBLE);
                    mHolder.mSeeMoreTv.setText(mContext.getResources().getString(R.string.collapse));
                }

                @Override
                public void onCollapse() {
                    mHolder.mSeeMoreTv.setVisibility(View.VISIBLE);
                    mHolder.mSeeMoreTv.setText(mContext.getResources().getString(R.string.see_all));
                }

                @Override
                public void onLoss() {
                    mHolder.mSeeMoreTv.setVisibility(View.GONE);
                }
            });
            mHolder.mSeeMoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label text is the only record of the toggle state. Showing see_all means
                    // the text is collapsed, so a tap expands it and flips the label, and the
                    // other way round.
                    if (mHolder.mSeeMoreTv.getText().toString().trim().equals(mContext.getResources().getString(R.string.see_all))) {
                        mHolder.mExpandTv.setChanged(true);
                        mHolder.mSeeMoreTv.setText(mContext.getResources().getString(R.string.collapse));
                    } else {
                        mHolder.mExpandTv.setChanged(false);
                        mHolder.mSeeMoreTv.setText(mContext.getResources().getString(R.string.see_all));
                    }
                }
            });
        } else {
            mHolder.mTextContentLl.setVisibility(View.GONE);
        }
        List<ActiveFileBean> fileBeans = bean.dynamicFiles;
        // No files, or an empty list, hides the whole media frame and ends the method.
        if (fileBeans == null || fileBeans.size() <= 0) {
            mHolder.mImageFl.setVisibility(View.GONE);
            return;
        }
        mHolder.mImageFl.setVisibility(View.VISIBLE);
        // Exactly one file uses the large single frame and hides the two-file and grid containers.
        if (fileBeans.size() == 1) {//显示一张图
            ActiveFileBean fileBean = fileBeans.get(0);
            mHolder.mTwoImageLl.setVisibility(View.GONE);
            mHolder.mThreeRv.setVisibility(View.GONE);
            mHolder.mOneImageFl.setVisibility(View.VISIBLE);
            String loadPath = "";
            // Type 1 is video, so its cover image is loaded; every other type loads the file URL
            // itself.
            if (fileBean.t_file_type == 1) {//视频
                loadPath = fileBean.t_cover_img_url;
            } else {
                loadPath = fileBean.t_file_url;
            }
            // An empty path skips both the lock overlay and the image load, so those views keep
            // their earlier state.
            if (!TextUtils.isEmpty(loadPath)) {
                //显示锁
                boolean isLock = fileBean.t_gold > 0 && fileBean.isConsume == 0;
                mHolder.mOneLockFl.setVisibility(isLock ? View.VISIBLE : View.GONE);
                // The single image gets a 180dp by 240dp override.
                loadImg(isLock, loadPath, DevicesUtil.dp2px(mContext, 180), DevicesUtil.dp2px(mContext, 240), mHolder.mOneImageIv);
            }
            mHolder.mVideoTimeTv.setVisibility(View.GONE);
            // The duration badge shows only for a video with a non-empty time; it is hidden first
            // to clear any recycled state.
            if (!TextUtils.isEmpty(fileBean.t_video_time) && fileBean.t_file_type == 1) {
                mHolder.mVideoTimeTv.setVisibility(View.VISIBLE);
                mHolder.mVideoTimeTv.setText(fileBean.t_video_time);
            }
            mHolder.mOneImageFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The single file opens in LookResourceDialog with updateListener, so a true
                    // result from the dialog rebinds the whole list.
                    LookResourceDialog.showActive(mContext, fileBean, bean.t_id, updateListener);
                }
            });
            return;
        } else if (fileBeans.size() == 2) {//显示两张图
            // The two-file layout loads t_file_url for both files, whatever their type, each in a
            // 126dp by 135dp frame with its own lock check.
            mHolder.mOneImageFl.setVisibility(View.GONE);
            mHolder.mThreeRv.setVisibility(View.GONE);
            mHolder.mTwoImageLl.setVisibility(View.VISIBLE);
            //显示第一張图片
            ActiveFileBean oneFileBean = fileBeans.get(0);
            boolean isLockOne = oneFileBean.t_gold > 0 && oneFileBean.isConsume == 0;
            mHolder.mTwoLockOneIv.setVisibility(isLockOne ? View.VISIBLE : View.GONE);
            loadImg(isLockOne, oneFileBean.t_file_url, DevicesUtil.dp2px(mContext, 126), DevicesUtil.dp2px(mContext, 135), mHolder.mTwoImageOneIv);
            mHolder.mTwoImageOneFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    // The whole file list is passed along with the index that was tapped, so the
                    // viewer opens on that image and can page through the others.
                    intent.putExtra("image_url", (Serializable) fileBeans);
                    intent.putExtra("click_position", 0);
                    intent.putExtra("actor_id", bean.t_id);
                    mContext.startActivity(intent);
                }
            });
            //显示第二张图片
            ActiveFileBean twoFileBean = fileBeans.get(1);
            boolean isLockTwo = twoFileBean.t_gold > 0 && twoFileBean.isConsume == 0;
            mHolder.mTwoLockTwoIv.setVisibility(isLockTwo ? View.VISIBLE : View.GONE);
            loadImg(isLockTwo, twoFileBean.t_file_url, DevicesUtil.dp2px(mContext, 126), DevicesUtil.dp2px(mContext, 135), mHolder.mTwoImageTwoIv);
            mHolder.mTwoImageTwoFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("image_url", (Serializable) fileBeans);
                    intent.putExtra("click_position", 1);
                    intent.putExtra("actor_id", bean.t_id);
                    mContext.startActivity(intent);
                }
            });
            return;
        } else {//显示三张及以上图片
            // Three or more files go into a 3-column grid, so five files fill one row of three and
            // one of two. A new layout manager and child adapter are set on every bind.
            mHolder.mOneImageFl.setVisibility(View.GONE);
            mHolder.mTwoImageLl.setVisibility(View.GONE);
            mHolder.mThreeRv.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            ActiveImagesRecyclerAdapter imagesAdapter = new ActiveImagesRecyclerAdapter(mContext);
            mHolder.mThreeRv.setLayoutManager(gridLayoutManager);
            mHolder.mThreeRv.setAdapter(imagesAdapter);
            imagesAdapter.setOnImageItemClickListener(new ActiveImagesRecyclerAdapter.OnImageItemClickListener() {
                @Override
                public void onImageItemClick(int position, ActiveFileBean fileBean) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    // The grid's viewer intent carries the list and tapped position, but not the
                    // actor_id that the two-file intents add.
                    intent.putExtra("image_url", (Serializable) fileBeans);
                    intent.putExtra("click_position", position);
                    mContext.startActivity(intent);
                }
            });
            imagesAdapter.loadData(fileBeans);
        }
    }

    /**
     * Loads a media thumbnail sized w by h into imageView. Both branches round the corners with
     * radius 6 and center-crop, and use default_back on error. A locked file also gets
     * BlurTransformation with radius 100 and sampling 2, plus a 1000 ms cross-fade.
     */
    private void loadImg(boolean isLock, String loadPath, int w, int h, ImageView imageView) {
        if (isLock) {
            Glide.with(mContext).load(loadPath)
                    .error(R.drawable.default_back)
                    .override(w, h)
                    .transition(DrawableTransitionOptions.withCrossFade(1000))
                    .transform(new GlideRoundTransform(6), new CenterCrop(), new BlurTransformation(100, 2))
                    .into(imageView);
        } else {
            Glide.with(mContext).load(loadPath)
                    .error(R.drawable.default_back)
                    .override(w, h)
                    .centerCrop()
                    .transform(new GlideRoundTransform(6), new CenterCrop())
                    .into(imageView);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when loadData was given null.
        return mBeans != null ? mBeans.size() : 0;
    }

    /**
     * Looks up each row view once in the constructor so binding does not repeat the findViewById
     * calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mHeadIv, mHeadIvBg;
        TextView mNickTv, mAgeTv, mTimeTv, mContentTv;
        FrameLayout mImageFl;
        FrameLayout mOneLockFl; //单图锁遮罩
        FrameLayout mOneImageFl;//一张图片
        FrameLayout mTwoImageOneFl;//两张图片其中之一
        FrameLayout mTwoImageTwoFl;
        ImageView mOneImageIv;//一张图片时
        LinearLayout mTwoImageLl;//两张图片
        ImageView mTwoImageOneIv;//第一张图片
        ImageView mTwoLockOneIv;//第一张图片的锁
        ImageView mTwoImageTwoIv;//第二张图片
        ImageView mTwoLockTwoIv;//第二张图片上的锁
        RecyclerView mThreeRv;//三张或三张以上图片
        View mHeartLl;
        ImageView mHeartIv;
        TextView mHeartTv;
        View mCommentLl;
        ImageView mCommentIv;
        TextView mCommentTv, mPositionTv;

        LinearLayout mTextContentLl;//内容布局
        TextView mSeeMoreTv;
        ExpandTextView mExpandTv;
        TextView mVideoTimeTv;
        TextView headArrowTv;
        ImageView toShareIv;

        MyViewHolder(View v) {
            super(v);
            mHeadIv = v.findViewById(R.id.head_iv);
            mHeadIvBg = v.findViewById(R.id.head_iv_bg);
            mNickTv = v.findViewById(R.id.nick_tv);
            mAgeTv = v.findViewById(R.id.age_tv);
            mTimeTv = v.findViewById(R.id.time_tv);
            mContentTv = v.findViewById(R.id.content_tv);
            mImageFl = v.findViewById(R.id.image_fl);
            mOneLockFl = v.findViewById(R.id.one_lock_fl);
            mOneImageFl = v.findViewById(R.id.one_image_fl);
            mOneImageIv = v.findViewById(R.id.one_image_iv);
            mTwoImageLl = v.findViewById(R.id.two_image_ll);
            mTwoImageOneIv = v.findViewById(R.id.two_image_one_iv);
            mTwoLockOneIv = v.findViewById(R.id.two_lock_one_iv);
            mTwoImageTwoIv = v.findViewById(R.id.two_image_two_iv);
            mTwoLockTwoIv = v.findViewById(R.id.two_lock_two_iv);
            mThreeRv = v.findViewById(R.id.three_rv);
            mHeartLl = v.findViewById(R.id.heart_ll);
            mHeartIv = v.findViewById(R.id.heart_iv);
            mHeartTv = v.findViewById(R.id.heart_tv);
            mCommentLl = v.findViewById(R.id.comment_ll);
            mCommentIv = v.findViewById(R.id.comment_iv);
            mCommentTv = v.findViewById(R.id.comment_tv);
            mPositionTv = v.findViewById(R.id.position_tv);
            mTextContentLl = v.findViewById(R.id.text_content_ll);
            mSeeMoreTv = v.findViewById(R.id.see_more_tv);
            mExpandTv = v.findViewById(R.id.expand_tv);
            mVideoTimeTv = v.findViewById(R.id.video_time_tv);
            mTwoImageOneFl = v.findViewById(R.id.two_image_one_fl);
            mTwoImageTwoFl = v.findViewById(R.id.two_image_two_fl);
            headArrowTv = v.findViewById(R.id.headArrow);
            toShareIv = v.findViewById(R.id.toShare);
        }
    }

    /**
     * Builds a bottom sheet with cancel and report choices. The window is made as wide as the
     * screen, pinned to the bottom and given the bottom popup animation. A tap outside closes it.
     */
    private void showReportDialog(int actor_id) {
        Dialog mDialog = new Dialog(mContext, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_active_more_layout, null);
        setDialogView(view, mDialog, actor_id);
        mDialog.setContentView(view);
        Point point = new Point();
        mContext.getWindowManager().getDefaultDisplay().getSize(point);
        Window mWindow = mDialog.getWindow();
        if (null != mWindow) {
            mWindow.getAttributes().width = point.x;//设置宽度与屏幕宽度一样
            mWindow.setGravity(Gravity.BOTTOM);//底部对齐
            mWindow.setWindowAnimations(R.style.BottomPopupAnimation);//设置窗口弹出动画
        }
        mDialog.setCanceledOnTouchOutside(true);
        // Show is skipped while the activity is finishing, since a dialog cannot attach to a
        // window that is going away.
        if (!mContext.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Wires the sheet's buttons. Cancel only dismisses. Report opens ReportActivity for mActorId
     * and then dismisses, so the sheet does not stay behind the report screen.
     */
    private void setDialogView(View view, Dialog mDialog, int mActorId) {
        TextView mCancelTv = view.findViewById(R.id.cancel_tv);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        TextView mReportTv = view.findViewById(R.id.report_tv);
        mReportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReportActivity.class);
                intent.putExtra("actor_id", mActorId);
                mContext.startActivity(intent);
                mDialog.dismiss();
            }
        });
    }

    /**
     * Asks the server to enter the room of user uid for the current user. On code 1 it opens
     * ChatRoomActivity with the first entry of the returned data; on any other code it shows the
     * server's message.
     */
    public void enterRoom(int uid) {
        HashMap<String, Object> map = new HashMap<>();
        // The token and user_id come from the current UserManager user, and uid is the post
        // author's id.
        map.put("room_pass", "");
        map.put("token", UserManager.getUser().getToken());
        map.put("uid", uid);
        map.put("user_id", UserManager.getUser().getUser_id());
        RetrofitManager.getInstance().getServer()
                .enterRoom(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<EnterRoomBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EnterRoomBean t) {
                        if (t.getCode() == 1) {
                            EnterRoomBean.DataBean dataBean = t.getData().get(0);
                            Intent intent = new Intent(mContext, ChatRoomActivity.class);
                            intent.putExtra("dataBean", dataBean);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtil.showToast(t.getMessage(), mContext);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures show only the generic error toast and open nothing.
                        ToastUtil.showToast(mContext, R.string.system_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void saveFollow(int actorId, TextView mFollowTv) {

    }

    private void cancelFollow(int actorId, TextView mFollowTv) {
    }
}
