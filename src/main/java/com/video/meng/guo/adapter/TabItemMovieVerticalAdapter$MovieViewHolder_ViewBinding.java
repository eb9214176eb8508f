/*
 * Binds the four views of TabItemMovieVerticalAdapter.MovieViewHolder by id from an item view and
 * nulls them on unbind. The target reference it holds is its only state and shows whether the
 * bindings are still live.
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

public class TabItemMovieVerticalAdapter$MovieViewHolder_ViewBinding implements Unbinder {
  private TabItemMovieVerticalAdapter.MovieViewHolder target;

  @UiThread
  public TabItemMovieVerticalAdapter$MovieViewHolder_ViewBinding(
      TabItemMovieVerticalAdapter.MovieViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found has a different type.
    target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQxd = Utils.findRequiredViewAsType(source, R.id.tv_qingxidu, "field 'tvQxd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabItemMovieVerticalAdapter.MovieViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvCover = null;
    target.tvScore = null;
    target.tvTitle = null;
    target.tvQxd = null;
  }
}
