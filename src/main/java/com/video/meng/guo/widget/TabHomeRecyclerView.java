/*
 * Tracks the same sideways-versus-vertical test as the banner pager, for a RecyclerView. The flag
 * starts true on down, turns false on the first move that is more horizontal than vertical, and is
 * reset by the next action that is not a move. The touch itself always reaches RecyclerView
 * unchanged.
 */
package com.video.meng.guo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list that tells a pull-to-refresh parent not to refresh during a sideways swipe.
 */
public class TabHomeRecyclerView extends RecyclerView {
    private float downX, downY;
    private boolean canRefresh = true;

    public TabHomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                canRefresh = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Later moves never set it back to true, even if the finger returns vertically;
                // only a new down, an up or a cancel restores it.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) canRefresh = false;
                break;
            default:
                canRefresh = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isCanRefresh() {
        return canRefresh;
    }
}
