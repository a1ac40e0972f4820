/*
 * Builds the daily check-in grid: each row shows a day label, a reward image and a reward name
 * from one ListBean, with an orange background on days marked as signed. Taps go to the optional
 * listener with the row's layout position. The list comes from the caller and is kept as is, so
 * refreshing the sign state means changing the list and notifying the adapter.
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
import com.fenlavex.bossding.beans.DailyCheckBean;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class DailyCheckAdapter extends RecyclerView.Adapter<DailyCheckAdapter.ViewHolder> {

    private List<DailyCheckBean.DataBean.ListBean> mLists = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public DailyCheckAdapter(Context context, List<DailyCheckBean.DataBean.ListBean> list) {
        mContext = context;
        // The adapter holds the caller's list, so a day the caller marks as signed shows orange
        // after the next notify.
        mLists = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_daily_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only signed days get orange; an unsigned day clears what a recycled view showed.
        if (mLists.get(position).getIs_sign()==1){
            // Only the exact value 1 counts as signed; any other value, such as 0, takes the else
            // branch.
            holder.days.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
        } else {
            holder.days.setBackground(null);
        }
        holder.days.setText(mLists.get(position).getDay());
        // GlideUtil loads the reward image URL into the icon; the day text and name come straight
        // from the bean.
        GlideUtil.loadImageView(mContext, mLists.get(position).getImg(), holder.icon);
        holder.value.setText(mLists.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView days;
        TextView value;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            days = itemView.findViewById(R.id.tv_item_days);
            value = itemView.findViewById(R.id.tv_item_value);
            icon = itemView.findViewById(R.id.iv_item_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Reports the position only; telling signed and unsigned days apart is
                        // left to the listener.
                        onItemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
