/*
 * Reads an asset into memory and writes bitmaps as JPEG files: either the launch icon under the
 * app's own files dir, or a snapshot of a view in the shared pictures dir. Both writers go through
 * saveBitmap, which creates parent dirs and reports success as a boolean.
 */
package com.video.meng.guo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.video.meng.guo.app.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FilesUtil {
    /**
     * Computed at class load. It is empty if the application context is not yet available, and
     * saveLaunchIcon recomputes it.
     */
    public static String APP_ICON_PATH = MyApplication.getContext() == null ? "" : appDir(MyApplication.getContext());

    private static String appDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files dir is the fallback.
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /**
     * Copies the asset into a byte array in 4 KB chunks. Returns null if the asset cannot be
     * opened or read.
     */
    public static byte[] getAssetsFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveLaunchIcon(Context context, Bitmap bitmap) {
        APP_ICON_PATH = appDir(context);
        // Overwrites the same mengCache/meng_launch.jpg under the app dir on each call.
        saveBitmap(bitmap, new File(APP_ICON_PATH + "/mengCache/meng_launch.jpg"));
    }

    /** Draws the view into a bitmap and stores it as a JPEG in the pictures dir; returns the path or null. */
    public static String saveViewToPhoto(View view, String fileName) {
        // The view must already be laid out, because a width or height of zero makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName + ".jpg");
        return saveBitmap(bitmap, file) ? file.getAbsolutePath() : null;
    }

    private static boolean saveBitmap(Bitmap bitmap, File file) {
        // Creates missing parent dirs. If the directory still cannot be written, FileOutputStream
        // fails with an IOException and the method returns false.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 100, and the result is compress's own success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
