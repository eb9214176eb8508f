package com.video.meng.library.ptr;

import android.view.View;

/**
 * Decides whether a pull may refresh and starts the refresh (handed on to Ultra-Pull-To-Refresh).
 */
public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
