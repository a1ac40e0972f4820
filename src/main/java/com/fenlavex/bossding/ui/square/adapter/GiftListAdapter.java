/*
 * Binds gift entries into picker rows, each showing the gift image, its price text and a marker
 * icon that only type 2 gifts display. One position, held in isSelect, is drawn as black text on
 * orange while every other row gets white text on transparent. Callers move the highlight with
 * setIsSelect and must then refresh the rows themselves, because the setter only stores the index.
 * Row taps go to the listener set by setOnItemClickListener, along with the tapped layout
 * position.
 */
package com.fenlavex.bossding.ui.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.GiftListBean;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's own list. No copy is made, so later changes
     * to that list show up after a notify call.
     */
    private List<GiftListBean.DataBean.GiftsBean> mLists = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the highlighted row. It starts at 0, so the first gift is highlighted before any
     * choice is made, and a value past the end highlights no row.
     */
    private int isSelect = 0;

    public GiftListAdapter(Context context, List<GiftListBean.DataBean.GiftsBean> lists) {
        mContext = context;
        mLists = lists;
    }

    public List<GiftListBean.DataBean.GiftsBean> getmLists() {
        return mLists;
    }

    /**
     * Only swaps the reference. A notify method must be called afterwards for the rows to redraw.
     */
    public void setmLists(List<GiftListBean.DataBean.GiftsBean> mLists) {
        this.mLists = mLists;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public GiftListAdapter.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_list, parent, false);
        return new GiftListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( GiftListAdapter.ViewHolder holder, final int position) {
        // Type 1 hides the marker and type 2 shows it. Any other value leaves the visibility the
        // recycled view last had.
        int type = mLists.get(position).getType();
        switch (type){
            case 1:
                holder.ivShangmai.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.ivShangmai.setVisibility(View.VISIBLE);
                break;
        }

        GlideUtil.loadImageView(mContext, mLists.get(position).getImg(), holder.ivGift);

        // Checked on every bind. After setIsSelect(3) and a refresh, only row 3 turns orange, and
        // the previously chosen row goes back to white on transparent.
        if (position == getIsSelect()){
            holder.name.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.name.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
        }else {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.name.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        holder.name.setText(mLists.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView ivShangmai;
        ImageView ivGift;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_gift_name);
            ivShangmai = view.findViewById(R.id.iv_is_shangmai);
            ivGift = view.findViewById(R.id.iv_gift);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reports the position from the latest layout pass rather than one
                        // captured at bind time. The listener field is read at tap time, so it can
                        // be set after rows exist.
                        onItemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
