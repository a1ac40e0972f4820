/*
 * Shows a list of dynamics, one row each: creation time, decoded text, like and comment counts,
 * and a nested 3-column grid of files built with ActiveImagesRecyclerAdapter. Tapping a file opens
 * PhotoViewActivity with all of that post's files and the tapped index. Tapping the comment count
 * opens ActiveCommentActivity with the dynamic id, author id and comment count. Delete shows the
 * host activity's loading dialog and calls delDynamic. On code 1 the row's bean is removed from
 * the shared list and the list is redrawn; either way the dialog is dismissed.
 */
package com.fenlavex.bossding.quan.adapter;

import android.content.Intent;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenlavex.bossding.quan.ui.ActiveCommentActivity;
import com.fenlavex.bossding.quan.ui.PhotoViewActivity;
import com.fenlavex.bossding.quan.utils.TimeUtil;
import com.fenlavex.bossding.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of the user's own or a host's dynamics: time, text, files, likes and comments. The user's own rows can be
 * deleted (delDynamic).
 */
public class UserActiveRecyclerAdapter extends RecyclerView.Adapter<UserActiveRecyclerAdapter.ActiveHolder> {
    /**
     * A BaseActivity is needed because the delete flow calls its showLoadingDialog and
     * dismissLoadingDialog.
     */
    private final BaseActivity mContext;
    private List<ActiveBean<ActiveFileBean>> mBeans = new ArrayList<>();

    public UserActiveRecyclerAdapter(BaseActivity context) {
        mContext = context;
    }

    public void loadData(List<ActiveBean<ActiveFileBean>> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ActiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActiveHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_active_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ActiveHolder holder, int position) {
        final ActiveBean<ActiveFileBean> bean = mBeans.get(position);
        holder.mTimeTv.setText(TimeUtil.getTimeStr(bean.t_create_time));
        // A null t_content shows as empty text; otherwise the Base64 text is decoded with the
        // default charset.
        holder.mContentTv.setText(bean.t_content == null ? "" : new String(Base64.decode(bean.t_content, Base64.DEFAULT)));
        holder.mHeartTv.setText(String.valueOf(bean.praiseCount));
        holder.mCommentTv.setText(String.valueOf(bean.commentCount));
        // Delete is offered only when the post's author id (t_id) equals the logged-in user's id.
        holder.mDeleteTv.setVisibility(bean.t_id == UserManager.getUser().getUser_id() ? View.VISIBLE : View.GONE);
        // Each bind creates a new inner adapter and grid layout manager, so a recycled row never
        // keeps the previous post's files.
        ActiveImagesRecyclerAdapter images = new ActiveImagesRecyclerAdapter(mContext);
        holder.mImagesRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.mImagesRv.setAdapter(images);
        images.setOnImageItemClickListener(new ActiveImagesRecyclerAdapter.OnImageItemClickListener() {
            @Override
            public void onImageItemClick(int position, ActiveFileBean file) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                // The cast needs the list object itself to be Serializable. PhotoViewActivity
                // reads the list back under the same "image_url" key.
                intent.putExtra("image_url", (Serializable) bean.dynamicFiles);
                // This is the tapped cell's index in the inner grid, which PhotoViewActivity opens
                // first.
                intent.putExtra("click_position", position);
                intent.putExtra("actor_id", bean.t_id);
                mContext.startActivity(intent);
            }
        });
        // The listener is attached before the data, so the cells are clickable as soon as they are
        // drawn.
        images.loadData(bean.dynamicFiles);
        holder.mCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActiveCommentActivity.class);
                // These extra keys are the ones ActiveCommentActivity reads: active_id, actor_id
                // and comment_number.
                intent.putExtra("active_id", bean.dynamicId);
                intent.putExtra("actor_id", bean.t_id);
                intent.putExtra("comment_number", bean.commentCount);
                mContext.startActivity(intent);
            }
        });
        holder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shown here is dismissed in both onNext and onError of deleteActive.
                mContext.showLoadingDialog();
                deleteActive(bean);
            }
        });
    }

    /**
     * Asks the backend to delete one dynamic, identified by the user id and the bean's dynamicId,
     * and updates the list from the reply.
     */
    private void deleteActive(final ActiveBean<ActiveFileBean> bean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUser().getUser_id());
        params.put("id", bean.dynamicId);
        // The request runs on the io scheduler, and the reply is handled on the main thread so the
        // toasts and list updates touch views safely.
        RetrofitManager.getInstance().getServer().delDynamic(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CodeBean response) {
                        mContext.dismissLoadingDialog();
                        // Code 1 means success. ActiveBean does not override equals, so remove
                        // drops exactly this bean instance. notifyDataSetChanged then redraws all
                        // rows.
                        if (response.getCode() == 1) {
                            ToastUtil.showToast(mContext, R.string.delete_success);
                            mBeans.remove(bean);
                            notifyDataSetChanged();
                        } else {
                            // On any other code the backend's own message is shown and the row
                            // stays.
                            ToastUtil.showToast(mContext, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mContext.dismissLoadingDialog();
                        // A failed request (network error or parse error) shows the generic
                        // delete-failure string.
                        ToastUtil.showToast(mContext, R.string.delete_fail);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mBeans == null ? 0 : mBeans.size();
    }

    static class ActiveHolder extends RecyclerView.ViewHolder {
        TextView mTimeTv, mContentTv, mHeartTv, mCommentTv, mDeleteTv;
        RecyclerView mImagesRv;

        ActiveHolder(View itemView) {
            super(itemView);
            mTimeTv = itemView.findViewById(R.id.time_tv);
            mContentTv = itemView.findViewById(R.id.content_tv);
            mHeartTv = itemView.findViewById(R.id.heart_tv);
            mCommentTv = itemView.findViewById(R.id.comment_tv);
            mDeleteTv = itemView.findViewById(R.id.delete_tv);
            mImagesRv = itemView.findViewById(R.id.three_rv);
        }
    }
}
