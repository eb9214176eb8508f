/*
 * One shared handler installs itself as the process-wide default on init and keeps whatever
 * handler was there before, so crashes are logged first and then passed on.
 */
package com.video.meng.guo.utils;

import android.content.Context;
import android.util.Log;

/** Logs uncaught exceptions, then hands them to the previous handler. */
public class CrashUtil implements Thread.UncaughtExceptionHandler {
    private static final CrashUtil instance = new CrashUtil();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when already installed keeps defaultHandler from pointing at this handler,
        // which would make uncaughtException call itself without end.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("CrashUtil", "uncaught exception in " + t.getName(), e);
        // With no previous handler, the exception is only logged.
        if (defaultHandler != null) defaultHandler.uncaughtException(t, e);
    }
}
