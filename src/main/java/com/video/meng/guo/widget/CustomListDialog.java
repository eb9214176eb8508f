/*
 * The constructor builds the AlertDialog at once from the entries' titles. The listener is read
 * only at tap time, so it may be set after construction or even after show.
 */
package com.video.meng.guo.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.bean.StringUrlBean;

import java.util.ArrayList;

/**
 * A titled list of StringUrlBean entries; a tap reports the entry and its index.
 */
public class CustomListDialog {
    private AlertDialog mDialog;
    private OnItemClickListener<StringUrlBean> onItemClickListener;

    public CustomListDialog(Context context, String title, String subTitle, ArrayList<StringUrlBean> itemData) {
        // Titles are copied once, while taps look up itemData itself, so the list must keep the
        // same order afterwards.
        String[] items = new String[itemData.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = itemData.get(i).getTitle();
        }
        mDialog = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(subTitle) ? title : title + "（" + subTitle + "）")
                .setItems(items, (dialog, which) -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemData.get(which), which);
                    }
                }).create();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener<StringUrlBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
