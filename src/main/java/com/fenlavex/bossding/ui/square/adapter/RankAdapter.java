/*
 * Shows ranking entries as rows with a round avatar, a rank label, the user id, the exp value and
 * the nickname. The rank is derived from the row index alone, by adding four, so it does not
 * depend on any field of the entry. Taps pass through NoDoubleClickListener to the listener set by
 * setOnItemClickListener, along with the tapped layout position.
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
import com.fenlavex.bossding.beans.RankingBean;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.utils.GlideUtil;
import com.fenlavex.bossding.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {
    /**
     * Held by reference from the constructor. Removing an entry shifts the rank label of every
     * later row on the next bind.
     */
    private List<RankingBean.DataBean.OtherBean> mLists = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public RankAdapter(Context context, List<RankingBean.DataBean.OtherBean> lists) {
        mContext = context;
        mLists = lists;
    }

    @Override
    public RankAdapter.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rank_list, parent, false);
        return new RankAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RankAdapter.ViewHolder holder, final int position) {

        GlideUtil.loadCircleImageView(mContext, mLists.get(position).getHeadimgurl(), holder.userImage);
        // the list starts at rank 4; single-digit ranks get a leading zero
        if (position < 6){
            // Position 0 prints NO.04 and position 5 prints NO.09. Position 6 is rank 10, so it
            // takes the else branch and prints NO.10.
            holder.userNum.setText("NO.0"+(position+4));
        }else {
            holder.userNum.setText("NO."+(position+4));
        }
        // The view bound from earn_tv holds the ID text, and the one bound from gold_tv holds the
        // exp value.
        holder.userId.setText("ID:"+mLists.get(position).getUser_id());
        // Appending an empty string turns whatever getExp returns into text. This way setText
        // never treats a number as a string resource id.
        holder.num.setText(mLists.get(position).getExp()+"");
        holder.userNickname.setText(mLists.get(position).getNickname());

    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView userImage;
        TextView userNum;
        TextView userId;
        TextView num;
        TextView userNickname;
        public ViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.head_iv);
            userNickname = view.findViewById(R.id.nick_tv);
            userNum = view.findViewById(R.id.number_tv);
            userId = view.findViewById(R.id.earn_tv);
            num = view.findViewById(R.id.gold_tv);
            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view,getLayoutPosition());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
