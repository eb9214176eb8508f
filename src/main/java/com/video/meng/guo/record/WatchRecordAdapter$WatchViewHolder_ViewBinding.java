/*
 * Connects a WatchRecordAdapter row holder to its four views: the selection mark, cover, name and
 * episode text. Each is found by id and type in the inflated row, and the lookup fails if any is
 * missing. unbind nulls all four and can succeed only once, because it clears its own target
 * first.
 */
package com.video.meng.guo.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class WatchRecordAdapter$WatchViewHolder_ViewBinding implements Unbinder {
    private WatchRecordAdapter.WatchViewHolder target;

    @UiThread
    public WatchRecordAdapter$WatchViewHolder_ViewBinding(WatchRecordAdapter.WatchViewHolder target,
                                                          View source) {
        this.target = target;

        target.imvIsSelected = Utils.findRequiredViewAsType(source, R.id.imv_is_selected, "field 'imvIsSelected'", ImageView.class);
        target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", ImageView.class);
        target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
        target.tvVideoEpisode = Utils.findRequiredViewAsType(source, R.id.tv_video_episode, "field 'tvVideoEpisode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchRecordAdapter.WatchViewHolder target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvIsSelected = null;
        target.imvCover = null;
        target.tvVideoName = null;
        target.tvVideoEpisode = null;
    }
}
