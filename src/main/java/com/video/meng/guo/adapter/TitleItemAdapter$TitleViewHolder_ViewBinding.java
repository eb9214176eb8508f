/*
 * Links the title row holder's single text view to R.id.tv_small_title and unlinks it again.
 * unbind throws IllegalStateException if called a second time.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class TitleItemAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private TitleItemAdapter.TitleViewHolder target;

  @UiThread
  public TitleItemAdapter$TitleViewHolder_ViewBinding(TitleItemAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // Fails with IllegalStateException naming tvSmallTitle if the inflated row lacks that id or
    // the view there is not a TextView.
    target.tvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'tvSmallTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleItemAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmallTitle = null;
  }
}
