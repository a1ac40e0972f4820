/*
 * Connects MineFragment's bound fields to the views of one inflated layout. ButterKnife.bind in
 * MineFragment.onCreateView creates it, and the constructor finds each view by id under source and
 * stores it in the target's field. Its unbind, called from the fragment's onDestroyView, nulls
 * those fields and drops the target, so the fragment no longer holds views after its view is
 * destroyed.
 */
package com.fenlavex.bossding.ui.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private MineFragment target;

    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class. The quoted field name appears in that error's message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
        target.editInfo = Utils.findRequiredViewAsType(source, R.id.tv_edit_info, "field 'editInfo'", TextView.class);
        target.myHome = Utils.findRequiredViewAsType(source, R.id.tv_my_home, "field 'myHome'", TextView.class);
        target.invite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'invite'", ImageView.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'userImage'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'name'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'info'", TextView.class);
        target.fans = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'fans'", TextView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'follow'", TextView.class);
        target.myFans = Utils.findRequiredViewAsType(source, R.id.tv_my_fans, "field 'myFans'", TextView.class);
        target.myFollow = Utils.findRequiredViewAsType(source, R.id.tv_my_follow, "field 'myFollow'", TextView.class);
        target.userId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'userId'", TextView.class);
        target.userRich = Utils.findRequiredViewAsType(source, R.id.tv_user_rich, "field 'userRich'", TextView.class);
        target.userStar = Utils.findRequiredViewAsType(source, R.id.tv_user_star, "field 'userStar'", TextView.class);
        target.myActiveGroup = Utils.findRequiredViewAsType(source, R.id.my_active_group, "field 'myActiveGroup'", LinearLayout.class);
        target.activeNum = Utils.findRequiredViewAsType(source, R.id.tv_active_num, "field 'activeNum'", TextView.class);
        target.myClassGroup = Utils.findRequiredViewAsType(source, R.id.my_class_group, "field 'myClassGroup'", LinearLayout.class);
        target.classNum = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'classNum'", TextView.class);
        target.activeGroup = Utils.findRequiredViewAsType(source, R.id.active_group, "field 'activeGroup'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the fragment's references to the destroyed views while the
        // fragment instance itself stays alive.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.editInfo = null;
        target.myHome = null;
        target.invite = null;
        target.userImage = null;
        target.name = null;
        target.info = null;
        target.fans = null;
        target.follow = null;
        target.myFans = null;
        target.myFollow = null;
        target.userId = null;
        target.userRich = null;
        target.userStar = null;
        target.myActiveGroup = null;
        target.activeNum = null;
        target.myClassGroup = null;
        target.classNum = null;
        target.activeGroup = null;
    }
}
