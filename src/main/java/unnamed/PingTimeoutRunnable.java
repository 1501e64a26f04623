/*
 * Retry loop for a ping request, run on the manager's shared Handler. Each run either stops,
 * reports a timeout through onPingTimeout, or sends the ping again and reposts itself after the
 * request's timeout.
 */
package unnamed;

import com.peltafen.module.blackbox.BlackboxStatus;

class PingTimeoutRunnable implements Runnable {
    final BlackboxManager manager;
    final BaseRequest request;

    PingTimeoutRunnable(BlackboxManager manager, BaseRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        // đã phản hồi
        if (request.acknowledged) {
            // Clears every queued callback on the shared handler, not just this runnable, which
            // ends the loop.
            manager.handler.removeCallbacksAndMessages(null);
        }
        // bỏ sau 3 lần
        else if (request.sequence >= 3) {
            // canStart increments sequence on each send, so this branch fires on the run after the
            // third send.
            manager.onPingTimeout(request);
        }
        // bỏ ngay
        else if (manager.blackboxState.state != BlackboxStatus.BLACKBOX_CONNECTED) {
            manager.onPingTimeout(request);
        } else {
            if (manager.canStart(request)) {
                if (request.getCallback() != null) {
                    if (!request.getCallback().isCancelled(manager.activity)) {
                        request.getCallback().onStart(manager.activity);
                    }
                }
            }
            // onStart is called on every send, not just the first; the loop ends only through the
            // branches above.
            manager.handler.postDelayed(this, request.getTimeout());
        }
    }
}
