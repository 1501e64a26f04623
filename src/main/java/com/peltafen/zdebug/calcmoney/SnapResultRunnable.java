/*
 * Carries one parsed snap result, which may be null, to the UI thread and passes it to
 * RoadSnapThread.onEvent with event id 0.
 */
package com.peltafen.zdebug.calcmoney;

import com.peltafen.base.map.RouteInfo;

class SnapResultRunnable implements Runnable {
    final RoadSnapThread thread;
    final RouteInfo result;

    SnapResultRunnable(RoadSnapThread thread, RouteInfo result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public void run() {
        this.thread.onEvent(0, this.result);
    }
}
