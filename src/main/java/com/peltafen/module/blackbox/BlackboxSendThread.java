/*
 * Keeps at most one SendingThread running for the whole app, through a single instance whose
 * methods are synchronized on it. startSending stops and drops any current thread before it
 * creates and starts a new one with the given sender and listener. stopSending only signals the
 * thread and does not wait for it.
 */
package com.peltafen.module.blackbox;

/**
 * The one send thread of the black box link: starting it again stops the running one first.
 */
public class BlackboxSendThread {

    private static final BlackboxSendThread instance = new BlackboxSendThread();

    private SendingThread thread;

    public static BlackboxSendThread getInstance() {
        return instance;
    }

    public synchronized boolean isRunning() {
        return thread != null && thread.isAlive();
    }

    /**
     * State of the current thread; TERMINATED once it has been stopped or when none was started.
     */
    public synchronized Thread.State getState() {
        return thread == null ? Thread.State.TERMINATED : thread.getState();
    }

    public synchronized void startSending(PacketSender sender, TransportListener listener) {
        // The old thread is not joined, so its onFinishThreadSending can still arrive after the
        // new thread has started.
        stopSending();
        thread = new SendingThread(sender, listener);
        thread.start();
    }

    public synchronized void stopSending() {
        if (thread != null) {
            thread.stopSending();
            thread = null;
        }
    }
}
