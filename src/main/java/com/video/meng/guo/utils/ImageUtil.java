/*
 * Sets one compound drawable of a TextView from a resource id at its intrinsic size, clearing the
 * other three sides.
 */
package com.video.meng.guo.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ImageUtil {
    public static void setDrawableTop(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public static void setDrawableLeft(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public static void setDrawableBottom(Context context, TextView textView, int resId) {
        // Only this variant accepts 0, which removes the bottom drawable instead of loading a
        // resource.
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
    }
}
