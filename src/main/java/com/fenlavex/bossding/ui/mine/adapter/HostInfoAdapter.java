/*
 * Binds a list of MineEntity titles to item_host_info rows. The owner picks the type and the
 * listener; every tap except in type 0 goes to the listener with the tapped row's position. For
 * type 2 the chosen row is kept in selectPosition, and setting it redraws every row so the old
 * choice loses its selected look.
 */
package com.fenlavex.bossding.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.entity.MineEntity;

import java.util.List;

/**
 * Text chips: type 0 plain labels, type 1 tappable history entries, type 2 a single choice (selectPosition).
 */
public class HostInfoAdapter extends RecyclerView.Adapter<HostInfoAdapter.ViewHolder> {
    private final Context mContext;
    private final List<MineEntity> mList;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so rows ignore taps until setType is called with another value.
     */
    private int type;
    /**
     * -1 matches no row, so nothing shows as selected until a position is set.
     */
    private int selectPosition = -1;

    public HostInfoAdapter(Context context, List<MineEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds every row, because both the old and the new selected row must be redrawn.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_host_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(mList.get(position).getTitle());
        // The selected state is drawn only in type 2. For example, with type 2 and selectPosition
        // 3, only row 3 is selected; with type 1 no row is, whatever selectPosition holds.
        holder.title.setSelected(type == 2 && position == selectPosition);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_item_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The type and the listener are read at tap time, so changing them after rows
                    // exist still takes effect.
                    if (type != 0 && onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
