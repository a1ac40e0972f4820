/*
 * Lists comments, each row showing a round avatar, nickname, time, the star score as text and on a
 * rating bar, and the body text, all read from the CommentBean at the bound position. Row taps go
 * to the optional listener with the row's layout position. The list passed in is kept as is, so
 * callers change it and then notify the adapter.
 */
package com.fenlavex.bossding.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.HomepageBean;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private List<HomepageBean.DataBean.CommentBean> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public CommentAdapter(Context context, List<HomepageBean.DataBean.CommentBean> list) {
        mContext = context;
        // Holds the caller's list rather than a copy, so its size decides getItemCount.
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // GlideUtil loads the avatar URL into the image view cropped to a circle; every other
        // field is plain text.
        GlideUtil.loadCircleImageView(mContext, mList.get(position).getHeadimgurl(), holder.image);
        holder.name.setText(mList.get(position).getNickname());
        holder.time.setText(mList.get(position).getCreate_at());
        // The same star value feeds both the number label and the rating bar, so the two always
        // match.
        holder.ratingNum.setText(mList.get(position).getStar());
        // The star value is parsed as a float, so a value that is not numeric fails here while
        // binding.
        holder.ratingBar.setRating(Float.valueOf(mList.get(position).getStar()));
        holder.content.setText(mList.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView time;
        TextView ratingNum;
        RatingBar ratingBar;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_user_image);
            name = itemView.findViewById(R.id.tv_user_name);
            time = itemView.findViewById(R.id.tv_comment_time);
            content = itemView.findViewById(R.id.tv_comment_content);
            ratingNum = itemView.findViewById(R.id.tv_rating_num);
            ratingBar = itemView.findViewById(R.id.rb_comment);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener the tap does nothing; it is only forwarded once
                    // setOnItemClickListener has been called.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
