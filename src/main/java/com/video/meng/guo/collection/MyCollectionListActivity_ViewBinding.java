/*
 * Connects MyCollectionListActivity's fields to the views in its layout and routes taps on five of
 * them to onViewClicked. The one-argument constructor searches from the window's decor view, and
 * the two-argument one searches from any given root. Each clickable view is kept in a field so
 * unbind can remove its listener; the recycler view, the refresh layout and the bottom bar are
 * only looked up. unbind may run only once: it clears the target first, so a repeat throws, and
 * then it nulls every view field and listener.
 */
package com.video.meng.guo.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;
import com.video.meng.library.ptr.PtrFrameLayout;

public class MyCollectionListActivity_ViewBinding implements Unbinder {
  private MyCollectionListActivity target;

  private View imvBackView;

  private View tvEditView;

  private View tvCancelView;

  private View tvChooseAllOrNotView;

  private View tvDeleteView;

  @UiThread
  public MyCollectionListActivity_ViewBinding(MyCollectionListActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionListActivity_ViewBinding(final MyCollectionListActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap normally reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.video.enlienli.R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, com.video.enlienli.R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view is not clickable, so only the field is set.
    target.collectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_recycler_view, "field 'collectionRecyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_all_or_not, "field 'tvChooseAllOrNot' and method 'onViewClicked'");
    target.tvChooseAllOrNot = Utils.castView(view, R.id.tv_choose_all_or_not, "field 'tvChooseAllOrNot'", TextView.class);
    tvChooseAllOrNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvEdit = null;
    target.tvCancel = null;
    target.collectionRecyclerView = null;
    target.ptrLayout = null;
    target.tvChooseAllOrNot = null;
    target.tvDelete = null;
    target.llBottomBtn = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // click handlers after unbinding.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvChooseAllOrNotView.setOnClickListener(null);
    tvChooseAllOrNotView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
