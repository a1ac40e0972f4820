/*
 * Shows labelled items whose backgrounds mark a choice, in one of two modes held in type. In mode
 * 1 one item is chosen: selectPosition decides which row is orange, and binding writes each bound
 * entity's flag to match. In mode 2 several may be chosen: setSelectPosition flips the flag of the
 * tapped entity and redraws only that row, and binding reads the flags. Any other type shows
 * titles only, leaving backgrounds untouched.
 */
package com.fenlavex.bossding.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.entity.MineEntity;

import java.util.ArrayList;
import java.util.List;

public class FieldListAdapter extends RecyclerView.Adapter<FieldListAdapter.ViewHolder> {

    private List<MineEntity> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * In mode 1 this decides the orange row; in mode 2 it only records the last tap, since binding
     * reads the entity flags instead.
     */
    private int selectPosition;
    /**
     * Defaults to single choice; setType does not redraw, so callers set it before the list is
     * shown or notify afterwards.
     */
    private int type = 1;

    public FieldListAdapter(Context context, List<MineEntity> list) {
        mContext = context;
        mList = list;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        if (type == 1) {
            // Mode 1 redraws every row, because the previously chosen row is not tracked and must
            // turn white again.
            notifyDataSetChanged();
        } else {
            // Flips the flag: tapping position 1 twice in mode 2 turns it on, then off again. A
            // position outside the list throws from List.get.
            mList.get(selectPosition).setType(!mList.get(selectPosition).isType());
            notifyItemChanged(selectPosition);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_field_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        switch (type) {
            case 1:
                // With selectPosition 2 in a list of four, rows 0, 1 and 3 turn white with flag
                // false and row 2 turns orange with flag true.
                if (position == selectPosition) {
                    holder.bg.setBackgroundResource(R.drawable.circle_orange_solid_shape);
                    // Keeps the flag of each bound entity in line with the orange row, so callers
                    // can read the choice from the list.
                    mList.get(position).setType(true);
                } else {
                    holder.bg.setBackgroundResource(R.drawable.circle_white_solid_shape);
                    mList.get(position).setType(false);
                }
                holder.title.setText(mList.get(position).getTitle());
                break;
            case 2:
                // Mode 2 leaves the flags as the caller or setSelectPosition set them and only
                // draws them.
                if (mList.get(position).isType()) {
                    holder.bg.setBackgroundResource(R.drawable.circle_orange_solid_shape);
                } else {
                    holder.bg.setBackgroundResource(R.drawable.circle_white_solid_shape);
                }
                holder.title.setText(mList.get(position).getTitle());
                break;
            default:
                holder.title.setText(mList.get(position).getTitle());
                break;

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout bg;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.ll_bg);
            title = itemView.findViewById(R.id.tv_msg_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // getLayoutPosition is the row as drawn, which callers pass back to
                        // setSelectPosition to change the choice.
                        onItemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
