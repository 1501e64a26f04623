/*
 * Callback taking two ints, called when a pair is selected.
 */
package com.peltafen.sdriver.main.common;

public interface OnPairSelectedListener {
    void onSelected(int p1, int p2);
}
