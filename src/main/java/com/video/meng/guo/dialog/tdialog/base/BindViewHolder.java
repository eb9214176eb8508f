package com.video.meng.guo.dialog.tdialog.base;

import android.view.View;

/**
 * Gives TDialog listeners access to the views of the dialog's layout.
 */
public class BindViewHolder {
    private final View bindView;

    public BindViewHolder(View view) {
        this.bindView = view;
    }

    public View getView(int viewId) {
        return bindView.findViewById(viewId);
    }
}
