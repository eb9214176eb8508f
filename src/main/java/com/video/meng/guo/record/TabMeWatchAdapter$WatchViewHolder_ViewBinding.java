/*
 * Connects a TabMeWatchAdapter row holder to its views. The constructor finds the cover image and
 * title in the inflated row and stores them in the holder; findRequiredViewAsType fails if either
 * id is missing or has the wrong type. unbind clears both fields.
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

public class TabMeWatchAdapter$WatchViewHolder_ViewBinding implements Unbinder {
    private TabMeWatchAdapter.WatchViewHolder target;

    @UiThread
    public TabMeWatchAdapter$WatchViewHolder_ViewBinding(TabMeWatchAdapter.WatchViewHolder target, View source) {
        this.target = target;

        target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", ImageView.class);
        // The title id comes from a different R class than the cover id, matching the @BindView on
        // the holder field.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabMeWatchAdapter.WatchViewHolder target = this.target;
        // target is nulled below, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvCover = null;
        target.tvTitle = null;
    }
}
