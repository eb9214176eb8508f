/*
 * Fills the six view fields of a TVViewHolder with views looked up under a given root, then clears
 * them again through the ButterKnife Unbinder contract. The constructor binds everything at once,
 * and unbind can succeed only once per instance.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;
import com.video.meng.guo.widget.RoundImageView;

public class TabItemVideoAdapter$TVViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder's fields; set to null by unbind, which marks this binding
   * as used up.
   */
  private TabItemVideoAdapter.TVViewHolder target;

  @UiThread
  public TabItemVideoAdapter$TVViewHolder_ViewBinding(TabItemVideoAdapter.TVViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches under source and casts to the given class; the quoted text names the
    // field in the exception thrown when the view is missing or of another type.
    target.flCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'flCover'", FrameLayout.class);
    target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", RoundImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvUpdateCount = Utils.findRequiredViewAsType(source, R.id.tv_update_count, "field 'tvUpdateCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQxd = Utils.findRequiredViewAsType(source, R.id.tv_qingxidu, "field 'tvQxd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabItemVideoAdapter.TVViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, and the check comes before any field is
    // touched, so state changes only on the first call.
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
