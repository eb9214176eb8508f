// Stand-in for Tencent Bugly's CrashReport: the crash-report service is not rebuilt, so init records nothing.
// (The served SDK's upload thread fails on the JVM host and its crash handler then exits the process.)
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
