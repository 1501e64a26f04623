package com.peltafen.widget.notify;

/**
 * Callback to notify on READ action
 *
 */
public interface OnReadListener {

    /**
     * Handle the READ action
     */
    void onRead();

}
