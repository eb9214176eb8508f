/*
 * ButterKnife binding for HotSearchAdapter.TitleViewHolder: the constructor finds the holder's two
 * TextViews in the source view and stores them on the holder, and unbind clears them.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class HotSearchAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private HotSearchAdapter.TitleViewHolder target;

  @UiThread
  public HotSearchAdapter$TitleViewHolder_ViewBinding(HotSearchAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // is not a TextView.
    target.tvTitleNumber = Utils.findRequiredViewAsType(source, R.id.tv_title_number, "field 'tvTitleNumber'", TextView.class);
    target.tvHotSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_search_title, "field 'tvHotSearchTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchAdapter.TitleViewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleNumber = null;
    target.tvHotSearchTitle = null;
  }
}
