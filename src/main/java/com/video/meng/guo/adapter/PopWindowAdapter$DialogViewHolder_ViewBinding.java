/*
 * Connects a DialogViewHolder's two fields in a row view, tvName to the tv_name TextView and
 * imvIcon to the imv_icon ImageView. unbind sets both fields and the target to null.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class PopWindowAdapter$DialogViewHolder_ViewBinding implements Unbinder {
  private PopWindowAdapter.DialogViewHolder target;

  @UiThread
  public PopWindowAdapter$DialogViewHolder_ViewBinding(PopWindowAdapter.DialogViewHolder target,
      View source) {
    this.target = target;

    // A row layout that lacks either id makes the lookup fail here, when binding, rather than
    // later on first use.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imv_icon, "field 'imvIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopWindowAdapter.DialogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imvIcon = null;
  }
}
