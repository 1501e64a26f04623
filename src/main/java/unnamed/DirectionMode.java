/*
 * DirectionOptions stores these by ordinal, so their order is significant.
 */
package unnamed;

public enum DirectionMode {
    BOTH_ESTIMATE_DIRECTION, ONLY_DIRECTION, ONLY_ESTIMATE
}
