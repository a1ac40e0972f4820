/*
 * Lists users from a friend list in item_my_follow rows with avatar, nickname, sex icon, age and a
 * text. The rows are styled by the type given to the constructor: 2 for the user's follows, 3 for
 * fans. The adapter itself is the one click listener for every row's avatar, enter-room area and
 * follow button. Binding stores the row position as each of those views' tag; onClick reads the
 * tag back, maps the view id to a ViewName and calls the adapter's own OnItemClickListener. The
 * list passed in is kept and read directly.
 */
package com.fenlavex.bossding.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.beans.UserFriendBean;
import com.fenlavex.bossding.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFollowAdapter extends RecyclerView.Adapter<MyFollowAdapter.ViewHolder> implements View.OnClickListener{

    private List<UserFriendBean.DataBean.ListBean> mList=new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Chooses the row styling in onBindViewHolder; values other than 2 and 3 get neither the
     * follow-list nor the fan-list handling.
     */
    private int type;

    /**
     * Tells the listener which part of the row was tapped, so one callback serves all three
     * clickable views.
     */
    public enum  ViewName{
        IMAGE,
        ENTER,
        FOLLOW
    }

    // 点击事件回调
    public interface OnItemClickListener {
        void onItemClick(View view,ViewName viewName,int position);
    }

    public MyFollowAdapter(Context context, List<UserFriendBean.DataBean.ListBean> list,int type) {
        this.mContext = context;
        this.mList=list;
        this.type=type;
    }

    @NonNull
    @Override
    public MyFollowAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_follow, viewGroup, false);
        return new MyFollowAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyFollowAdapter.ViewHolder holder, int i) {
        GlideUtil.loadCircleImageView(mContext,mList.get(i).getHeadimgurl(),holder.image);
        // In the follow list the follow button is hidden. The enter-room area shows only when
        // is_afk equals the string "1", and both branches set its visibility, so a recycled row
        // does not keep the old state.
        if(type==2){//我的关注
            holder.follow.setVisibility(View.GONE);
            if(mList.get(i).getIs_afk().equals("1")){
                holder.ll_enter_room.setVisibility(View.VISIBLE);
            } else {
                holder.ll_enter_room.setVisibility(View.GONE);
            }
        }
        if(type==3){//粉丝
            // Both branches set background, text colour and text, so a recycled row cannot keep
            // stale styling.
            // is_follow 1: the user follows this fan already, so the button offers no follow back.
            if(mList.get(i).getIs_follow()!=1){
                holder.follow.setBackgroundResource(R.drawable.circle_orange_solid_shape);
                holder.follow.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.follow.setText("回关");
            }else {
                holder.follow.setBackgroundResource(R.drawable.circle_orange_shape);
                holder.follow.setTextColor(mContext.getResources().getColor(R.color.orange));
                holder.follow.setText("相互关注");
            }
        }
        holder.name.setText(mList.get(i).getNickname());
        // Sex 1 gets the male icon; any other value, including 0, gets the female icon.
        if(mList.get(i).getSex()==1){
            GlideUtil.loadImageView(mContext,R.mipmap.male,holder.sex);
        }else {
            GlideUtil.loadImageView(mContext,R.mipmap.female,holder.sex);
        }
        // Appending an empty string turns the age into a String, so setText shows it as text.
        holder.age.setText(mList.get(i).getAge()+"");
        holder.content.setText(mList.get(i).getContext());

        // These tags hold the position at bind time. After inserting or removing items, the caller
        // must notify the adapter so rows are rebound and the tags rewritten; otherwise a click
        // reports an old index.
        holder.ll_enter_room.setTag(i);
        holder.follow.setTag(i);
        holder.image.setTag(i);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View view) {
        // The tag was boxed from an int in onBindViewHolder, and this cast unboxes it.
        int position = (int)view.getTag();
        if(mOnItemClickListener!= null){
            // Ids other than the three wired in ViewHolder fall through with no callback.
            switch (view.getId()){
                case R.id.iv_user_image:
                    mOnItemClickListener.onItemClick(view,ViewName.IMAGE,position);
                    break;
                case R.id.ll_enter_room:
                    mOnItemClickListener.onItemClick(view,ViewName.ENTER,position);
                    break;
                case R.id.tv_follow:
                    mOnItemClickListener.onItemClick(view,ViewName.FOLLOW,position);
                    break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image,sex;
        TextView name,age,content,follow;
        LinearLayout ll_enter_room;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.iv_user_image);
            image.setOnClickListener(MyFollowAdapter.this);
            sex=itemView.findViewById(R.id.iv_user_sex);
            name=itemView.findViewById(R.id.tv_user_name);
            age=itemView.findViewById(R.id.tv_user_age);
            content=itemView.findViewById(R.id.tv_user_context);
            follow=itemView.findViewById(R.id.tv_follow);
            follow.setOnClickListener(MyFollowAdapter.this);
            ll_enter_room=itemView.findViewById(R.id.ll_enter_room);
            ll_enter_room.setOnClickListener(MyFollowAdapter.this);
        }
    }

}
