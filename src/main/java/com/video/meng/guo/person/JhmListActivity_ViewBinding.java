/*
 * Wires JhmListActivity's views from a root view into the activity's fields. Clicks on the back
 * image and on both top-right buttons go to the activity's onViewClicked through debouncing
 * listeners. The constructor looks up every bound view before returning. unbind later clears those
 * fields and listeners, and it may run only once per binding.
 */
package com.video.meng.guo.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class JhmListActivity_ViewBinding implements Unbinder {
  private JhmListActivity target;

  /**
   * Kept so that unbind can still detach this view's click listener after the activity's field has
   * been nulled.
   */
  private View imvBackView;

  private View tvRightBtn2View;

  private View tvRightBtnView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  @UiThread
  public JhmListActivity_ViewBinding(JhmListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JhmListActivity_ViewBinding(final JhmListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing, so the layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after one it has just
    // delivered, so fast repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_right_btn2, "field 'tvRightBtn2' and method 'onViewClicked'");
    target.tvRightBtn2 = Utils.castView(view, R.id.tv_top_right_btn2, "field 'tvRightBtn2'", TextView.class);
    tvRightBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_right_btn, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = Utils.castView(view, R.id.tv_top_right_btn, "field 'tvRightBtn'", TextView.class);
    tvRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no click routing is set up for the list.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JhmListActivity target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
    target.tvRightBtn2 = null;
    target.tvRightBtn = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    tvRightBtn2View.setOnClickListener(null);
    tvRightBtn2View = null;
    tvRightBtnView.setOnClickListener(null);
    tvRightBtnView = null;
  }
}
