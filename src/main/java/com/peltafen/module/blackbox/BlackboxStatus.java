/*
 * Lists the four states of the black box link, from hardware off through disconnected and
 * connecting to connected.
 */
package com.peltafen.module.blackbox;

/**
 * Connection state of the black box. The declaration order is the int state the app passes
 * around (StatusManager, events), so callers compare ints with {@link #ordinal()}.
 */
public enum BlackboxStatus {
    HW_TURN_OFF,
    BLACKBOX_DISCONNECT,
    BLACKBOX_CONNECTING,
    BLACKBOX_CONNECTED
}
