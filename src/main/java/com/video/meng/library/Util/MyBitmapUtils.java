/*
 * Decodes an image scaled down by a power of two, saves bitmaps as JPEG files in the cache
 * directory, and deletes files by path. getSmallBitmap reads the file twice: once for its size
 * only, then for the pixels.
 */
package com.video.meng.library.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.video.meng.guo.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shrinks picked images before upload. */
public class MyBitmapUtils {
    private static final int REQ_WIDTH = 480;
    private static final int REQ_HEIGHT = 800;

    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the sample size while the next halving would still be at least 480×800, e.g.
        // 3000×4000: 2 gives 1500×2000 and 4 gives 750×1000, but 8 would give 375 wide, so it
        // decodes at 4.
        while (options.outWidth / (inSampleSize * 2) >= REQ_WIDTH && options.outHeight / (inSampleSize * 2) >= REQ_HEIGHT) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the bitmap as JPEG into the app cache dir and returns the file path. */
    public static String saveBitmap(Bitmap bitmap, String name) throws IOException {
        // A second save under the same name overwrites the earlier file.
        File file = new File(MyApplication.getContext().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getAbsolutePath();
    }

    public static boolean delFile(String path) {
        File file = new File(path);
        // False when the file does not exist or the delete fails.
        return file.exists() && file.delete();
    }
}
