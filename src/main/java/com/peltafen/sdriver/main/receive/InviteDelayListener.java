/*
 * Callback InviteController runs when a send delay ends with the invite limit reached.
 */
package com.peltafen.sdriver.main.receive;

public interface InviteDelayListener {
    void onDelayElapsed();
}
