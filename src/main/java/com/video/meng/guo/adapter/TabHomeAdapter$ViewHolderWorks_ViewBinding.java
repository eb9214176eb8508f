/*
 * Finds the image, title and type label of a works row in the given view and stores them in the
 * holder. unbind clears them again and may be called only once.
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

public class TabHomeAdapter$ViewHolderWorks_ViewBinding implements Unbinder {
  private TabHomeAdapter.ViewHolderWorks target;

  @UiThread
  public TabHomeAdapter$ViewHolderWorks_ViewBinding(TabHomeAdapter.ViewHolderWorks target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not of
    // the requested type.
    target.imvWorks = Utils.findRequiredViewAsType(source, R.id.imv_works, "field 'imvWorks'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHomeAdapter.ViewHolderWorks target = this.target;
    // The first unbind drops the holder, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvWorks = null;
    target.tvTitle = null;
    target.tvType = null;
  }
}
