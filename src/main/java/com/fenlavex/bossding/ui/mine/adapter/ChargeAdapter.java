/*
 * Shows recharge options as a single-choice list: each row shows two numbers from a ChargeEntity
 * and is drawn orange with a check image when its position equals selectPosition, grey otherwise.
 * Taps go to the listener with the row's layout position; the adapter never moves the selection
 * itself, so the caller calls setSelectPosition, which redraws every row.
 */
package com.fenlavex.bossding.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.entity.ChargeEntity;

import java.util.ArrayList;
import java.util.List;

public class ChargeAdapter extends RecyclerView.Adapter<ChargeAdapter.ViewHolder> {

    private List<ChargeEntity> mLists = new ArrayList<>();
    private Context mContext;
    /**
     * Starts at 0, so the first option shows as selected before any tap.
     */
    private int selectPosition;
    private OnItemClickListener onItemClickListener;

    public ChargeAdapter(Context context, List<ChargeEntity> list) {
        mContext = context;
        // Keeps the caller's list itself, so later changes to it appear after the adapter is
        // notified.
        mLists = list;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws every row, because both the old and the new selected rows need a new look and
        // the old position is not kept.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_charge, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set the background and the check, so a recycled row never keeps the look
        // of the row it showed before.
        if (position == selectPosition) {
            holder.selected.setVisibility(View.VISIBLE);
            holder.rlCharge.setBackgroundResource(R.drawable.circle_6_orange_shape);
        } else {
            holder.selected.setVisibility(View.GONE);
            holder.rlCharge.setBackgroundResource(R.drawable.circle_6_gray_shape);

        }
        // Appending "" makes the value a String, so setText shows it as text and never treats it
        // as a resource id.
        holder.num1.setText(mLists.get(position).getMizuan() + "");
        holder.num2.setText(mLists.get(position).getPrice() + "");
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView num1;
        TextView num2;
        RelativeLayout rlCharge;
        ImageView selected;

        public ViewHolder(View itemView) {
            super(itemView);
            num1 = itemView.findViewById(R.id.tv_num1);
            num2 = itemView.findViewById(R.id.tv_num2);
            rlCharge = itemView.findViewById(R.id.rl_charge);
            selected = itemView.findViewById(R.id.iv_selected);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // getLayoutPosition is the row's place as currently drawn, which callers
                        // can pass straight to setSelectPosition.
                        onItemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
