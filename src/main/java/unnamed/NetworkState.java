/*
 * Two network reachability states, online or offline, with no behaviour attached.
 */
package unnamed;

public enum NetworkState {
    ONLINE,
    OFFLINE
}
