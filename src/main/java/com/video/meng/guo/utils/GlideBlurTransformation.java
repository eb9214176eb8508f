/*
 * Glide transformation that blurs each loaded bitmap at its own size. It ignores the requested
 * output size and the bitmap pool. Every instance is equal and shares one cache key, so Glide can
 * reuse cached blurred results across instances.
 */
package com.video.meng.guo.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Gaussian blur through BlurBitmapUtil. */
public class GlideBlurTransformation extends BitmapTransformation {
    private static final String ID = "com.video.meng.guo.utils.GlideBlurTransformation";
    private final Context context;

    public GlideBlurTransformation(Context context) {
        // Holding the application context keeps this transformation from holding on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Passes 25 and the source's own width and height, so outWidth and outHeight have no
        // effect.
        return BlurBitmapUtil.instance().blurBitmap(context, toTransform, 25, toTransform.getWidth(), toTransform.getHeight());
    }

    @Override
    public boolean equals(Object o) {
        // All instances compare equal, which matches hashCode and updateDiskCacheKey, since both
        // depend only on ID. Glide builds its memory and disk cache keys from these.
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key changes only when ID changes, so changing the blur settings needs a
        // new ID, or old cached images are served.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
