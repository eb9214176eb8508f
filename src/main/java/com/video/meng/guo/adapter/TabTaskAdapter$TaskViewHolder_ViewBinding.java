/*
 * Connects a task row holder to its six views. The constructor finds each view by id in the row
 * view and assigns it to the matching holder field. unbind sets all six fields back to null, so
 * the holder stops referencing the views. The target field also acts as the flag that allows only
 * one unbind.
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

public class TabTaskAdapter$TaskViewHolder_ViewBinding implements Unbinder {
    private TabTaskAdapter.TaskViewHolder target;

    @UiThread
    public TabTaskAdapter$TaskViewHolder_ViewBinding(TabTaskAdapter.TaskViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row layout or the view is not of the
        // requested class, and names the field in the message.
        target.imvShareLeft1 = Utils.findRequiredViewAsType(source, R.id.imv_share_left1, "field 'imvShareLeft1'", ImageView.class);
        target.tvCompleteShare = Utils.findRequiredViewAsType(source, R.id.tv_complete_share, "field 'tvCompleteShare'", TextView.class);
        target.tvShareTopMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_share_top_msg1, "field 'tvShareTopMsg1'", TextView.class);
        target.tvShareTopMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_share_top_msg2, "field 'tvShareTopMsg2'", TextView.class);
        target.tvshareIntegral = Utils.findRequiredViewAsType(source, R.id.tv_share_integral, "field 'tvshareIntegral'", TextView.class);
        target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabTaskAdapter.TaskViewHolder target = this.target;
        // Reached on a second unbind, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvShareLeft1 = null;
        target.tvCompleteShare = null;
        target.tvShareTopMsg1 = null;
        target.tvShareTopMsg2 = null;
        target.tvshareIntegral = null;
        target.tvShareNum = null;
    }
}
