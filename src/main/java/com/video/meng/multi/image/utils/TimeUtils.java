/*
 * Formats epoch milliseconds with a date pattern by calling DateUtil.getDateToString.
 */
package com.video.meng.multi.image.utils;

import com.video.meng.guo.utils.DateUtil;

public class TimeUtils {
    public static String timeFormat(long timeMillis, String pattern) {
        return DateUtil.getDateToString(timeMillis, pattern);
    }
}
