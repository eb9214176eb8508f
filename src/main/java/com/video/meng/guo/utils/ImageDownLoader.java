/*
 * A process-wide singleton caches downloaded bitmaps by url. Callers can look in the cache with
 * loadBitmapFromMemCache. bindBitmap fetches the url on a fresh thread whether or not it is
 * already cached, stores the result, and hands it to the single registered listener on the main
 * thread.
 */
package com.video.meng.guo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Loads bitmaps over HTTP into a memory cache and reports them to one listener on the main thread. */
public class ImageDownLoader {
    private static final ImageDownLoader instance = new ImageDownLoader();
    private final LruCache<String, Bitmap> memoryCache;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnImageLoaderListener listener;

    private ImageDownLoader() {
        // Cache capacity is in kilobytes: one eighth of the heap limit, e.g. a 256 MB limit gives
        // 262144 / 8 = 32768 KB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entries are weighed in kilobytes to match the capacity unit, so a 1 MB bitmap
                // costs 1024.
                return value.getByteCount() / 1024;
            }
        };
    }

    public static ImageDownLoader getInstance() {
        return instance;
    }

    public void setOnImageLoaderListener(OnImageLoaderListener listener) {
        this.listener = listener;
    }

    public Bitmap loadBitmapFromMemCache(String url) {
        return memoryCache.get(url);
    }

    public void bindBitmap(final String url) {
        // Each call starts its own thread, so two concurrent calls for one url both download.
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                Bitmap bitmap;
                try (InputStream in = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    conn.disconnect();
                }
                // A failed decode ends silently: nothing is cached and the listener is not called.
                if (bitmap == null) return;
                memoryCache.put(url, bitmap);
                handler.post(() -> {
                    if (listener != null) listener.onImageLoader(bitmap, url);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public interface OnImageLoaderListener {
        void onImageLoader(Bitmap bitmap, String url);
    }
}
