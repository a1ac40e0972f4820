/*
 * Binds the host homepage activity's view fields to views of its layout and releases them again.
 * The constructor looks up every field by id and required type from the source view, and unbind
 * sets the same fields back to null. The two lists must stay in step: a field added to one and not
 * the other is either never filled or kept alive after unbind.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;

/**
 * Fills and clears HostHomepageActivity's view fields. The click listeners are set by the activity itself.
 */
public class HostHomepageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is also the guard that makes a second unbind fail.
   */
  private HostHomepageActivity target;

  /**
   * Uses the window's decor view as the search root, so the whole window is searched; the
   * activity's content must already be set, or the required lookups fail.
   */
  public HostHomepageActivity_ViewBinding(HostHomepageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all these ids, such as an inflated root view.
   */
  public HostHomepageActivity_ViewBinding(HostHomepageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted text names the field in that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'back'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_share, "field 'share'", ImageView.class);
    // Views of the profile block, from the cover image down to the comment list and its more link,
    // each typed as its layout element.
    target.roomBg = Utils.findRequiredViewAsType(source, R.id.iv_room_bg, "field 'roomBg'", ImageView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.civ_user_image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.userScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'userScore'", TextView.class);
    target.rvUserLabel = Utils.findRequiredViewAsType(source, R.id.rv_user_label, "field 'rvUserLabel'", RecyclerView.class);
    target.field = Utils.findRequiredViewAsType(source, R.id.tv_user_field, "field 'field'", TextView.class);
    target.userAdvantages = Utils.findRequiredViewAsType(source, R.id.tv_user_advantages, "field 'userAdvantages'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'follow'", TextView.class);
    target.isFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'isFollow'", LinearLayout.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'fansNum'", TextView.class);
    target.rvZiZhi = Utils.findRequiredViewAsType(source, R.id.rv_zizhi, "field 'rvZiZhi'", RecyclerView.class);
    target.context = Utils.findRequiredViewAsType(source, R.id.tv_user_context, "field 'context'", TextView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'commentNum'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.moreComment = Utils.findRequiredViewAsType(source, R.id.tv_more_comment, "field 'moreComment'", TextView.class);
    // Two parallel blocks follow, one plain and one with the Active suffix, each holding a
    // single-image frame, a two-image row, lock views and a video time label.
    target.classMoreTv = Utils.findRequiredViewAsType(source, R.id.class_more, "field 'classMoreTv'", TextView.class);
    target.mOneImageFl = Utils.findRequiredViewAsType(source, R.id.one_image_fl, "field 'mOneImageFl'", FrameLayout.class);
    target.mVideoTimeTv = Utils.findRequiredViewAsType(source, R.id.video_time_tv, "field 'mVideoTimeTv'", TextView.class);
    target.mTwoImageOneFl = Utils.findRequiredViewAsType(source, R.id.two_image_one_fl, "field 'mTwoImageOneFl'", FrameLayout.class);
    target.mTwoImageTwoFl = Utils.findRequiredViewAsType(source, R.id.two_image_two_fl, "field 'mTwoImageTwoFl'", FrameLayout.class);
    target.mOneImageIv = Utils.findRequiredViewAsType(source, R.id.one_image_iv, "field 'mOneImageIv'", ImageView.class);
    target.mTwoImageOneIv = Utils.findRequiredViewAsType(source, R.id.two_image_one_iv, "field 'mTwoImageOneIv'", ImageView.class);
    target.mTwoImageTwoIv = Utils.findRequiredViewAsType(source, R.id.two_image_two_iv, "field 'mTwoImageTwoIv'", ImageView.class);
    target.mImageFl = Utils.findRequiredViewAsType(source, R.id.image_fl, "field 'mImageFl'", FrameLayout.class);
    target.mOneLockFl = Utils.findRequiredViewAsType(source, R.id.one_lock_fl, "field 'mOneLockFl'", FrameLayout.class);
    target.mTwoImageLl = Utils.findRequiredViewAsType(source, R.id.two_image_ll, "field 'mTwoImageLl'", LinearLayout.class);
    // The ids two_lock_one_ft1 and two_lock_one_ft2 back mTwoLockOneFl and mTwoLockTwoFl; a rename
    // in the layout must be matched here by id, not by field name.
    target.mTwoLockOneFl = Utils.findRequiredViewAsType(source, R.id.two_lock_one_ft1, "field 'mTwoLockOneFl'", FrameLayout.class);
    target.mTwoLockTwoFl = Utils.findRequiredViewAsType(source, R.id.two_lock_one_ft2, "field 'mTwoLockTwoFl'", FrameLayout.class);
    // The Active block binds ImageViews for its two lock slots, where the plain block binds
    // FrameLayouts.
    target.mImageFlActive = Utils.findRequiredViewAsType(source, R.id.image_fl_active, "field 'mImageFlActive'", FrameLayout.class);
    target.mOneLockFlActive = Utils.findRequiredViewAsType(source, R.id.one_lock_fl_active, "field 'mOneLockFlActive'", FrameLayout.class);
    target.mOneImageFlActive = Utils.findRequiredViewAsType(source, R.id.one_image_fl_active, "field 'mOneImageFlActive'", FrameLayout.class);
    target.mOneImageIvActive = Utils.findRequiredViewAsType(source, R.id.one_image_iv_active, "field 'mOneImageIvActive'", ImageView.class);
    target.mTwoImageOneFlActive = Utils.findRequiredViewAsType(source, R.id.two_image_one_fl_active, "field 'mTwoImageOneFlActive'", FrameLayout.class);
    target.mTwoImageTwoFlActive = Utils.findRequiredViewAsType(source, R.id.two_image_two_fl_active, "field 'mTwoImageTwoFlActive'", FrameLayout.class);
    target.activeMoreTv = Utils.findRequiredViewAsType(source, R.id.active_more, "field 'activeMoreTv'", TextView.class);
    target.mTwoImageLlActive = Utils.findRequiredViewAsType(source, R.id.two_image_ll_active, "field 'mTwoImageLlActive'", LinearLayout.class);
    target.mTwoImageOneIvActive = Utils.findRequiredViewAsType(source, R.id.two_image_one_iv_active, "field 'mTwoImageOneIvActive'", ImageView.class);
    target.mTwoImageTwoIvActive = Utils.findRequiredViewAsType(source, R.id.two_image_two_iv_active, "field 'mTwoImageTwoIvActive'", ImageView.class);
    target.mVideoTimeTvActive = Utils.findRequiredViewAsType(source, R.id.video_time_tv_active, "field 'mVideoTimeTvActive'", TextView.class);
    target.mTwoLockOneIvActive = Utils.findRequiredViewAsType(source, R.id.two_lock_one_iv_active, "field 'mTwoLockOneIvActive'", ImageView.class);
    target.mTwoLockTwoIvActive = Utils.findRequiredViewAsType(source, R.id.two_lock_two_iv_active, "field 'mTwoLockTwoIvActive'", ImageView.class);
  }

  /**
   * Works at most once; afterwards every bound field is null, so any later use of them in the
   * activity fails with a NullPointerException.
   */
  @Override
  public void unbind() {
    // A local copy lets the field be cleared before the views are released.
    HostHomepageActivity target = this.target;
    // A second call finds null here and throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here is what makes the check above fire on any repeat call.
    this.target = null;

    // Same fields as the constructor, in the same order, so the two lists can be compared line by
    // line.
    target.back = null;
    target.share = null;
    target.roomBg = null;
    target.userImage = null;
    target.userName = null;
    target.userScore = null;
    target.rvUserLabel = null;
    target.field = null;
    target.userAdvantages = null;
    target.follow = null;
    target.isFollow = null;
    target.fansNum = null;
    target.rvZiZhi = null;
    target.context = null;
    target.commentNum = null;
    target.rvComment = null;
    target.moreComment = null;
    target.classMoreTv = null;
    target.mOneImageFl = null;
    target.mVideoTimeTv = null;
    target.mTwoImageOneFl = null;
    target.mTwoImageTwoFl = null;
    target.mOneImageIv = null;
    target.mTwoImageOneIv = null;
    target.mTwoImageTwoIv = null;
    target.mImageFl = null;
    target.mOneLockFl = null;
    target.mTwoImageLl = null;
    target.mTwoLockOneFl = null;
    target.mTwoLockTwoFl = null;
    target.mImageFlActive = null;
    target.mOneLockFlActive = null;
    target.mOneImageFlActive = null;
    target.mOneImageIvActive = null;
    target.mTwoImageOneFlActive = null;
    target.mTwoImageTwoFlActive = null;
    target.activeMoreTv = null;
    target.mTwoImageLlActive = null;
    target.mTwoImageOneIvActive = null;
    target.mTwoImageTwoIvActive = null;
    target.mVideoTimeTvActive = null;
    target.mTwoLockOneIvActive = null;
    target.mTwoLockTwoIvActive = null;
  }
}
