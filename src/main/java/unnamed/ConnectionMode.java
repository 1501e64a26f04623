/*
 * Two connection modes, mobile or blackbox, with no behaviour attached.
 */
package unnamed;

public enum ConnectionMode {
    MOBILE,
    BLACKBOX
}
