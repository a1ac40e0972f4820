/*
 * Turns a list of ActiveBean entries, each with attached ActiveFileBean media, into feed rows.
 * Each row shows an avatar, nickname, time, address, like and comment counts, Base64-decoded text
 * that can fold, and a media area laid out for one file, two files, or a three-column grid.
 * loadData swaps in a whole new list, and onBindViewHolder fills each row, wires its taps and
 * hands the text and media to dealContent. Like and delete taps send requests through
 * RetrofitManager on an io thread and handle the replies on the main thread, updating the bean or
 * removing the row. When is_pay is 0, the row's media shows a lock overlay, and confirming its
 * dialog passes the bean to the host's LockClickListener.
 */
package com.fenlavex.bossding.quan.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.CodeBean;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.net.RetrofitManager;
import com.fenlavex.bossding.quan.BaseActivity;
import com.fenlavex.bossding.quan.bean.ActiveBean;
import com.fenlavex.bossding.quan.bean.ActiveFileBean;
import com.fenlavex.bossding.quan.bean.BaseResponse;
import com.fenlavex.bossding.quan.bean.ZanBean;
import com.fenlavex.bossding.quan.ui.ActorVideoPlayActivity;
import com.fenlavex.bossding.quan.ui.ClassCommentActivity;
import com.fenlavex.bossding.quan.ui.PhotoActivity;
import com.fenlavex.bossding.quan.ui.PhotoViewActivity;
import com.fenlavex.bossding.quan.utils.DevicesUtil;
import com.fenlavex.bossding.quan.utils.ImageLoadHelper;
import com.fenlavex.bossding.quan.utils.TimeUtil;
import com.fenlavex.bossding.quan.view.ExpandTextView;
import com.fenlavex.bossding.utils.ToastUtil;
import com.fenlavex.bossding.utils.WeChatUtil;
import com.fenlavex.bossding.widget.CommonDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyClassRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The host activity inflates rows, starts the detail activities, and shows and hides the
     * loading dialog during a delete.
     */
    private BaseActivity mContext;
    /**
     * Starts empty so getItemCount returns 0 before the first loadData. After that it is the
     * caller's own list object, not a copy, and deleteActive removes from that same list.
     */
    private List<ActiveBean<ActiveFileBean>> mBeans = new ArrayList<>();
    /**
     * Gets the bean once the user confirms the lock dialog. The adapter itself only passes the
     * bean on.
     */
    LockClickListener lockClickListener;
    /**
     * One dialog serves every row. Each lock tap resets its title, message and button listener
     * before showing it, so the bean handed on is the one from the latest tap.
     */
    CommonDialog dialog;
    private WeChatUtil weChatUtil;

    /**
     * Builds the shared dialog and registers weChatUtil once, so every share tap reuses the same
     * registered instance.
     */
    public MyClassRecyclerAdapter(BaseActivity activity,LockClickListener lockClickListener) {
        mContext = activity;
        this.lockClickListener = lockClickListener;
        dialog = new CommonDialog(mContext);
        weChatUtil = new WeChatUtil(mContext);
        weChatUtil.regToWeChat();

    }

    /**
     * beans must not be null because the loop iterates it. The loop changes the caller's beans in
     * place: any file with t_gold above 0 is set to 0, so a file with 20 ends at 0, while 0 or
     * negative values stay as they are.
     */
    public void loadData(List<ActiveBean<ActiveFileBean>> beans) {
        for (ActiveBean<ActiveFileBean> value : beans) {
            List<ActiveFileBean> activeFileBeans = value.dynamicFiles;
            if (activeFileBeans != null && activeFileBeans.size() > 0) {
                for (ActiveFileBean fileBean : activeFileBeans) {
                    if (fileBean.t_gold > 0) {//如果不是免费的 清空显示价格
                        fileBean.t_gold = 0;
                    }
                }
            }
        }

        // The whole list is replaced and every row redrawn; no diffing or range notify is done.
        mBeans = beans;
        notifyDataSetChanged();
    }

    /**
     * Every row uses the same layout and holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Rows are inflated without attaching to the parent, which RecyclerView requires since it
        // attaches them itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_class_recycler_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Holders are recycled, so most optional views are set both visible and gone here. Otherwise a
     * row could keep the time, address, delete button or heart state of the entry it showed
     * before.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder mHolder, int mPosition) {
        ActiveBean<ActiveFileBean> bean = mBeans.get(mPosition);
        MyViewHolder holder = (MyViewHolder) mHolder;
        if (bean != null) {
            //加载头像
            String headUrl = bean.t_handImg;
            if (!TextUtils.isEmpty(headUrl)) {
                // The avatar is cropped to a circle at 40dp square, converted to pixels for the
                // current screen density.
                int width = DevicesUtil.dp2px(mContext, 40);
                int height = DevicesUtil.dp2px(mContext, 40);
                ImageLoadHelper.glideShowCircleImageWithUrl(mContext, headUrl, holder.mHeadIv, width, height);
            } else {
                holder.mHeadIv.setImageResource(R.drawable.default_head_img);
            }
            //加载昵称
            String nick = bean.t_nickName;
            if (!TextUtils.isEmpty(nick)) {
                holder.mNickTv.setText(nick);
            }
            //加载时间
            long time = bean.t_create_time;
            // A create time of 0 or less counts as missing and hides the time label.
            if (time > 0) {
                String timeStr = TimeUtil.getTimeStr(time);
                holder.mTimeTv.setText(timeStr);
                holder.mTimeTv.setVisibility(View.VISIBLE);
            } else {
                holder.mTimeTv.setVisibility(View.GONE);
            }
            //加载位置
            if (!TextUtils.isEmpty(bean.t_address)) {
                holder.mPositionTv.setText(bean.t_address);
                holder.mPositionTv.setVisibility(View.VISIBLE);
            } else {
                holder.mPositionTv.setVisibility(View.GONE);
            }
            //本人发布的才显示删除
            if (UserManager.getUser().getUser_id() == bean.t_id) {
                holder.mDeleteTv.setVisibility(View.VISIBLE);
            }else {
                holder.mDeleteTv.setVisibility(View.GONE);
            }
            holder.mHeartTv.setText(String.valueOf(bean.praiseCount));
            // The heart's selected state mirrors isPraise == 1. The like click handler reads this
            // selected state to block repeat likes.
            if (bean.isPraise == 1) {
                holder.mHeartIv.setSelected(true);
            } else {
                holder.mHeartIv.setSelected(false);
            }
            //设置评论数量
            holder.mCommentTv.setText(String.valueOf(bean.commentCount));

            //处理内容方法
            dealContent(holder, bean);

            //设置评论点击事件
            holder.mCommentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment screen opens only for a positive course_id, passed under the key
                    // active_id along with t_id and the current commentCount.
                    if (bean.course_id > 0) {

                        Intent intent = new Intent(mContext, ClassCommentActivity.class);
                        intent.putExtra("active_id", bean.course_id);
                        intent.putExtra("actor_id", bean.t_id);
                        intent.putExtra("comment_number", bean.commentCount);
                        mContext.startActivity(intent);
                    }

                }
            });
            // Every row shares the same download URL from the current user. The row's own data is
            // not used.
            holder.toShareIv.setOnClickListener(view -> { // 分享点击

                weChatUtil.shareRequest(UserManager.getUser().getDownload_url());
            });
            //设置点赞点击事件
            holder.mHeartLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A like needs a positive course_id and an unselected heart. Bind and addHeart
                    // both set the heart from isPraise, so the view state and the bean agree.
                    if (bean.course_id > 0) {
                        //没有点过赞才可以点
                        if (!holder.mHeartIv.isSelected()) {
                            addHeart(holder.mHeartTv, holder.mHeartIv, bean);
                        }
                    }
                }
            });
            //删除点击事件
            holder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog opened here is closed in deleteActive's onNext or
                    // onError.
                    mContext.showLoadingDialog();
                    // The position is read at tap time instead of captured at bind time, so rows
                    // removed earlier do not shift which entry is removed.
                    deleteActive(holder.getAdapterPosition(), bean.course_id);
                }
            });

        }


    }

    /**
     * Sends the user id and the entry id. Code 1 shows a success toast and removes the row. Any
     * other code shows the server's message, and a network or parse error shows the failure toast.
     */
    private void deleteActive(final int mPosition, int courseId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUser().getUser_id());
        params.put("id", courseId);
        // subscribeOn runs the request on the io scheduler wherever it sits in the chain.
        // observeOn brings onNext and onError back to the main thread, where the views and mBeans
        // are touched.
        RetrofitManager.getInstance().getServer().del_course(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CodeBean response) {
                        mContext.dismissLoadingDialog();
                        // A null response only closes the loading dialog, with no toast and no
                        // removal.
                        if (response != null && response.getCode() == 1) {
                            ToastUtil.showToast(mContext, R.string.delete_success);
                            // mPosition is the row's position when delete was tapped. The size
                            // check only stops an out-of-range remove.
                            if (mBeans != null && mBeans.size() > mPosition) {
                                mBeans.remove(mPosition);
                                // A full redraw instead of notifyItemRemoved refreshes the
                                // positions used by each delete button's handler.
                                notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(mContext, R.string.delete_fail);
                            }
                        } else if (response != null) {
                            ToastUtil.showToast(mContext, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, R.string.delete_fail);
                        // The failure toast shows and the list is left unchanged.
                        mContext.dismissLoadingDialog();
                        Log.i("csj123", "onError: ", e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 点赞
     */
    private void addHeart(final TextView heart_tv, ImageView heart_iv, ActiveBean<ActiveFileBean> course) {
        // course_id is sent as a string here, while deleteActive sends its id as an int.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUser().getUser_id());
        params.put("course_id", String.valueOf(course.course_id));
        RetrofitManager.getInstance().getServer().course_zan(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<ZanBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ZanBean> response) {
                        // On success the heart is marked selected, which blocks any further like
                        // clicks on this row. The count comes from the server's num rather than a
                        // local increment. The course's bean keeps both for the next bind.
                        if (response != null && response.code == 1) {
                            heart_iv.setSelected(true);
                            ZanBean bean = response.data;
                            String count = bean.num;
                            //重新设置点赞数量
                            heart_tv.setText(count);
                            course.isPraise = 1;
                            // The count is stored as a number, so the string "12" becomes 12 and a
                            // later rebind shows the server's total.
                            course.praiseCount = Integer.parseInt(count);
                            ToastUtil.showToast(mContext, R.string.heart_success);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The heart stays unselected on error, so the user can tap again.
                        ToastUtil.showToast(mContext, R.string.system_error);
                        Log.i("csj123", "onError: ", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 处理内容方法
     *
     * @param holder
     * @param bean
     */
    private void dealContent(final MyViewHolder holder, final ActiveBean<ActiveFileBean> bean) {
        // Handles text first and media second. The two parts are independent, so an entry can have
        // either, both or neither.
        String content = bean.t_content;

        if (!TextUtils.isEmpty(content)) {
            holder.mTextContentLl.setVisibility(View.VISIBLE);
            try {
                // Content is expected to be Base64. If decoding throws, the catch keeps content as
                // the raw text and it is shown as is. The decoded bytes become a string in the
                // platform's default charset.
                byte[] decodeData = Base64.decode(content, Base64.DEFAULT);
                content = new String(decodeData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //内容过长时折叠 可以点击查看全文
            holder.mExpandTv.setText(content, false, new ExpandTextView.Callback() {
                @Override
                public void onExpand() {
                    holder.mSeeMoreTv.setVisibility(View.VISIBLE);
                    String collapse = mContext.getResources().getString(R.string.collapse);
                    holder.mSeeMoreTv.setText(collapse);
                }

                @Override
                public void onCollapse() {
                    holder.mSeeMoreTv.setVisibility(View.VISIBLE);
                    String seeAll = mContext.getResources().getString(R.string.see_all);
                    holder.mSeeMoreTv.setText(seeAll);
                }

                @Override
                public void onLoss() {
                    holder.mSeeMoreTv.setVisibility(View.GONE);
                }
            });
            holder.mSeeMoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no stored expanded flag. The label's trimmed text compared with the
                    // see_all string decides the next state, so the label text is the state.
                    String seeMoreText = holder.mSeeMoreTv.getText().toString().trim();
                    String seeAll = mContext.getResources().getString(R.string.see_all);
                    if (seeMoreText.equals(seeAll)) {
                        //点击过后内容全局显示
                        holder.mExpandTv.setChanged(true);
                        //设置按钮文字的变化
                        String collapse = mContext.getResources().getString(R.string.collapse);
                        holder.mSeeMoreTv.setText(collapse);
                    } else {
                        //点击收起 全文收起
                        holder.mExpandTv.setChanged(false);
                        holder.mSeeMoreTv.setText(seeAll);
                    }

                }
            });
        } else {
            holder.mTextContentLl.setVisibility(View.GONE);
        }


        //处理图片
        List<ActiveFileBean> fileBeans = bean.dynamicFiles;
        // No files, or a null file list, hides the whole media frame and with it the lock overlay.
        if (fileBeans != null && fileBeans.size() > 0) {
            holder.mImageFl.setVisibility(View.VISIBLE);
            //判断图片的内容 进行不同的设置
            if (fileBeans.size() == 1) {
                //设置只有一张图片时候的数据
                final ActiveFileBean fileBean = fileBeans.get(0);
                holder.mOneImageFl.setVisibility(View.VISIBLE);
                holder.mTwoImageLl.setVisibility(View.GONE);
                holder.mThreeRv.setVisibility(View.GONE);
                //当一张图片显示的时候 根据规则
                int width = DevicesUtil.dp2px(mContext, 180);
                int height = DevicesUtil.dp2px(mContext, 240);
                //如果是视频 显示视频封面
                String img_url = fileBean.t_file_type == 1 ?
                        fileBean.t_cover_img_url : fileBean.t_file_url;
                // Without an image URL the entire single-file frame is hidden, so the duration
                // label and click target go with it.
                if (!TextUtils.isEmpty(img_url)) {
                    holder.mOneLockFl.setVisibility(View.GONE);
                    ImageLoadHelper.glideShowImageWithUrl(mContext, img_url, holder.mOneImageIv, width, height);
                } else {
                    //没有图片地址则隐藏
                    holder.mOneImageFl.setVisibility(View.GONE);
                }
                //如果是视频 显示视频数据
                String video_time = fileBean.t_video_time;
                // The duration label shows only for type 1 files that have a non-empty
                // t_video_time.
                if (!TextUtils.isEmpty(video_time) && fileBean.t_file_type == 1) {
                    holder.mVideoTimeTv.setVisibility(View.VISIBLE);
                    holder.mVideoTimeTv.setText(video_time);
                } else {
                    //没内容 默认不显示
                    holder.mVideoTimeTv.setVisibility(View.GONE);
                }

                holder.mOneImageFl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 opens the video player with the entry's t_id and the file URL.
                        // Any other type opens PhotoActivity with the single image URL.
                        if (fileBean.t_file_type == 1) {//视频
                            ActorVideoPlayActivity.start(mContext, bean.t_id, fileBean.t_file_url);
                            //跳转视频播放页面
                        } else {//图片
                            Intent intent = new Intent(mContext, PhotoActivity.class);
                            intent.putExtra("image_url", fileBean.t_file_url);
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else if (fileBeans.size() == 2) {
                //设置有两张图片的时候的逻辑
                holder.mOneImageFl.setVisibility(View.GONE);
                holder.mTwoImageLl.setVisibility(View.VISIBLE);
                holder.mThreeRv.setVisibility(View.GONE);
                //第一张图片
                final ActiveFileBean imgFile1 = fileBeans.get(0);
                // Both tiles in the two-file layout share one 126 by 135 dp size.
                int width1 = DevicesUtil.dp2px(mContext, 126);
                int height1 = DevicesUtil.dp2px(mContext, 135);
                if (!TextUtils.isEmpty(imgFile1.t_file_url)) {
                    holder.mTwoImageOneIv.setVisibility(View.VISIBLE);
                    holder.mTwoLockOneIv.setVisibility(View.GONE);
                    ImageLoadHelper.glideShowImageWithUrl(mContext, imgFile1.t_file_url, holder.mTwoImageOneIv, width1, height1);
                } else {
                    // An empty URL hides both the image and its lock view, but the tile's frame
                    // stays and still takes clicks.
                    holder.mTwoLockOneIv.setVisibility(View.GONE);
                    holder.mTwoImageOneIv.setVisibility(View.GONE);
                }
                //第二张图片
                final ActiveFileBean imgFile2 = fileBeans.get(1);
                if (!TextUtils.isEmpty(imgFile2.t_file_url)) {
                    holder.mTwoImageTwoIv.setVisibility(View.VISIBLE);
                    holder.mTwoLockTwoIv.setVisibility(View.GONE);
                    ImageLoadHelper.glideShowImageWithUrl(mContext, imgFile2.t_file_url, holder.mTwoImageTwoIv, width1, height1);
                } else {
                    holder.mTwoLockTwoIv.setVisibility(View.GONE);
                    holder.mTwoImageTwoIv.setVisibility(View.GONE);
                }

                holder.mTwoImageOneFl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转多图展示
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        // The whole file list goes to PhotoViewActivity as a Serializable, with
                        // click_position as the index to open first, 0 for this tile.
                        intent.putExtra("image_url", (Serializable) fileBeans);
                        intent.putExtra("click_position", 0);
                        intent.putExtra("actor_id", bean.t_id);
                        mContext.startActivity(intent);
                    }
                });
                holder.mTwoImageTwoFl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转多图展示
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("image_url", (Serializable) fileBeans);
                        intent.putExtra("click_position", 1);
                        mContext.startActivity(intent);
                    }
                });

            } else if (fileBeans.size() > 2) {
                //设置三张以及三张以上图片时候的逻辑
                holder.mOneImageFl.setVisibility(View.GONE);
                holder.mTwoImageLl.setVisibility(View.GONE);
                holder.mThreeRv.setVisibility(View.VISIBLE);
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                ActiveImagesRecyclerAdapter imagesAdapter = new ActiveImagesRecyclerAdapter(mContext);
                holder.mThreeRv.setLayoutManager(manager);
                holder.mThreeRv.setAdapter(imagesAdapter);
                // The click listener is set before loadData, so every grid cell reports its index
                // and file. That index becomes click_position for the photo viewer.
                imagesAdapter.setOnImageItemClickListener(new ActiveImagesRecyclerAdapter.OnImageItemClickListener() {
                    @Override
                    public void onImageItemClick(int position, ActiveFileBean imageInfo) {
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("image_url", (Serializable) fileBeans);
                        intent.putExtra("click_position", position);
                        mContext.startActivity(intent);
                    }
                });
                imagesAdapter.loadData(fileBeans);
            }
            
            
            // The lock is checked only inside the media branch, so text-only entries never show
            // it. is_pay 0 shows the overlay, and any other value hides it.
            if (bean.is_pay == 0){
                holder.contentGroupLock.setVisibility(View.VISIBLE);
                // The message puts bean.price into the prompt text. Tapping reconfigures the
                // shared dialog for this bean and shows it.
                holder.contentGroupLock.setOnClickListener(view -> dialog
                        .setTitle("消息提示")
                        .setMessage("确定要支付"+bean.price+"铜板")
                        .setSingle(false)
                        .setNegtive("取消")
                        .setPositive("确定")
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                               // The confirm button only hands the bean to the host's listener and
                               // closes the dialog. Any payment and refresh happen in the host.
                               lockClickListener.onClickLock(bean);
                               dialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {

                                // Cancel only closes the dialog and leaves the overlay as it was.
                                dialog.dismiss();

                            }
                        })
                        .show());
            }else {
                holder.contentGroupLock.setVisibility(View.GONE);
            }
        } else {
            holder.mImageFl.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows.
        return mBeans != null ? mBeans.size() : 0;
    }

    /**
     * Looks up every child view once per inflated row, so each rebind reuses these references.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mHeadIv, mOneImageIv, mTwoImageOneIv, mTwoLockOneIv, mTwoImageTwoIv, mTwoLockTwoIv;
        TextView mNickTv, mAgeTv, mTimeTv, mContentTv, mHeartTv, mCommentTv, mSeeMoreTv, mPositionTv,mVideoTimeTv;
        ImageView mHeartIv, mCommentIv;
        RecyclerView mThreeRv;
        FrameLayout mImageFl, mOneImageFl, mTwoImageOneFl, mTwoImageTwoFl,mOneLockFl,contentGroupLock;
        LinearLayout mTwoImageLl, mTextContentLl;
        ExpandTextView mExpandTv;
        View mHeartLl, mCommentLl;
        TextView mDeleteTv;
        ImageView toShareIv;

        /**
         * Each field takes the view with the matching id from item_class_recycler_layout. A
         * missing id leaves that field null.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mHeadIv = itemView.findViewById(R.id.head_iv);
            mNickTv = itemView.findViewById(R.id.nick_tv);
            mAgeTv = itemView.findViewById(R.id.age_tv);
            mTimeTv = itemView.findViewById(R.id.time_tv);
            mContentTv = itemView.findViewById(R.id.content_tv);
            mImageFl = itemView.findViewById(R.id.image_fl);
            mOneLockFl = itemView.findViewById(R.id.one_lock_fl);
            mOneImageFl = itemView.findViewById(R.id.one_image_fl);
            mOneImageIv = itemView.findViewById(R.id.one_image_iv);
            mTwoImageLl = itemView.findViewById(R.id.two_image_ll);
            mTwoImageOneIv = itemView.findViewById(R.id.two_image_one_iv);
            mTwoLockOneIv = itemView.findViewById(R.id.two_lock_one_iv);
            mTwoImageTwoIv = itemView.findViewById(R.id.two_image_two_iv);
            mTwoLockTwoIv = itemView.findViewById(R.id.two_lock_two_iv);
            mThreeRv = itemView.findViewById(R.id.three_rv);
            mHeartLl = itemView.findViewById(R.id.heart_ll);
            mHeartIv = itemView.findViewById(R.id.heart_iv);
            mHeartTv = itemView.findViewById(R.id.heart_tv);
            mCommentLl = itemView.findViewById(R.id.comment_ll);
            mCommentIv = itemView.findViewById(R.id.comment_iv);
            mCommentTv = itemView.findViewById(R.id.comment_tv);
            mPositionTv = itemView.findViewById(R.id.position_tv);
            mTextContentLl = itemView.findViewById(R.id.text_content_ll);
            mSeeMoreTv = itemView.findViewById(R.id.see_more_tv);
            mExpandTv = itemView.findViewById(R.id.expand_tv);
            mVideoTimeTv = itemView.findViewById(R.id.video_time_tv);
            mTwoImageOneFl = itemView.findViewById(R.id.two_image_one_fl);
            mTwoImageTwoFl = itemView.findViewById(R.id.two_image_two_fl);
            mDeleteTv = itemView.findViewById(R.id.delete_tv);
            contentGroupLock = itemView.findViewById(R.id.content_group_lock);
            toShareIv = itemView.findViewById(R.id.toShare);
        }
    }
    /**
     * The host activity implements this to act on a confirmed lock tap, receiving the full entry,
     * including price and media.
     */
    public interface LockClickListener{
      void  onClickLock(ActiveBean<ActiveFileBean> activeBean);
    }
}
