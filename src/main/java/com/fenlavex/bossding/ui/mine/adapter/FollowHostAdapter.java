/*
 * Shows a list of follow-info entries as rows with a circular avatar and a nickname, inflated from
 * item_follow_host. The adapter keeps the caller's list as given and reads it on every bind and
 * count, so changes to that list appear only after the caller notifies the adapter. A tap on a row
 * goes to the shared OnItemClickListener with the row's layout position. Taps made before a
 * listener is set are dropped.
 */
package com.fenlavex.bossding.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.HomepageBean;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowHostAdapter extends RecyclerView.Adapter<FollowHostAdapter.ViewHolder> {

    private List<HomepageBean.DataBean.FollowInfoBean> mList=new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context mContext;

    public FollowHostAdapter(Context context,List<HomepageBean.DataBean.FollowInfoBean> list) {
        this.mContext = context;
        this.mList=list;
    }

    @NonNull
    @Override
    public FollowHostAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_host, viewGroup, false);
        return new FollowHostAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FollowHostAdapter.ViewHolder holder, int i) {
        // Avatar and nickname both come from the entry at position i, so each bind fully
        // overwrites a recycled holder.
        GlideUtil.loadCircleImageView(mContext,mList.get(i).getHeadimgurl(),holder.userImage);
        holder.userName.setText(mList.get(i).getNickname());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView userImage;
        TextView userName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            userImage=itemView.findViewById(R.id.iv_item_image);
            userName=itemView.findViewById(R.id.tv_item_title);

            // The listener is set once per holder, when it is created. It reads getLayoutPosition
            // at tap time, so the index matches where the row is laid out now, not the position it
            // was first bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

}
