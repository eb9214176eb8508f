/*
 * Callback for a child-view click, handed the holder, the clicked view and the owning TDialog.
 */
package com.video.meng.guo.dialog.tdialog.listener;

import android.view.View;

import com.video.meng.guo.dialog.tdialog.TDialog;
import com.video.meng.guo.dialog.tdialog.base.BindViewHolder;

/**
 * 子view点击事件监听接口
 *
 */
public interface OnViewClickListener {
    void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog);
}
