/*
 * Table indexed by MessageType2 ordinal: ACK_UPDATE_STATE maps to 1 and every other constant to 0.
 * The NoSuchFieldError catch leaves the table all zeros when that constant is absent.
 */
package com.peltafen.zdebug;

import unnamed.MessageType2;

class UpdateStateSwitchMap {
    static final int[] $SwitchMap$unnamed$MessageType = new int[MessageType2.values().length];

    static {
        try {
            $SwitchMap$unnamed$MessageType[MessageType2.ACK_UPDATE_STATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }

    UpdateStateSwitchMap() {
    }
}
