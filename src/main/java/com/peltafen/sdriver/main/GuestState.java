/*
 * StatusManager stores these ordinals, so reordering the constants changes the stored values.
 */
package com.peltafen.sdriver.main;

public enum GuestState {
    NO_GUEST,
    HAS_GUEST,
    DISCONNECTED,
    CONNECTED
}
