/*
 * Binds a QuestionViewHolder's title, arrow and content fields to views found by id in the row,
 * and clears them again on unbind.
 */
package com.video.meng.guo.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

/** UsualQuestionAdapter.QuestionViewHolder_ViewBinding */
public class UsualQuestionAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  private UsualQuestionAdapter.QuestionViewHolder target;

  @UiThread
  public UsualQuestionAdapter$QuestionViewHolder_ViewBinding(UsualQuestionAdapter.QuestionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has a different type.
    target.tvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'tvSmallTitle'", TextView.class);
    target.imvDirection = Utils.findRequiredViewAsType(source, R.id.imv_direction, "field 'imvDirection'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsualQuestionAdapter.QuestionViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmallTitle = null;
    target.imvDirection = null;
    target.tvContent = null;
  }
}
