/*
 * Callback given a BindViewHolder so the caller can fill a dialog's views.
 */
package com.video.meng.guo.dialog.tdialog.listener;

import com.video.meng.guo.dialog.tdialog.base.BindViewHolder;

/**
 * 绑定Dialog中控件的监听接口
 *
 */
public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
