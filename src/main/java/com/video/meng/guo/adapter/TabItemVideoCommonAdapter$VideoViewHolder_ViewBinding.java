/*
 * Connects the views of one section row to the fields of
 * TabItemVideoCommonAdapter.VideoViewHolder, and later releases them. The constructor looks up
 * each view by resource id inside the row view and stores it in the matching holder field. unbind
 * drops the holder and nulls every field. The holder reaches this class through ButterKnife.bind,
 * so the constructor must run before the adapter touches any holder view.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class TabItemVideoCommonAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields receive the views; unbind sets it to null, and that null also marks the
   * binding as already cleared.
   */
  private TabItemVideoCommonAdapter.VideoViewHolder target;

  @UiThread
  public TabItemVideoCommonAdapter$VideoViewHolder_ViewBinding(TabItemVideoCommonAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id, checks the view against the given class, and fails
    // on a missing or mismatched view; the quoted text names the field in that failure. Some field
    // names differ from their ids: llHomeChange comes from lin_item_more, and frameLayoutMore
    // comes from ll_item_home_more.
    target.llItemVideo = Utils.findRequiredViewAsType(source, R.id.ll_item_video, "field 'llItemVideo'", LinearLayout.class);
    target.llAd1 = Utils.findRequiredViewAsType(source, R.id.ll_ad1, "field 'llAd1'", LinearLayout.class);
    target.tvAdTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_ad_title1, "field 'tvAdTitle1'", TextView.class);
    target.imvAd1 = Utils.findRequiredViewAsType(source, R.id.imv_ad1, "field 'imvAd1'", ImageView.class);
    target.tvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'tvSmallTitle'", TextView.class);
    target.tvLookMore = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    target.video1RecyclerView = Utils.findRequiredViewAsType(source, R.id.video1_recycler_view, "field 'video1RecyclerView'", RecyclerView.class);
    target.video2RecyclerView = Utils.findRequiredViewAsType(source, R.id.video2_recycler_view, "field 'video2RecyclerView'", RecyclerView.class);
    target.llAd2 = Utils.findRequiredViewAsType(source, R.id.ll_ad2, "field 'llAd2'", LinearLayout.class);
    target.llHomeChange = Utils.findRequiredViewAsType(source, R.id.lin_item_more, "field 'llHomeChange'", LinearLayout.class);
    target.frameLayoutMore = Utils.findRequiredViewAsType(source, R.id.ll_item_home_more, "field 'frameLayoutMore'", FrameLayout.class);
    target.frameLayoutChange = Utils.findRequiredViewAsType(source, R.id.ll_item_home_change, "field 'frameLayoutChange'", FrameLayout.class);
    target.tvAdTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_ad_title2, "field 'tvAdTitle2'", TextView.class);
    target.tvHomeChange = Utils.findRequiredViewAsType(source, R.id.tv_item_home_change, "field 'tvHomeChange'", TextView.class);
    target.tvHomeMore = Utils.findRequiredViewAsType(source, R.id.tv_item_home_more, "field 'tvHomeMore'", TextView.class);
    target.imvAd2 = Utils.findRequiredViewAsType(source, R.id.imv_ad2, "field 'imvAd2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabItemVideoCommonAdapter.VideoViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields, so afterwards this object holds no reference to the
    // holder.
    this.target = null;

    // Nulling each field lets the row views be released even while the holder object is still
    // referenced elsewhere.
    target.llItemVideo = null;
    target.llAd1 = null;
    target.tvAdTitle1 = null;
    target.imvAd1 = null;
    target.tvSmallTitle = null;
    target.tvLookMore = null;
    target.video1RecyclerView = null;
    target.video2RecyclerView = null;
    target.llAd2 = null;
    target.llHomeChange = null;
    target.frameLayoutMore = null;
    target.frameLayoutChange = null;
    target.tvAdTitle2 = null;
    target.tvHomeChange = null;
    target.tvHomeMore = null;
    target.imvAd2 = null;
  }
}
