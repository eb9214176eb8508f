/*
 * Connects the four views of a nested image row holder to their layout ids and later lets them go.
 * The constructor fills the holder's fields from the inflated row. unbind may run once, and after
 * that the holder no longer references those views.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class TabTopicAdAdapter$ImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private TabTopicAdAdapter.ImageAdapter.ImageHolder target;

  @UiThread
  public TabTopicAdAdapter$ImageAdapter$ImageHolder_ViewBinding(
      TabTopicAdAdapter.ImageAdapter.ImageHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field given in the quoted text, if the
    // id is missing from the row or the view found has a different type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    target.item_view = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'item_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabTopicAdAdapter.ImageAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_name = null;
    target.rl_more = null;
    target.item_view = null;
  }
}
