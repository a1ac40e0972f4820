/*
 * Shows a list of MineEntity rows, each inflated from item_mine with its icon resource and title,
 * and forwards row taps with the row's position to an optional listener. The list is held by
 * reference, so after the caller changes it, a notify call is needed before the rows follow.
 */
package com.fenlavex.bossding.ui.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.entity.MineEntity;

import java.util.List;

/**
 * The mine tab's menu rows: icon and title.
 */
public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolder> {
    private final Context mContext;
    private final List<MineEntity> mList;
    /**
     * Null until setOnItemClickListener is called; taps before then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public MineAdapter(Context context, List<MineEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent is passed with attachToRoot false, so the row gets the RecyclerView's layout
        // params while the RecyclerView attaches the view itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.icon.setImageResource(mList.get(position).getIcon());
        holder.title.setText(mList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_image);
            title = itemView.findViewById(R.id.tv_item_title);
            // Set once per holder, it reads the holder's current position on each tap, so a
            // recycled holder reports the row it now shows.
            itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(view, getLayoutPosition());
            });
        }
    }
}
