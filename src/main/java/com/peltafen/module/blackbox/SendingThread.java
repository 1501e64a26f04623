/*
 * Runs the black box link loop on its own thread. Once onReadyToSend agrees, each pass forwards
 * all waiting received bytes, reports the elapsed time through onTick, and writes one queued chunk
 * when the link has nothing pending, then sleeps 50 ms. The stopped flag together with an
 * interrupt ends the loop. Any other exception ends it with that exception as the result, and
 * onFinishThreadSending is always the last call.
 */
package com.peltafen.module.blackbox;

import unnamed.ErrorLogger;

/**
 * One run of the black box link: on every loop it hands received bytes to the listener, gives it
 * the elapsed time (pings, timeouts) and writes the next queued chunk. It ends when stopped or on
 * the first error, and then tells the listener.
 */
public class SendingThread extends Thread {

    /** Pause between two loops; at most one chunk is written per loop. */
    private static final long LOOP_DELAY_MS = 50;

    private final PacketSender sender;
    private final TransportListener listener;
    /**
     * Volatile, so the loop sees the flag that stopSending sets from another thread.
     */
    private volatile boolean stopped;

    SendingThread(PacketSender sender, TransportListener listener) {
        super("BlackboxSendThread");
        this.sender = sender;
        this.listener = listener;
    }

    void stopSending() {
        stopped = true;
        // The interrupt wakes the loop from its sleep, so it ends without waiting out the delay.
        interrupt();
    }

    @Override
    public void run() {
        Object result = null;
        try {
            if (listener.onReadyToSend()) {
                // Set just before the first pass, so the first onTick reports nearly 0 ms and
                // later ticks report about 50 ms plus the work done.
                long lastTime = System.currentTimeMillis();
                while (!stopped) {
                    byte[] received;
                    // All waiting buffers are handed over before any write, in the order they
                    // arrived.
                    while ((received = sender.pollReceived()) != null) {
                        listener.onBytes(received);
                    }

                    long now = System.currentTimeMillis();
                    listener.onTick(now - lastTime);
                    lastTime = now;

                    // Only one chunk is in flight at a time; while the count is above 0, the next
                    // chunk stays queued and is not dropped.
                    if (sender.getPendingCount() == 0) {
                        byte[] chunk = sender.sendQueue.poll();
                        if (chunk != null) {
                            // The boolean result is not checked; only a thrown ServiceException
                            // stops the thread.
                            sender.sendBytes(chunk);
                        }
                    }
                    Thread.sleep(LOOP_DELAY_MS);
                }
            }
        } catch (InterruptedException e) {
            // stopped while sleeping
        } catch (Exception e) {
            ErrorLogger.log("SendingThread: " + e.getMessage());
            // An interrupt leaves result null, the same as a normal stop; any other exception is
            // passed on as the result.
            result = e;
        }
        // Also reached when onReadyToSend returns false, with a null result.
        listener.onFinishThreadSending(this, result);
    }
}
