/*
 * Wires the six view fields of a TabItemChildVideoAdapter.TVViewHolder to views found by id inside
 * a given item view, and clears them again on unbind. ButterKnife.bind, called in the holder's
 * constructor, ends up creating this object. The target reference it keeps is its only state and
 * shows whether the bindings are still live.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class TabItemChildVideoAdapter$TVViewHolder_ViewBinding implements Unbinder {
  private TabItemChildVideoAdapter.TVViewHolder target;

  @UiThread
  public TabItemChildVideoAdapter$TVViewHolder_ViewBinding(
      TabItemChildVideoAdapter.TVViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent from source or the
    // view has another type, so the item layout must contain all six ids with these view types.
    target.flCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'flCover'", FrameLayout.class);
    target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvUpdateCount = Utils.findRequiredViewAsType(source, R.id.tv_update_count, "field 'tvUpdateCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQxd = Utils.findRequiredViewAsType(source, R.id.tv_qingxidu, "field 'tvQxd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabItemChildVideoAdapter.TVViewHolder target = this.target;
    // A second unbind finds target already null and throws. The reference is cleared before the
    // fields are, so the check holds even though the fields are nulled afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCover = null;
    target.imvCover = null;
    target.tvScore = null;
    target.tvUpdateCount = null;
    target.tvTitle = null;
    target.tvQxd = null;
  }
}
