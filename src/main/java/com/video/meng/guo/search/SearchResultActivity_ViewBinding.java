/*
 * Binds SearchResultActivity's search box, search icon, search frame, cancel text and result list
 * from a root view, and routes clicks on the search icon and cancel text to onViewClicked. The
 * one-argument form uses the window's decor view as the root. unbind runs once, clearing the
 * target's fields and the two click listeners.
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

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Held only so unbind can remove the click listener after the target's own field is cleared;
   * tvCancelView does the same.
   */
  private View imvSearchView;

  private View tvCancelView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing. The typed
    // lookups also throw when the view has the wrong class.
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imv_search, "field 'imvSearch' and method 'onViewClicked'");
    target.imvSearch = Utils.castView(view, R.id.imv_search, "field 'imvSearch'", ImageView.class);
    imvSearchView = view;
    // The debouncing listener ignores a click that comes before the previous debounced click was
    // handled, then passes the view on. onViewClicked tells the icon and the cancel text apart by
    // id.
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
    target.searchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recycler_view, "field 'searchResultRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // Calling unbind a second time throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchKeyword = null;
    target.imvSearch = null;
    target.flSearch = null;
    target.tvCancel = null;
    target.searchResultRecyclerView = null;

    // Removing the listeners drops the anonymous classes that capture the target.
    imvSearchView.setOnClickListener(null);
    imvSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
