package com.video.meng.library.Util;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Base64Utils {
    /** Base64 (no line breaks) of the file's bytes; callers add the data-url prefix. Null when the file cannot be read. */
    public static String fileToBase64(File file) {
        try {
            return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
