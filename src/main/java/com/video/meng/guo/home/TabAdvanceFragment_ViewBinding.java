/*
 * Finds the four views TabAdvanceFragment declares with BindView under a given root and casts each
 * into the fragment's field, then clears those fields on unbind. No click handlers are set, so
 * unbind only nulls the fields. Calling it twice throws because target is already null.
 */
package com.video.meng.guo.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;
import com.video.meng.guo.widget.TabHomeRecyclerView;
import com.video.meng.library.ptr.PtrFrameLayout;

public class TabAdvanceFragment_ViewBinding implements Unbinder {
  private TabAdvanceFragment target;

  @UiThread
  public TabAdvanceFragment_ViewBinding(TabAdvanceFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks the id or holds another
    // view type there.
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.adRecyclerView = Utils.findRequiredViewAsType(source, R.id.ad_recycler_view, "field 'adRecyclerView'", TabHomeRecyclerView.class);
    target.advanceRecyclerView = Utils.findRequiredViewAsType(source, R.id.advance_recycler_view, "field 'advanceRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabAdvanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrLayout = null;
    target.nestedScrollView = null;
    target.adRecyclerView = null;
    target.advanceRecyclerView = null;
  }
}
