package com.peltafen.module.blackbox;

import unnamed.ServiceException;

/**
 * What the send thread reports to the connection it serves: start, time, received bytes and its
 * end.
 */
public interface TransportListener {

    /**
     * Called once when the thread starts; false ends the thread at once.
     */
    boolean onReadyToSend();

    /**
     * Called on every loop with the milliseconds since the last call; an exception ends the
     * thread.
     */
    void onTick(long deltaTimeMs) throws ServiceException;

    /**
     * Bytes received from the device, in the order they came.
     */
    void onBytes(byte[] buffer);

    /**
     * Called last on the thread; arg is the exception that ended it, or null.
     */
    void onFinishThreadSending(SendingThread sendingThread, Object arg);
}
