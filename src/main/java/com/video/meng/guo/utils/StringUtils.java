/*
 * Null-tolerant string checks, plus joining and splitting lists on a separator.
 */
package com.video.meng.guo.utils;

import java.util.ArrayList;
import java.util.Arrays;

public class StringUtils {
    public static boolean isNullOrBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isNumeric(String str) {
        // Only ASCII digits pass, and there must be at least one, so "-1", "1.5" and "" fail.
        return str != null && str.matches("[0-9]+");
    }

    public static String listToString(ArrayList<String> list, String separator) {
        return String.join(separator, list);
    }

    public static ArrayList<String> StringToStrList(String str, String separator) {
        // The separator is quoted, so it is taken literally: "a.b" split on "." gives [a, b];
        // split also drops trailing empty parts.
        return new ArrayList<>(Arrays.asList(str.split(java.util.regex.Pattern.quote(separator))));
    }
}
