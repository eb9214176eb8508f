/*
 * Wires PersonalInfoActivity's views from a root view into the activity's fields. Clicks on the
 * back image, the base-info row and the nickname row go to the activity's onViewClicked through
 * debouncing listeners. The constructor looks up every bound view. unbind clears the fields and
 * detaches the three listeners, and a second call throws.
 */
package com.video.meng.guo.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Kept so that unbind can still remove this view's listener after the activity's field is
   * nulled.
   */
  private View imvBackView;

  private View llBaseInfoView;

  private View llNickNameView;

  /**
   * Uses the decor view as the search root, so setContentView must already have run.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with this description, so every id here must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // The debouncing listener drops a click that follows too soon after one it has just delivered,
    // so a double tap opens the picker or editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar and nickname views are bound without click handlers; their rows take the clicks.
    target.imvHeadImg = Utils.findRequiredViewAsType(source, R.id.imv_head_img, "field 'imvHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_base_info, "field 'llBaseInfo' and method 'onViewClicked'");
    target.llBaseInfo = Utils.castView(view, R.id.ll_base_info, "field 'llBaseInfo'", LinearLayout.class);
    llBaseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "field 'llNickName' and method 'onViewClicked'");
    target.llNickName = Utils.castView(view, R.id.ll_nick_name, "field 'llNickName'", LinearLayout.class);
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.imvHeadImg = null;
    target.llBaseInfo = null;
    target.tvNickName = null;
    target.llNickName = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    llBaseInfoView.setOnClickListener(null);
    llBaseInfoView = null;
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
  }
}
