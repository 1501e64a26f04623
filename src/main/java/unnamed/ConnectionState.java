/*
 * States FusedLocationTracker sets from its connected, failed and suspended callbacks.
 */
package unnamed;

public enum ConnectionState
{
    DISCONNECTED,
    CONNECTED,
    SUSPENDED,
}
