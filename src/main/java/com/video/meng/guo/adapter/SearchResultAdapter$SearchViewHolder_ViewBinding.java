/*
 * Looks up each view of a search result row by id in the given root view and stores it in the
 * matching field of SearchResultAdapter.SearchViewHolder, then nulls those fields again on unbind.
 * The constructor does every lookup at once; unbind may run only once, because it drops the target
 * reference.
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
import com.video.meng.guo.widget.ShapedImageView;

public class SearchResultAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; set to null by the first unbind, which makes a second
   * unbind throw.
   */
  private SearchResultAdapter.SearchViewHolder target;

  @UiThread
  public SearchResultAdapter$SearchViewHolder_ViewBinding(
      SearchResultAdapter.SearchViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class; the quoted field name only feeds that error message.
    target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", ShapedImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvVideoDirector = Utils.findRequiredViewAsType(source, R.id.tv_video_director, "field 'tvVideoDirector'", TextView.class);
    target.tvVideoMainActor = Utils.findRequiredViewAsType(source, R.id.tv_video_main_actor, "field 'tvVideoMainActor'", TextView.class);
    target.tvVideoCategory = Utils.findRequiredViewAsType(source, R.id.tv_video_category, "field 'tvVideoCategory'", TextView.class);
    target.tvVideoPlay = Utils.findRequiredViewAsType(source, R.id.tv_video_play, "field 'tvVideoPlay'", TextView.class);
    target.imvCollectionOrNot = Utils.findRequiredViewAsType(source, R.id.imv_collection_or_not, "field 'imvCollectionOrNot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the holder is released even though its fields are nulled
    // afterwards.
    this.target = null;

    target.imvCover = null;
    target.tvVideoName = null;
    target.tvVideoDirector = null;
    target.tvVideoMainActor = null;
    target.tvVideoCategory = null;
    target.tvVideoPlay = null;
    target.imvCollectionOrNot = null;
  }
}
