/*
 * Static wrappers over one private preferences file named meng_config. Each call fetches the file
 * from the given context. Writes use apply(), so they change memory at once and reach disk in the
 * background without reporting failure.
 */
package com.video.meng.library.Util;

import android.content.Context;
import android.content.SharedPreferences;

/** Key/value settings in one SharedPreferences file. */
public class SpUtil {
    private static final String NAME = "meng_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "" rather than null.
        return sp(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * The other getters take their default from the caller.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    /**
     * After removal, every getter returns its default for that key.
     */
    public static void removeBykey(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
