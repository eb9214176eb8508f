/*
 * Binds the five view fields of a TopicDetailAdapter.MyHolder to the views with matching ids under
 * a given root view, and clears them again on unbind. The constructor must run before the holder's
 * fields are read, and the cleared target field marks the binding as spent.
 */
package com.video.meng.guo.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class TopicDetailAdapter$MyHolder_ViewBinding implements Unbinder {
  private TopicDetailAdapter.MyHolder target;

  @UiThread
  public TopicDetailAdapter$MyHolder_ViewBinding(TopicDetailAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or names a view of another type, so
    // the item layout must supply all five ids.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_vedio_name = Utils.findRequiredViewAsType(source, R.id.tv_vedio_name, "field 'tv_vedio_name'", TextView.class);
    target.tv_vedio_actor = Utils.findRequiredViewAsType(source, R.id.tv_vedio_actor, "field 'tv_vedio_actor'", TextView.class);
    target.tv_vedio_info = Utils.findRequiredViewAsType(source, R.id.tv_vedio_info, "field 'tv_vedio_info'", TextView.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailAdapter.MyHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_vedio_name = null;
    target.tv_vedio_actor = null;
    target.tv_vedio_info = null;
    target.ll_play = null;
  }
}
