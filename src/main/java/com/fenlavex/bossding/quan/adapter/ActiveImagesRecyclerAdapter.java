/*
 * Fills a 3-column grid of a post's files, one square cell per file. A file that has a price
 * (t_gold > 0) and has not been bought (isConsume == 0) shows the lock drawable instead of its
 * content. A video (t_file_type 1) shows its cover image; any other file shows its own URL. A tap
 * on a cell passes the cell's current position and its bean to the listener.
 */
package com.fenlavex.bossding.quan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.quan.bean.ActiveFileBean;
import com.fenlavex.bossding.quan.utils.DevicesUtil;
import com.fenlavex.bossding.quan.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid cells of a post with three or more files. A locked file (t_gold > 0, not bought) shows the lock.
 */
public class ActiveImagesRecyclerAdapter extends RecyclerView.Adapter<ActiveImagesRecyclerAdapter.ImageHolder> {
    private final Activity mContext;
    /**
     * The list starts empty so the grid reports zero cells until loadData is called.
     */
    private List<ActiveFileBean> mBeans = new ArrayList<>();
    private OnImageItemClickListener mListener;

    public interface OnImageItemClickListener {
        void onImageItemClick(int position, ActiveFileBean bean);
    }

    public ActiveImagesRecyclerAdapter(Activity context) {
        mContext = context;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        mListener = listener;
    }

    public void loadData(List<ActiveFileBean> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_active_image_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageHolder holder, int position) {
        final ActiveFileBean bean = mBeans.get(position);
        // Images are requested at 100dp converted to pixels for the square cell.
        int size = DevicesUtil.dp2px(mContext, 100);
        // For example, t_gold 5 with isConsume 0 shows the lock, and the same file with isConsume
        // 1 loads normally. A file with t_gold 0 is always shown, whatever isConsume holds.
        if (bean.t_gold > 0 && bean.isConsume == 0) {
            holder.mImageIv.setImageResource(R.drawable.active_lock);
        } else {
            ImageLoadHelper.glideShowImageWithUrl(mContext, bean.t_file_type == 1 ? bean.t_cover_img_url : bean.t_file_url,
                    holder.mImageIv, size, size);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time rather than captured at bind
                // time, so it reflects the cell's current place in the adapter.
                if (mListener != null) mListener.onImageItemClick(holder.getAdapterPosition(), bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeans == null ? 0 : mBeans.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView mImageIv;

        ImageHolder(View itemView) {
            super(itemView);
            mImageIv = itemView.findViewById(R.id.image_iv);
        }
    }
}
