/*
 * Connects a TvViewHolder's tvEpisode field to the tv_episode TextView inside a row view, and on
 * unbind clears both that field and the held target.
 */
package com.video.meng.guo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class PlayTVEpisodesAdapter$TvViewHolder_ViewBinding implements Unbinder {
  private PlayTVEpisodesAdapter.TvViewHolder target;

  @UiThread
  public PlayTVEpisodesAdapter$TvViewHolder_ViewBinding(PlayTVEpisodesAdapter.TvViewHolder target,
      View source) {
    this.target = target;

    target.tvEpisode = Utils.findRequiredViewAsType(source, R.id.tv_episode, "field 'tvEpisode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayTVEpisodesAdapter.TvViewHolder target = this.target;
    // Unbinding twice is an error: the second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEpisode = null;
  }
}
