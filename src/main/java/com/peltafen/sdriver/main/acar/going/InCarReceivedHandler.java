/*
 * Receives packets for the in-car going state and forwards only ACK_PING packets to a
 * DistanceTracker, whose callback is an InCarReceivedPriceCallback bound to this handler.
 */
package com.peltafen.sdriver.main.acar.going;

import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.receive.TripEventHandler;

import unnamed.DistanceTracker;
import unnamed.Packet;

public class InCarReceivedHandler extends TripEventHandler {

    /**
     * Created on the first ACK_PING and reused afterwards; because write is synchronized, two
     * packets cannot both create it.
     */
    private DistanceTracker ackPingHandler;

    public InCarReceivedHandler(MainActivity activity) {
        super(activity);
    }

    @Override
    public synchronized void write(Packet packet) {
        // Every other message id is ignored.
        switch (packet.messageId) {
            case ACK_PING:
                onAckPing(packet);
                break;
        }
    }

    private void onAckPing(Packet packet) {
        if (ackPingHandler == null) {
            ackPingHandler = new DistanceTracker(InCarReceivedPriceCallback.create(this));
        }
        ackPingHandler.onLocationChanged(packet);
    }

}
