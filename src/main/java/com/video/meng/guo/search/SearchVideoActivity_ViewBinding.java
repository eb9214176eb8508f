/*
 * Binds SearchVideoActivity's search box, search icon, search frame, cancel text, history title,
 * history chip layout, hot-search grid and delete icon from a root view. Clicks on the search icon
 * and cancel text go to onViewClicked. The one-argument constructor uses the window's decor view
 * as the root. unbind is allowed once and clears all eight target fields and the two click
 * listeners.
 */
package com.video.meng.guo.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;
import com.video.meng.guo.widget.FluidLayout;

public class SearchVideoActivity_ViewBinding implements Unbinder {
  private SearchVideoActivity target;

  /**
   * Kept only so unbind can remove the click listener once the target's field is cleared;
   * tvCancelView serves the cancel text the same way.
   */
  private View imvSearchView;

  private View tvCancelView;

  @UiThread
  public SearchVideoActivity_ViewBinding(SearchVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchVideoActivity_ViewBinding(SearchVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has the wrong class.
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imv_search, "field 'imvSearch' and method 'onViewClicked'");
    target.imvSearch = Utils.castView(view, R.id.imv_search, "field 'imvSearch'", ImageView.class);
    imvSearchView = view;
    // The debouncing listener ignores a click that comes before the previous debounced click was
    // handled, then passes the view on, so onViewClicked tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleSearch = Utils.findRequiredViewAsType(source, R.id.tv_title_search, "field 'tvTitleSearch'", TextView.class);
    target.flSearchHistory = Utils.findRequiredViewAsType(source, R.id.fl_search_history, "field 'flSearchHistory'", FluidLayout.class);
    target.hotSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_search_recycler_view, "field 'hotSearchRecyclerView'", RecyclerView.class);
    // The delete icon gets no listener here; SearchVideoActivity attaches its own in initView, so
    // unbind leaves that listener in place.
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoActivity target = this.target;
    // A second unbind call throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchKeyword = null;
    target.imvSearch = null;
    target.flSearch = null;
    target.tvCancel = null;
    target.tvTitleSearch = null;
    target.flSearchHistory = null;
    target.hotSearchRecyclerView = null;
    target.iv_delete = null;

    // Removing these listeners drops the anonymous classes that capture the target.
    imvSearchView.setOnClickListener(null);
    imvSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
