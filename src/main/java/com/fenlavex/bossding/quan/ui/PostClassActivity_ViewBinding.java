/*
 * Binds the post-class screen's views into PostClassActivity's fields, and forwards taps on the
 * charge label, the video delete icon and the right_text view to the activity's onClick. All
 * lookups happen in the constructor against the given root, so the layout must already be in
 * place. Unbind reverses the work: it nulls the activity's eight view fields and removes the three
 * click listeners. The three View fields are kept only so unbind can find the clicked views again.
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

public class PostClassActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a later unbind call finds it null and throws.
   */
  private PostClassActivity target;

  private View rightTextView;

  private View videoDeleteView;

  private View videoChargeView;

  /**
   * Searches from the window's decor view, which covers every view in the activity.
   */
  public PostClassActivity_ViewBinding(PostClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostClassActivity_ViewBinding(final PostClassActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw IllegalStateException,
    // and the quoted field name appears in the message.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mVideoFl = Utils.findRequiredViewAsType(source, R.id.video_fl, "field 'mVideoFl'", FrameLayout.class);
    target.mVideoIv = Utils.findRequiredViewAsType(source, R.id.video_iv, "field 'mVideoIv'", ImageView.class);
    // Looked up once and cast, because the same view serves as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.video_charge_tv, "field 'mVideoChargeTv' and method 'onClick'");
    target.mVideoChargeTv = Utils.castView(view, R.id.video_charge_tv, "field 'mVideoChargeTv'", TextView.class);
    videoChargeView = view;
    // A debounced listener, so a fast double tap calls onClick only once.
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
    // The binding is marked cleared before any field is touched, and the remaining work uses the
    // local copy.
    PostClassActivity target = this.target;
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

    // Detaching each listener removes the closures that reference the activity, so the views stop
    // keeping it reachable.
    videoChargeView.setOnClickListener(null);
    videoChargeView = null;
    videoDeleteView.setOnClickListener(null);
    videoDeleteView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
