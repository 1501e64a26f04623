/*
 * Runnable that rethrows a captured throwable as UiDispatchException when run. A crash from
 * another thread is then raised inside the receiving thread's message dispatch, carrying the
 * origin thread's id and name.
 */
package com.peltafen.application;

final class PostCrashRunnable implements Runnable {
    private final Throwable error;
    private final int threadId;
    private final String threadName;

    private PostCrashRunnable(Throwable error, int threadId, String threadName) {
        this.error = error;
        this.threadId = threadId;
        this.threadName = threadName;
    }

    public static Runnable create(Throwable error, int threadId, String threadName) {
        return new PostCrashRunnable(error, threadId, threadName);
    }

    @Override
    public final void run() {
        throw new UiDispatchException(this.error, this.threadId, this.threadName);
    }
}
