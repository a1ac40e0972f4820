/*
 * Shows each comment as a row with the avatar, nickname, Base64-decoded text, time and a delete
 * button. The delete button appears only on rows whose userId equals the logged-in user's id.
 * Tapping it passes the comment id to the listener given to setOnDeleteClickListener; the adapter
 * itself removes nothing. loadData swaps in a new list and redraws every row.
 */
package com.fenlavex.bossding.quan.adapter;

import android.app.Activity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.quan.bean.ActiveCommentBean;
import com.fenlavex.bossding.quan.utils.DevicesUtil;
import com.fenlavex.bossding.quan.utils.ImageLoadHelper;
import com.fenlavex.bossding.quan.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment rows; the user's own comments can be deleted.
 */
public class ActiveCommentRecyclerAdapter extends RecyclerView.Adapter<ActiveCommentRecyclerAdapter.CommentHolder> {
    private final Activity mContext;
    private List<ActiveCommentBean> mBeans;
    private OnDeleteClickListener mListener;

    public interface OnDeleteClickListener {
        void onDeleteClick(String id);
    }

    public ActiveCommentRecyclerAdapter(Activity context, List<ActiveCommentBean> beans) {
        mContext = context;
        // A null list becomes an empty one, so binding and counting work before any loadData call.
        mBeans = beans != null ? beans : new ArrayList<ActiveCommentBean>();
    }

    /**
     * The caller's list is stored as it is, with no copy. Later changes to it show only after
     * another notify call. A null list here makes getItemCount report 0.
     */
    public void loadData(List<ActiveCommentBean> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_active_comment_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        final ActiveCommentBean bean = mBeans.get(position);
        // The 36dp size is converted to pixels so the circular avatar is decoded at the size it is
        // drawn.
        int size = DevicesUtil.dp2px(mContext, 36);
        ImageLoadHelper.glideShowCircleImageWithUrl(mContext, bean.handImg, holder.mHeadIv, size, size);
        holder.mNickTv.setText(bean.nickName);
        // The comment arrives Base64-encoded and is decoded to bytes, then turned into text with
        // the platform default charset.
        holder.mContentTv.setText(new String(Base64.decode(bean.comment, Base64.DEFAULT)));
        holder.mTimeTv.setText(TimeUtil.getTimeStr(bean.createTime));
        // Visibility is set in both cases because recycled holders keep whatever state the
        // previous row left. For example, a comment with userId 42 shows the button only when the
        // current user's id is 42.
        holder.mDeleteTv.setVisibility(bean.userId == UserManager.getUser().getUser_id() ? View.VISIBLE : View.GONE);
        holder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the rows were bound still
                // receives the click. A null listener makes the tap do nothing.
                if (mListener != null) mListener.onDeleteClick(bean.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mBeans == null ? 0 : mBeans.size();
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        ImageView mHeadIv;
        TextView mNickTv, mContentTv, mTimeTv, mDeleteTv;

        CommentHolder(View itemView) {
            super(itemView);
            mHeadIv = itemView.findViewById(R.id.head_iv);
            mNickTv = itemView.findViewById(R.id.nick_tv);
            mContentTv = itemView.findViewById(R.id.content_tv);
            mTimeTv = itemView.findViewById(R.id.time_tv);
            mDeleteTv = itemView.findViewById(R.id.delete_tv);
        }
    }
}
