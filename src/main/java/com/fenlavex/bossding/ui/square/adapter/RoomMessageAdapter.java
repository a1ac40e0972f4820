/*
 * Renders the room's chat feed, where each entry is either an RTM image message or a typed event
 * such as a chat line, an entry or exit notice, a mic change or a gift. Each bind first hides the
 * gift layout and the dashan label, then shows only what that entry needs. Image messages show
 * their thumbnail inside the gift layout, type 8 gifts show the gift image plus the dashan label,
 * and type 66 gifts show the gift image alone. Taps go to the adapter's own listener interface,
 * which reports whole-row taps and gift-area taps through separate callbacks.
 */
package com.fenlavex.bossding.ui.square.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.entity.RoomMessageEntity;
import com.fenlavex.bossding.utils.GlideUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;

public class RoomMessageAdapter extends RecyclerView.Adapter<RoomMessageAdapter.ViewHolder> {

    private List<RoomMessageEntity> mLists = new ArrayList<>();
    private Context mContext;
    /**
     * This field uses the nested OnItemClickListener declared below, which adds the
     * onItemImageClick callback for the gift area.
     */
    private OnItemClickListener onItemClickListener;

    public RoomMessageAdapter(Context context, List<RoomMessageEntity> lists) {
        mContext = context;
        mLists = lists;
    }

    @Override
    public RoomMessageAdapter.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_room_message, parent, false);
        return new RoomMessageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RoomMessageAdapter.ViewHolder holder, final int position) {
        // Both resets are needed because holders are recycled. Without them, a plain chat row that
        // reuses a former gift row would still show the gift image and label.
        holder.dashan.setVisibility(View.GONE);
        holder.llGift.setVisibility(View.GONE);
        RoomMessageEntity entity = mLists.get(position);
        // getMessage may be null, and then the entry's own type alone picks the layout. An entry
        // whose message is not an image also falls through to the type switch.
        RtmMessage message = entity.getMessage();
        // message type 4: image message, show its thumbnail
        if (message != null && message.getMessageType() == 4) {
            // The cast depends on message type 4 being an RtmImageMessage. The thumbnail is sized
            // to the width and height the message carries, not to the size of the view.
            RtmImageMessage imageMessage = (RtmImageMessage) message;
            RequestBuilder<Drawable> builder =
                    Glide.with(holder.itemView).load(imageMessage.getThumbnail())
                            .override(imageMessage.getThumbnailWidth(), imageMessage.getThumbnailHeight());
            holder.llGift.setVisibility(View.VISIBLE);
            holder.name.setText(entity.getUserName());
            // Clears any text left from a recycled row. The text color is not set on this path, so
            // it keeps whatever color the view last had.
            holder.content.setText("");
            builder.into(holder.gift);
        } else {
            // Only cases 1 to 7, 9 and 11 set the content color; cases 0, 8 and 66 keep the color
            // from the recycled row. Types with no case, such as 10, leave name and content as the
            // previous binding left them.
            switch (entity.getType()) {
                case 0://聊天消息
                    // Chat rows put the name and the message together in the name view, joined by
                    // a full-width colon, and leave the content view empty.
                    holder.name.setText(entity.getUserName()+"："+entity.getMsg());
                    holder.content.setText("");
                    break;
                case 1://用户进入
                    holder.name.setText(entity.getUserName()+"  ");
                    holder.content.setTextColor(mContext.getResources().getColor(R.color.turquoise));
                    holder.content.setText("进入了房间");
                    break;
                case 2://主播进入
                    holder.name.setText("");
                    holder.content.setTextColor(mContext.getResources().getColor(R.color.cornsilk));
                    holder.content.setText("主播进入房间～～");
                    break;
                case 3://用户上麦
                    holder.name.setText(entity.getUserName()+"  ");
                    holder.content.setTextColor(mContext.getResources().getColor(R.color.cornsilk));
                    holder.content.setText("上了麦");
                    break;
                case 4://主播开播
                    holder.name.setText("");
                    holder.content.setTextColor(mContext.getResources().getColor(R.color.cornsilk));
                    holder.content.setText("主播开播了～～");
                    break;
                case 5://用户下麦
                    holder.name.setText(entity.getUserName()+"  ");
                    holder.content.setTextColor(mContext.getResources().getColor(R.color.cornsilk));
                    holder.content.setText("下了麦");
                    break;
                case 6://主播下播
                    holder.name.setText("");
                    holder.content.setTextColor(mContext.getResources().getColor(R.color.cornsilk));
                    holder.content.setText("主播下播了～～");
                    break;
                case 7://用户续麦
                    holder.name.setText(entity.getUserName()+"  ");
                    holder.content.setTextColor(mContext.getResources().getColor(R.color.cornsilk));
                    holder.content.setText("续了麦");
                    break;
                case 8://用户赠送礼物
                    // Unlike type 66, this gift row also shows the dashan label.
                    holder.dashan.setVisibility(View.VISIBLE);
                    holder.llGift.setVisibility(View.VISIBLE);
                    holder.name.setText(entity.getUserName());
                    holder.content.setText(entity.getGiftName());
                    GlideUtil.loadImageView(mContext, entity.getGiftUrl(), holder.gift);
                    break;
                // Type 9 shows no user name and displays the entry's own msg text in turquoise,
                // the same color as the user-entry notice.
                case 9:
                    holder.name.setText("");
                    holder.content.setTextColor(mContext.getResources().getColor(R.color.turquoise));
                    holder.content.setText(entity.getMsg());
                    break;
                case 11://主播离开房间
                    holder.name.setText("");
                    holder.content.setTextColor(mContext.getResources().getColor(R.color.cornsilk));
                    holder.content.setText("主播离开了房间～～");
                    break;
                case 66://礼物
                    holder.llGift.setVisibility(View.VISIBLE);
                    holder.name.setText(entity.getUserName());
                    holder.content.setText(entity.getGiftName());
                    GlideUtil.loadImageView(mContext, entity.getGiftUrl(), holder.gift);
                    break;
                default:
                    break;

            }
        }

    }


    @Override
    public int getItemCount() {
        return mLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView content;
        TextView dashan;
        ImageView gift;
        LinearLayout llGift;
        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_msg_name);
            content = view.findViewById(R.id.tv_msg_content);
            dashan = view.findViewById(R.id.tv_dashan);
            gift = view.findViewById(R.id.iv_gift_img);
            llGift = view.findViewById(R.id.ll_gift);
            // Whole-row taps report the tapped row view and its latest layout position.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
            // Gift-area taps also pass the row view rather than the gift layout itself, so both
            // callbacks receive the same view.
            llGift.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemImageClick(view, getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Because this interface is declared inside the adapter, a caller must implement both methods
     * even if it only handles row taps.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemImageClick(View view, int position);
    }
}
