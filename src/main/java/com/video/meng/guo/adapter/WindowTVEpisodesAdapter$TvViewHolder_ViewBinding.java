/*
 * Binds the tvEpisode field of a TvViewHolder to its child view by id when the row is created,
 * throwing if the view is missing or is not a TextView, and clears that field again in unbind.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class WindowTVEpisodesAdapter$TvViewHolder_ViewBinding implements Unbinder {
  private WindowTVEpisodesAdapter.TvViewHolder target;

  @UiThread
  public WindowTVEpisodesAdapter$TvViewHolder_ViewBinding(WindowTVEpisodesAdapter.TvViewHolder target,
                                                          View source) {
    this.target = target;

    target.tvEpisode = Utils.findRequiredViewAsType(source, R.id.tv_episode, "field 'tvEpisode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WindowTVEpisodesAdapter.TvViewHolder target = this.target;
    // A repeated unbind sees the null target and throws, so the binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEpisode = null;
  }
}
