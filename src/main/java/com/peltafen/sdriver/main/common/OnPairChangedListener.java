/*
 * Callback taking two ints, called when a pair changes.
 */
package com.peltafen.sdriver.main.common;

public interface OnPairChangedListener {
    void onChanged(int p1, int p2);
}
