package com.video.meng.guo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView of search results and ads, clipped to the same rounded shape as RoundImageView.
 */
public class ShapedImageView extends RoundImageView {

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
