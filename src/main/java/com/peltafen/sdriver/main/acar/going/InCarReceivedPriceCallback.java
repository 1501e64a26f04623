/*
 * Serves as the mapper given to the handler's DistanceTracker: whatever value it receives, it
 * calls confirmAndFinish on the handler's fragment and returns true.
 */
package com.peltafen.sdriver.main.acar.going;

import unnamed.Mapper;

final class InCarReceivedPriceCallback implements Mapper {

    private final InCarReceivedHandler handler;

    private InCarReceivedPriceCallback(InCarReceivedHandler handler) {
        this.handler = handler;
    }

    public static Mapper create(InCarReceivedHandler handler) {
        return new InCarReceivedPriceCallback(handler);
    }

    @Override
    public final Object map(Object value) {
        handler.fragment.confirmAndFinish();
        return true;
    }
}
