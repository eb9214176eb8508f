/*
 * Loads image URLs into ImageViews cropped to a circle, with Glide requests bound to the view's
 * own context.
 */
package com.video.meng.guo.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Round avatar loads. */
public class GlideUtil {
    public static void setCircleImageViewAuto(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Skipping both the memory and disk cache fetches the avatar again on each load, so a new
     * picture at an unchanged URL shows at once.
     */
    public static void setMineAvatar(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }
}
