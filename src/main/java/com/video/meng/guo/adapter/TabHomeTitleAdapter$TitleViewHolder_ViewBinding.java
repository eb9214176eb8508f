/*
 * Finds a title row's text view and underline view in the given view and stores them in the
 * holder. unbind clears both and works only once.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class TabHomeTitleAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private TabHomeTitleAdapter.TitleViewHolder target;

  @UiThread
  public TabHomeTitleAdapter$TitleViewHolder_ViewBinding(TabHomeTitleAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.tvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'tvSmallTitle'", TextView.class);
    // vline is looked up as a plain View, so any view type is accepted for that id.
    target.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHomeTitleAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmallTitle = null;
    target.vline = null;
  }
}
