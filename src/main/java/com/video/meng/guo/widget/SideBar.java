/*
 * Draws 27 labels, A to Z then #, in equal vertical cells and maps each touch's height back to a
 * cell. Every touch event, including down, move, up and cancel, sends the last label hit to the
 * listener with a flag saying whether the finger is still down.
 */
package com.video.meng.guo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index; touching or sliding over it reports the letter under the finger.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SideBarTouchListener listener;
    /**
     * Last label hit; a touch outside the bar keeps the previous one, so the listener may get the
     * earlier label, or "" before any hit.
     */
    private String letter = "";

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Baseline is the cell top plus half of the cell height plus the text size, which
            // roughly centres the text, e.g. a 20 px cell with 36 px text puts the first baseline
            // at 28 px.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a cell index, e.g. y = 150 on a 540 px bar gives 150 / 540 * 27 = 7.5, so
        // index 7, "H"; y at or past the bottom gives 27 or more and is skipped.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (index >= 0 && index < LETTERS.length) {
            letter = LETTERS[index];
        }
        boolean isTouch = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
        if (listener != null) {
            listener.onTouch(letter, isTouch);
        }
        return true;
    }

    public void setOnSideBarTouchListener(SideBarTouchListener listener) {
        this.listener = listener;
    }

    public interface SideBarTouchListener {
        void onTouch(String letter, boolean isTouch);
    }
}
