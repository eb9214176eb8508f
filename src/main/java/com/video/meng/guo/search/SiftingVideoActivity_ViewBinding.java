/*
 * Binds SiftingVideoActivity's annotated fields to views in its layout and routes taps on the back
 * and search icons to onViewClicked. The two-argument constructor looks up each view by id under
 * source, failing if a view is absent or of the wrong type. It keeps the two clickable views so
 * that unbind can detach their listeners. unbind clears every bound field once, and a second call
 * throws IllegalStateException.
 */
package com.video.meng.guo.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class SiftingVideoActivity_ViewBinding implements Unbinder {
  private SiftingVideoActivity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View imvBackView;
  private View searchView;

  @UiThread
  public SiftingVideoActivity_ViewBinding(SiftingVideoActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiftingVideoActivity_ViewBinding(final SiftingVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The lookup fails unless the view exists and is a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.area_recycler_view, "field 'areaRecyclerView'", RecyclerView.class);
    target.yearRecyclerView = Utils.findRequiredViewAsType(source, R.id.year_recycler_view, "field 'yearRecyclerView'", RecyclerView.class);
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_recycler_view, "field 'typeRecyclerView'", RecyclerView.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_recycler_view, "field 'videoRecyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiftingVideoActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
    target.tvSearch = null;
    target.areaRecyclerView = null;
    target.yearRecyclerView = null;
    target.typeRecyclerView = null;
    target.videoRecyclerView = null;
    target.nestedScrollView = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // click handlers.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
