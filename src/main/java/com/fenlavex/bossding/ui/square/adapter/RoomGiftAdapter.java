/*
 * Shows a short-lived feed of gifts sent in a room; each row holds the sender's round avatar and
 * name plus the gift's picture, name and count. Every bind starts a six-second CountDownTimer on
 * that holder. When a timer finishes, the first entry of the shared list is removed, so rows
 * expire from the head in bind order. The timers are also recorded in countDownMap, so
 * cancelAllTimers can stop any that are still pending.
 */
package com.fenlavex.bossding.ui.square.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.entity.RoomGiftEntity;
import com.fenlavex.bossding.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomGiftAdapter extends RecyclerView.Adapter<RoomGiftAdapter.ViewHolder> {

    private List<RoomGiftEntity> mLists = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Keyed by the hash code of each holder's name view, so each holder has one entry, which is
     * replaced every time the holder is rebound. Entries are never removed from the map.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public RoomGiftAdapter(Context context, List<RoomGiftEntity> lists) {
        mContext = context;
        mLists = lists;
    }

    /**
     * Cancels every recorded timer without clearing the map. A cancelled timer's onFinish does not
     * run, so no further head removals happen after this call.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    @Override
    public RoomGiftAdapter.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_room_gift, parent, false);
        return new RoomGiftAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RoomGiftAdapter.ViewHolder holder, final int position) {
        GlideUtil.loadCircleImageView(mContext, mLists.get(position).getUserImg(), holder.userImage);
        GlideUtil.loadImageView(mContext, mLists.get(position).getGiftImg(), holder.giftImage);
        holder.userName.setText(mLists.get(position).getUserName());
        holder.giftName.setText(mLists.get(position).getGiftName());
        // The empty-string concatenation turns the count into text, so setText does not read a
        // number as a resource id.
        holder.giftNum.setText(mLists.get(position).getGiftNum()+"");

        // A recycled holder may still carry a pending timer from the row it showed before.
        // Cancelling that timer first keeps one holder from firing two removals.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }

        // drop the oldest gift entry after six seconds
        holder.countDownTimer = new CountDownTimer(6 * 1000, 1 * 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // Removes index 0, not this row's own position. With gifts bound at 0 s, 2 s and 4
                // s, removals happen near 6 s, 8 s and 10 s, and each takes whatever entry is
                // first at that moment. The size check keeps an empty list from throwing.
                if (mLists.size() > 0) {
                    notifyItemRemoved(0);
                    mLists.remove(0);
                }
            }
        }.start();
        countDownMap.put(holder.userName.hashCode(), holder.countDownTimer);
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView userImage;
        ImageView giftImage;
        TextView userName;
        TextView giftName;
        TextView giftNum;
        CountDownTimer countDownTimer;
        public ViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.civ_user_image);
            giftImage = view.findViewById(R.id.iv_gift_img);
            userName = view.findViewById(R.id.tv_user_name);
            giftName = view.findViewById(R.id.tv_gift_name);
            giftNum = view.findViewById(R.id.tv_gift_num);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
