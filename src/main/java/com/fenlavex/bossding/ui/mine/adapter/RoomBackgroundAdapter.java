/*
 * Shows room background images in item_room_background rows, with one row marked as chosen. The
 * type field picks the image source and whether the mark is drawn. Type 1 loads each entity's uri
 * and type 2 its url, both without setting the mark. Any other value loads the url and shows the
 * mark only on selectPosition. setSelectPosition rebinds every row, and binding writes the
 * selected flag into each entity, so the flags follow the mark. Taps go to the shared
 * OnItemClickListener with the layout position.
 */
package com.fenlavex.bossding.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.entity.RoomBackgroundEntity;
import com.fenlavex.bossding.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomBackgroundAdapter extends RecyclerView.Adapter<RoomBackgroundAdapter.ViewHolder> {

    private List<RoomBackgroundEntity> mLists = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    private int type = 0;
    /**
     * Starts at 0, so with the default type the first row is marked until setSelectPosition is
     * called.
     */
    private int selectPosition;//默认选中的背景

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // The whole range is refreshed because the previously marked row is not tracked. With 5
        // items and a move from 1 to 3, all five rows rebind, so row 1 hides its mark and row 3
        // shows it.
        notifyItemRangeChanged(0, mLists.size());
    }

    public RoomBackgroundAdapter(Context context, List<RoomBackgroundEntity> list) {
        this.mContext = context;
        this.mLists = list;
    }

    @NonNull
    @Override
    public RoomBackgroundAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_room_background, viewGroup, false);
        return new RoomBackgroundAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomBackgroundAdapter.ViewHolder holder, int i) {
        if (type == 1) {
            GlideUtil.loadImageView(mContext, mLists.get(i).getUri(), holder.iv_bg);
        } else if (type == 2) {
            GlideUtil.loadImageView(mContext, mLists.get(i).getUrl(), holder.iv_bg);
        } else {
            GlideUtil.loadImageView(mContext, mLists.get(i).getUrl(), holder.iv_bg);
            // Both branches set the mark's visibility and the entity's flag, so a recycled holder
            // never keeps an old mark.
            if (i == selectPosition) {
                holder.selected.setVisibility(View.VISIBLE);
                mLists.get(i).setSelected(true);
            } else {
                holder.selected.setVisibility(View.GONE);
                mLists.get(i).setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bg, selected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_bg = itemView.findViewById(R.id.iv_room_bg);
            selected = itemView.findViewById(R.id.iv_selected);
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
