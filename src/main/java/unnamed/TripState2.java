/*
 * ConfirmTripCommand stores these ordinals as its mode byte, so order matters.
 */
package unnamed;

public enum TripState2 {
    NONE,
    IN_TRIP,
    TIME_OUT,
    NOT_BLUETOOTH,
    SETTING,
    LOGOUT,
    MANUAL_TRIP,
    BUSY;
}
