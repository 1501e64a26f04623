/*
 * Same retry loop as PingTimeoutRunnable, but for non-ping requests. Timeouts are reported through
 * onRequestTimeout, which also marks the request acknowledged so a late ack is ignored.
 */
package unnamed;

import com.peltafen.module.blackbox.BlackboxStatus;

class RequestTimeoutRunnable implements Runnable {
    final BlackboxManager manager;
    final BaseRequest request;

    RequestTimeoutRunnable(BlackboxManager manager, BaseRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        if (request.acknowledged) {
            // Stops the loop by clearing the whole shared handler once onEvent or
            // cancelPendingRequest has marked the request acknowledged.
            manager.handler.removeCallbacksAndMessages(null);
        }
        // bỏ sau 3 lần
        else if (request.sequence >= 3) {
            manager.onRequestTimeout(request);
        }
        // bỏ ngay
        else if (manager.blackboxState.state != BlackboxStatus.BLACKBOX_CONNECTED) {
            // A disconnect ends the request at once instead of waiting out the remaining attempts.
            manager.onRequestTimeout(request);
        } else {
            if (manager.canStart(request)) {
                if (request.getCallback() != null) {
                    if (!request.getCallback().isCancelled(manager.activity)) {
                        request.getCallback().onStart(manager.activity);
                    }
                }
            }
            manager.handler.postDelayed(this, request.getTimeout());
        }
    }
}
