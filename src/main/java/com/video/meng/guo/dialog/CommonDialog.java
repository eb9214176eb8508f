/*
 * Static helpers that build and show a CustomListDialog or a ConfirmDialog and forward its clicks
 * to a caller-supplied listener. After forwarding a click, the wrapper dismisses the dialog only
 * when that listener is non-null.
 */
package com.video.meng.guo.dialog;

import android.content.Context;

import com.video.meng.guo.bean.StringUrlBean;
import com.video.meng.guo.widget.CustomListDialog;

import java.util.ArrayList;

public class CommonDialog {
    /**
     * 通用列表类dialog框
     */
    public static void showListDialog(Context context, String title, String subTitle, ArrayList<StringUrlBean> itemData, OnDialogItemClickListener listener) {
        CustomListDialog customListDialog = new CustomListDialog(context, title, subTitle, itemData);
        customListDialog.show();
        // The click handler is attached after show() and is read at click time; with a null
        // listener, item clicks do nothing and the list dialog stays open.
        customListDialog.setOnItemClickListener((item, position) -> {
            if (listener != null) {
                listener.onItemClick(item, position);
                customListDialog.dismiss();
            }
        });
    }

    //列表类型点击监听
    public interface OnDialogItemClickListener {
        void onItemClick(StringUrlBean urlBean, int position);
    }

    /**
     * 确认操作提示框
     *
     * @param title           标题
     * @param message         描述信息
     * @param enterText       确认文字
     * @param cancelText      取消文字
     */
    public static void showConfirmDialog(Context context, String title, String message, String enterText, String cancelText, OnDialogEnterClickListener enterClickListener) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, title, message, enterText, cancelText);
        confirmDialog.show();
        // ConfirmDialog already dismisses itself on cancel, and on confirm when a listener is set,
        // so the dismiss calls here repeat that.
        confirmDialog.setEnterClickListener(new ConfirmDialog.EnterClickListener() {
            @Override
            public void onEnterClick() {
                if (enterClickListener != null) {
                    enterClickListener.onEnterClick();
                    confirmDialog.dismiss();
                }
            }

            @Override
            public void onCancelClick() {
                if (enterClickListener != null) {
                    enterClickListener.onCancelClick();
                    confirmDialog.dismiss();
                }
            }
        });
    }

    //dialog点击监听
    public interface OnDialogEnterClickListener {
        void onEnterClick();

        void onCancelClick();
    }
}
