/*
 * Binds live room entries into cells with a cover picture, a round host avatar, a title and a
 * label badge. The title falls back to the host's nickname when the room name is empty. The badge
 * shows the hot image for popular rooms and the live image otherwise. Taps pass through
 * NoDoubleClickListener to the listener set by setOnItemClickListener, together with the tapped
 * layout position.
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
import com.fenlavex.bossding.beans.RoomListBean;
import com.fenlavex.bossding.common.OnItemClickListener;
import com.fenlavex.bossding.utils.GlideUtil;
import com.fenlavex.bossding.utils.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomAdapter extends RecyclerView.Adapter<LiveRoomAdapter.ViewHolder> {

    /**
     * The constructor's list is stored as is, so it must not be null. It is read on every bind and
     * on every count.
     */
    private List<RoomListBean.DataBean> mLists = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public LiveRoomAdapter(Context context, List<RoomListBean.DataBean> lists) {
        mContext = context;
        mLists = lists;
    }

    @Override
    public LiveRoomAdapter.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_room, parent, false);
        return new LiveRoomAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( LiveRoomAdapter.ViewHolder holder, final int position) {
        GlideUtil.loadImageView(mContext, mLists.get(position).getRoom_cover(), holder.roomCover);
        GlideUtil.loadCircleImageView(mContext, mLists.get(position).getHeadimgurl(), holder.userImage);
        // Only an exactly empty name falls back to the nickname, so a name made of spaces is shown
        // as it is. getRoom_name must not return null, because equals is called on its result.
        if (mLists.get(position).getRoom_name().equals("")){
            holder.userInfo.setText(mLists.get(position).getNickname());
        }else {
            holder.userInfo.setText(mLists.get(position).getRoom_name());
        }

        // Only an is_popular value of 1 gets the hot badge; 0 or any other number gets the live
        // badge.
        if (mLists.get(position).getIs_popular()!=1){
            holder.roomLabel.setBackgroundResource(R.mipmap.live);
        }else {
            holder.roomLabel.setBackgroundResource(R.mipmap.hot);
        }
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView userImage;
        ImageView roomCover;
        ImageView roomLabel;
        TextView userInfo;

        public ViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.iv_user_image);
            roomCover = view.findViewById(R.id.iv_room_cover);
            roomLabel = view.findViewById(R.id.iv_room_label);
            userInfo = view.findViewById(R.id.tv_user_info);

            // The listener field is read at tap time, so setOnItemClickListener can be called
            // after the rows have been built.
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
