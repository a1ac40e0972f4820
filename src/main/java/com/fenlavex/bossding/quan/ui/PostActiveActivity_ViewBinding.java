/*
 * Binds the post-active screen's views into PostActiveActivity's fields, and sends taps on the
 * charge label, the video delete icon and the right_text view to the activity's onClick. The
 * constructor looks up each view by id in the source tree, so the layout must already be set when
 * it runs. Unbind undoes every step: it nulls the activity's fields and detaches the three
 * listeners. The three View fields exist only so unbind can reach the clicked views again.
 */
package com.fenlavex.bossding.quan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.quan.view.MyProcessView;

public class PostActiveActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind call sees null and throws.
   */
  private PostActiveActivity target;

  private View rightTextView;

  private View videoDeleteView;

  private View videoChargeView;

  /**
   * Uses the window's decor view as the root, so ids are searched anywhere in the activity's
   * window.
   */
  public PostActiveActivity_ViewBinding(PostActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostActiveActivity_ViewBinding(final PostActiveActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent or the view has
    // another type; the quoted text names the field in that message.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mVideoFl = Utils.findRequiredViewAsType(source, R.id.video_fl, "field 'mVideoFl'", FrameLayout.class);
    target.mVideoIv = Utils.findRequiredViewAsType(source, R.id.video_iv, "field 'mVideoIv'", ImageView.class);
    // This view is both a field and a click source, so it is found once and then cast instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.video_charge_tv, "field 'mVideoChargeTv' and method 'onClick'");
    target.mVideoChargeTv = Utils.castView(view, R.id.video_charge_tv, "field 'mVideoChargeTv'", TextView.class);
    videoChargeView = view;
    // The debounced listener drops a rapid second tap before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    target.mUploadFl = Utils.findRequiredViewAsType(source, R.id.upload_fl, "field 'mUploadFl'", FrameLayout.class);
    target.mProcessPv = Utils.findRequiredViewAsType(source, R.id.process_pv, "field 'mProcessPv'", MyProcessView.class);
    target.mVideoDoneTv = Utils.findRequiredViewAsType(source, R.id.video_done_tv, "field 'mVideoDoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_delete_iv, "method 'onClick'");
    videoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared first, so the binding already counts as cleared
    // while the rest of unbind uses the local.
    PostActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mVideoFl = null;
    target.mVideoIv = null;
    target.mVideoChargeTv = null;
    target.mContentEt = null;
    target.mUploadFl = null;
    target.mProcessPv = null;
    target.mVideoDoneTv = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    videoChargeView.setOnClickListener(null);
    videoChargeView = null;
    videoDeleteView.setOnClickListener(null);
    videoDeleteView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
