/*
 * Lists gift income entries, one row per gift showing its name, creation time and price, using
 * item_income. The adapter keeps the list it is given and reads it on each bind, so the caller
 * must notify it after changing that list. Row taps go to the shared OnItemClickListener with the
 * row's layout position, but only once a listener has been set.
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
import com.fenlavex.bossding.beans.MyIncomeBean;
import com.fenlavex.bossding.common.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class IncomeAdapter extends RecyclerView.Adapter<IncomeAdapter.ViewHolder>{

    private List<MyIncomeBean.DataBean.GiftListBean> mLists=new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context mContext;

    public IncomeAdapter(Context context,List<MyIncomeBean.DataBean.GiftListBean> list) {
        this.mContext = context;
        this.mLists=list;
    }

    @NonNull
    @Override
    public IncomeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_income, viewGroup, false);
        return new IncomeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IncomeAdapter.ViewHolder holder, int i) {
        holder.name.setText(mLists.get(i).getGiftName());
        holder.time.setText(mLists.get(i).getCreated_at());
        // The plus sign marks the price as income: a price of 50 shows as "+50". Whatever type the
        // getter returns, the concatenation hands setText a String.
        holder.value.setText("+"+mLists.get(i).getGiftPrice());

    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name,time,value ;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.tv_gift_name);
            time=itemView.findViewById(R.id.tv_gift_time);
            value=itemView.findViewById(R.id.tv_gift_value);
            // Each holder gets this listener once, when it is created. The null check ignores taps
            // made before setOnItemClickListener is called.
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
