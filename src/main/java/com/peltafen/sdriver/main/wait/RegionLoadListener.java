/*
 * Shared stateless callback passed to the region node layout. It ignores every event it receives,
 * so a single instance serves all callers.
 */
package com.peltafen.sdriver.main.wait;

import unnamed.EventCallback;

final class RegionLoadListener implements EventCallback {
    private static final RegionLoadListener INSTANCE = new RegionLoadListener();

    private RegionLoadListener() {
    }

    public static EventCallback instance() {
        return INSTANCE;
    }

    @Override
    public final void onEvent(Object data) {
    }
}
