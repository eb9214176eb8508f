/*
 * Binds the topic list and refresh layout of a TabTopicFragment to its fields by id. unbind sets
 * them back to null and throws on a second call.
 */
package com.video.meng.guo.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.meng.guo.R;

public class TabTopicFragment_ViewBinding implements Unbinder {
  private TabTopicFragment target;

  @UiThread
  public TabTopicFragment_ViewBinding(TabTopicFragment target, View source) {
    this.target = target;

    // Fails if either id is missing or its view has another type.
    target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.rv_topic = null;
    target.refreshLayout = null;
  }
}
