/*
 * Lists push message kinds whose ordinals match the integer codes in the trailing comments.
 */
package com.peltafen.sdriver.general;

public enum PushType {

    UNKNOWN, // 0
    OPERATOR_CANCEL, // 1
    NEW_TRIP, // 2
    OPERATOR_CATCHED, // 3
    HAS_COMMAND, // 4
    NOTIFICATION_PERSISTENT, // 5
    ;

    /**
     * Linear search over the values. Any int with no match, such as -1 or 6, falls back to
     * UNKNOWN.
     */
    public static PushType fromOrdinal(int ordinal) {
        for (PushType notificationType : PushType.values()) {
            if (notificationType.ordinal() == ordinal) {
                return notificationType;
            }
        }
        return UNKNOWN;
    }
}
