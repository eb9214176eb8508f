/*
 * Binds five views of a TabTaskFragment's layout to its fields by id, with no click listeners.
 * unbind sets them back to null and throws if it is called a second time.
 */
package com.video.meng.guo.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;
import com.video.meng.library.ptr.PtrFrameLayout;

public class TabTaskFragment_ViewBinding implements Unbinder {
  private TabTaskFragment target;

  @UiThread
  public TabTaskFragment_ViewBinding(TabTaskFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // contain all five views.
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrFrameLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_recycler_view, "field 'taskRecyclerView'", RecyclerView.class);
    target.tvHasGetIntegral = Utils.findRequiredViewAsType(source, R.id.tv_has_get_integral, "field 'tvHasGetIntegral'", TextView.class);
    target.tvNotGetIntegral = Utils.findRequiredViewAsType(source, R.id.tv_not_get_integral, "field 'tvNotGetIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    // Fragment code that runs after this sees null fields, which is why stopLoadData checks
    // ptrLayout.
    target.ptrLayout = null;
    target.nestedScrollView = null;
    target.taskRecyclerView = null;
    target.tvHasGetIntegral = null;
    target.tvNotGetIntegral = null;
  }
}
