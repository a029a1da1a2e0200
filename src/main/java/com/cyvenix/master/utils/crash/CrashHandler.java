/*
 * Installs a process-wide handler for uncaught exceptions. It logs each crash with the package
 * name and thread name, then passes the crash to whichever default handler was installed before
 * it. getInstance returns the one shared object, and init must run with a context before crashes
 * are logged with the package name.
 */
package com.cyvenix.master.utils.crash;

import android.content.Context;
import android.util.Log;

/**
 * 全局未捕获异常处理:记录日志后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private String packageName;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        packageName = context.getPackageName();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // 重复 init 时不能把自己当成原来的处理器
        if (current != this) {
            // If no earlier handler existed this stays null, and a crash is only logged.
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, packageName + " crash in thread " + thread.getName(), ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
