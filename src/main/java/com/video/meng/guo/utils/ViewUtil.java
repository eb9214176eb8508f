package com.video.meng.guo.utils;

import androidx.recyclerview.widget.RecyclerView;

public class ViewUtil {
    /** True when the list is scrolled to its top, so pull-to-refresh may start. */
    public static boolean booleanRefresh(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(-1);
    }
}
