/*
 * Callback taking two ints, called when a pair is updated.
 */
package com.peltafen.sdriver.main.common;

public interface OnPairUpdatedListener {
    void onUpdated(int p1, int p2);
}
