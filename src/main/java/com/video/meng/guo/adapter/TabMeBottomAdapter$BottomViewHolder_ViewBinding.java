/*
 * Connects a bottom-grid row holder to its icon and caption views. The constructor looks each one
 * up by id in the row view and stores it on the holder, and unbind clears those fields again.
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

public class TabMeBottomAdapter$BottomViewHolder_ViewBinding implements Unbinder {
    private TabMeBottomAdapter.BottomViewHolder target;

    @UiThread
    public TabMeBottomAdapter$BottomViewHolder_ViewBinding(TabMeBottomAdapter.BottomViewHolder target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type, and puts the quoted field name
        // in the message.
        target.imvTab = Utils.findRequiredViewAsType(source, R.id.imv_tab, "field 'imvTab'", ImageView.class);
        target.tvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'tvSmallTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabMeBottomAdapter.BottomViewHolder target = this.target;
        // A second unbind fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvTab = null;
        target.tvSmallTitle = null;
    }
}
