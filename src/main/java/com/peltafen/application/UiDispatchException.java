/*
 * Runtime wrapper that holds a crash's cause together with the id and name of the thread it came
 * from.
 */
package com.peltafen.application;

class UiDispatchException
        extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int threadId;
    final String threadName;

    UiDispatchException(Throwable cause, int threadId, String threadName) {
        super(cause);
        this.threadId = threadId;
        this.threadName = threadName;
    }
}
