/*
 * Default uncaught-exception handler that logs a thread's crash and posts it to the handler's
 * thread instead of letting it end the process. Application creates it on the main thread. The
 * crash is wrapped with a thread id and the thread's name.
 */
package com.peltafen.application;

import android.os.Handler;
import android.util.Log;

class CrashCatchHandler
        implements Thread.UncaughtExceptionHandler {
    private final Handler handler;

    CrashCatchHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.v("CrashCatch", "Caught the exception in the background " + thread +
                              " propagating it to the UI thread, e:", throwable);

        // myTid is taken on the thread running this handler.
        int threadId = android.os.Process.myTid();
        String threadName = thread.getName();
        this.handler.post(PostCrashRunnable.create(throwable, threadId, threadName));
    }
}
