/*
 * A one-method interface, so a lambda can implement it; it takes and returns nothing.
 */
package com.peltafen.sdriver.main.common;

public interface TaskCallback {
    void onDone();
}
