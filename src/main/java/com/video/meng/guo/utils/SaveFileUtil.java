/*
 * Writes the whole content as UTF-8 into one fixed file at the root of external storage.
 */
package com.video.meng.guo.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class SaveFileUtil {
    /** Writes the text to sdcard/萌果卡密.txt; returns the path, or null when writing failed. */
    public static String saveTxt(String content) {
        File file = new File(Environment.getExternalStorageDirectory(), "萌果卡密.txt");
        // FileOutputStream truncates an existing file, so each save replaces the previous text.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
