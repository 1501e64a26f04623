/*
 * Single callback that takes the new state: true for online, false for offline.
 */
package unnamed;

/**
 * A screen that reacts when the black box reports the vehicle online or offline.
 */
public interface BlackboxStateListener {
    void onOnlineChanged(boolean online);
}
