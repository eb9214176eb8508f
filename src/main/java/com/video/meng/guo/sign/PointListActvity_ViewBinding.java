/*
 * Wires PointListActvity to its layout: the constructor finds eight views by id under a root view
 * and stores them in the activity's fields, and five of them, the back button and the four tab
 * labels, get debouncing click listeners that call onViewClicked. Those five views are also kept
 * here so unbind can remove their listeners after the activity's fields are nulled; calling unbind
 * twice throws.
 */
package com.video.meng.guo.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.meng.guo.R;

public class PointListActvity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private PointListActvity target;

  private View viewImvPointBack;

  private View viewTvPointAll;

  private View viewTvPointPoint;

  private View viewTvPointTixian;

  private View viewTvPointChongzhi;

  @UiThread
  public PointListActvity_ViewBinding(PointListActvity target) {
    // The decor view root covers the whole window, so ids anywhere in the activity's content
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointListActvity_ViewBinding(final PointListActvity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.imv_point_back, "field 'mImvPointBack' and method 'onViewClicked'");
    target.mImvPointBack = Utils.castView(view, R.id.imv_point_back, "field 'mImvPointBack'", ImageView.class);
    viewImvPointBack = view;
    // The listener holds target, so the view references the activity until unbind clears the
    // listener; the debouncing base class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound as a field only; it gets no listener and is not among the views unbind
    // detaches.
    target.mTvPointTitle = Utils.findRequiredViewAsType(source, R.id.tv_point_title, "field 'mTvPointTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_point_all, "field 'mTvPointAll' and method 'onViewClicked'");
    target.mTvPointAll = Utils.castView(view, R.id.tv_point_all, "field 'mTvPointAll'", TextView.class);
    viewTvPointAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_point, "field 'mTvPointPoint' and method 'onViewClicked'");
    target.mTvPointPoint = Utils.castView(view, R.id.tv_point_point, "field 'mTvPointPoint'", TextView.class);
    viewTvPointPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_tixian, "field 'mTvPointTixian' and method 'onViewClicked'");
    target.mTvPointTixian = Utils.castView(view, R.id.tv_point_tixian, "field 'mTvPointTixian'", TextView.class);
    viewTvPointTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point_chongzhi, "field 'mTvPointChongzhi' and method 'onViewClicked'");
    target.mTvPointChongzhi = Utils.castView(view, R.id.tv_point_chongzhi, "field 'mTvPointChongzhi'", TextView.class);
    viewTvPointChongzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and refresh layout are only found and cast here; PointListActvity sets their
    // adapter and listeners itself in initView.
    target.mRecyclerPoint = Utils.findRequiredViewAsType(source, R.id.recycler_point, "field 'mRecyclerPoint'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointListActvity target = this.target;
    // A second call fails here rather than running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImvPointBack = null;
    target.mTvPointTitle = null;
    target.mTvPointAll = null;
    target.mTvPointPoint = null;
    target.mTvPointTixian = null;
    target.mTvPointChongzhi = null;
    target.mRecyclerPoint = null;
    target.refreshLayout = null;

    // Detaching the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    viewImvPointBack.setOnClickListener(null);
    viewImvPointBack = null;
    viewTvPointAll.setOnClickListener(null);
    viewTvPointAll = null;
    viewTvPointPoint.setOnClickListener(null);
    viewTvPointPoint = null;
    viewTvPointTixian.setOnClickListener(null);
    viewTvPointTixian = null;
    viewTvPointChongzhi.setOnClickListener(null);
    viewTvPointChongzhi = null;
  }
}
