/*
 * Binds the edit-profile activity's views to its fields from a view tree and clears them again on
 * unbind. The constructor runs the base binding first, then looks up each of the twenty-two views
 * by id under the source and stores it in the matching field of the target. unbind reverses this
 * by nulling the same fields before handing off to the base unbind. The activity fields are
 * written directly, so they must be reachable from this package.
 */
package com.fenlavex.bossding.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseActivity_ViewBinding;

public class EditInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind and null afterwards, which is how a second unbind is
   * detected.
   */
  private EditInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must be inside the activity's own
   * layout.
   */
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(EditInfoActivity target, View source) {
    // Base-class views are bound before this class's own, so the base constructor's lookups run
    // first.
    super(target, source);

    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // text names the field in the error if the view is missing or of another type.
    target.llHeadImage = Utils.findRequiredViewAsType(source, R.id.ll_head_img, "field 'llHeadImage'", LinearLayout.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.update_head_img, "field 'headImage'", ImageView.class);
    target.llNickName = Utils.findRequiredViewAsType(source, R.id.ll_nick_name, "field 'llNickName'", LinearLayout.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.update_nick_name, "field 'nickName'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.sexImage = Utils.findRequiredViewAsType(source, R.id.update_sex, "field 'sexImage'", ImageView.class);
    target.llBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.update_birthday, "field 'birthday'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.update_user_info, "field 'userInfo'", TextView.class);
    target.llCareer = Utils.findRequiredViewAsType(source, R.id.ll_career, "field 'llCareer'", LinearLayout.class);
    target.career = Utils.findRequiredViewAsType(source, R.id.update_career, "field 'career'", TextView.class);
    target.llCareerTime = Utils.findRequiredViewAsType(source, R.id.ll_career_time, "field 'llCareerTime'", LinearLayout.class);
    target.careerTime = Utils.findRequiredViewAsType(source, R.id.update_career_time, "field 'careerTime'", TextView.class);
    target.llField = Utils.findRequiredViewAsType(source, R.id.ll_field, "field 'llField'", LinearLayout.class);
    target.field = Utils.findRequiredViewAsType(source, R.id.update_field, "field 'field'", TextView.class);
    target.llGood = Utils.findRequiredViewAsType(source, R.id.ll_be_good, "field 'llGood'", LinearLayout.class);
    target.beGood = Utils.findRequiredViewAsType(source, R.id.update_be_good, "field 'beGood'", TextView.class);
    target.llZizhi = Utils.findRequiredViewAsType(source, R.id.ll_zizhi, "field 'llZizhi'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_zizhi, "field 'recyclerView'", RecyclerView.class);
    target.isHost = Utils.findRequiredViewAsType(source, R.id.ll_is_host, "field 'isHost'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // A second unbind fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, the activity holds no view references from this binding.
    target.llHeadImage = null;
    target.headImage = null;
    target.llNickName = null;
    target.nickName = null;
    target.llSex = null;
    target.sexImage = null;
    target.llBirthday = null;
    target.birthday = null;
    target.llUserInfo = null;
    target.userInfo = null;
    target.llCareer = null;
    target.career = null;
    target.llCareerTime = null;
    target.careerTime = null;
    target.llField = null;
    target.field = null;
    target.llGood = null;
    target.beGood = null;
    target.llZizhi = null;
    target.recyclerView = null;
    target.isHost = null;
    target.submit = null;

    // Base fields are cleared last, the reverse of the binding order.
    super.unbind();
  }
}
