/*
 * Fills a TvViewHolder's episode TextView from its item view and clears it again. The constructor
 * fails if the view is missing or has another type.
 */
package com.video.meng.guo.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class BottomSelectedTVEpisodeDialog$TvViewHolder_ViewBinding implements Unbinder {
  private BottomSelectedTVEpisodeDialog.TvViewHolder target;

  @UiThread
  public BottomSelectedTVEpisodeDialog$TvViewHolder_ViewBinding(
      BottomSelectedTVEpisodeDialog.TvViewHolder target, View source) {
    this.target = target;

    target.tvEpisode = Utils.findRequiredViewAsType(source, R.id.tv_episode, "field 'tvEpisode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSelectedTVEpisodeDialog.TvViewHolder target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEpisode = null;
  }
}
