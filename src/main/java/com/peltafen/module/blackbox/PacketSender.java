/*
 * Sits between a black box connection and its SendingThread. Subclasses split packets into chunks
 * in sendQueue, and the thread writes one chunk at a time through sendBytes. The connection pushes
 * incoming bytes in with receiveBytes, and the thread drains them with pollReceived and passes
 * them to the listener. Both queues are concurrent, so producer threads and the send thread can
 * use them at the same time.
 */
package com.peltafen.module.blackbox;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.Packet;
import unnamed.ServiceException;

/**
 * Byte queues between a black box connection and its link: packets are turned into byte chunks
 * (enqueue) and written by the send thread (sendBytes); received bytes wait here until the send
 * thread hands them to the connection.
 */
public abstract class PacketSender {

    /** Chunks waiting to be written, oldest first. */
    protected final Queue<byte[]> sendQueue = new ConcurrentLinkedQueue<byte[]>();

    /**
     * Filled from any thread by receiveBytes and emptied only by the send thread.
     */
    private final Queue<byte[]> receiveQueue = new ConcurrentLinkedQueue<byte[]>();

    /**
     * Turns the packet into chunks and adds them to sendQueue.
     */
    public abstract void enqueue(Packet msg);

    /**
     * Writes one chunk to the link.
     */
    public abstract boolean sendBytes(byte[] bytes) throws ServiceException;

    /**
     * Chunks handed to the link and not yet written out; the next chunk waits while this is not 0.
     */
    public abstract int getPendingCount();

    /**
     * Most chunks sendQueue may hold; packets that come while it is full are dropped.
     */
    public abstract int getQueueLimit();

    public void sendPacket(Packet packet) {
        // The limit is checked before enqueue, which may add several chunks: with a limit of 10
        // and 9 chunks queued, a packet split into 3 chunks still goes in and leaves 12.
        if (sendQueue.size() < getQueueLimit()) {
            enqueue(packet);
        }
    }

    public void receiveBytes(byte[] bytes) {
        // Null or empty reads are dropped, so the listener never gets an empty buffer.
        if (bytes != null && bytes.length > 0) {
            receiveQueue.add(bytes);
        }
    }

    /**
     * Package-private, for the send thread; returns null when no bytes are waiting.
     */
    byte[] pollReceived() {
        return receiveQueue.poll();
    }
}
